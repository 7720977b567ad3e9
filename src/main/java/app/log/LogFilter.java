/*
 * Yes-or-no check on one log call's int, two strings and throwable.
 */
package app.log;

public interface LogFilter {
    boolean shouldLog(int i, String str, String str2, Throwable th);
}
