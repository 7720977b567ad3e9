/*
 * Gives log handlers two helpers: a short level name for a numeric priority, and a throwable
 * turned into text.
 */
package app.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseLogFormatter implements LogHandler {
    /**
     * Codes 2 to 7 follow the android.util.Log priorities; 0, 1 and any other value give an empty
     * string.
     */
    public String levelName(int i) {
        // For example, 4 gives "I" and 7 gives "ASSERT", while 9 falls to default and gives an
        // empty string.
        switch (i) {
            case 0:
            case 1:
            default:
                return "";
            case 2:
                return "V";
            case 3:
                return "D";
            case 4:
                return "I";
            case 5:
                return "W";
            case 6:
                return "E";
            case 7:
                return "ASSERT";
        }
    }

    /**
     * This never returns null: a null throwable or a null trace gives an empty string.
     */
    @NotNull
    public String stackTraceToString(@Nullable Throwable th) {
        String logString;
        // The assignment inside the condition runs only when th is non-null, so
        // StackTraces.toLogString is never called with null.
        return (th == null || (logString = StackTraces.toLogString(th)) == null) ? "" : logString;
    }
}
