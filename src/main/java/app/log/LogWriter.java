/*
 * Output target for log calls, with a check whether it accepts them now.
 */
package app.log;

public interface LogWriter {
    boolean isLoggable();

    void println(int i, String str, String str2, Throwable th);
}
