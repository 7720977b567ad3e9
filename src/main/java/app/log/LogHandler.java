/*
 * Takes one log call's int, two non-null strings and nullable throwable, and returns an object or
 * null.
 */
package app.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogHandler {
    @Nullable
    Object log(int i, @NotNull String str, @NotNull String str2, @Nullable Throwable th);
}
