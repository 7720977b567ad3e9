package app.log;

import android.content.Context;

import com.lanrilor.sdk.SDKManager;

import logging.LogSettings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoggingProfileSource {

    // Kotlin default-argument bridge: bit 2 of the mask drops the SDK manager
    public abstract class LoggingProfileDefaults {
        /**
         * Only a null obj is accepted; any other value marks a super call and throws. If the mask
         * has value 2 set, the passed SDK manager is replaced with null.
         */
        public static LogSettings createProfile$default(LoggingProfileSource loggingProfileSource, Context context, SDKManager sDKManager, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    sDKManager = null;
                }
                return loggingProfileSource.createProfile(context, sDKManager);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createProfile");
        }
    }

    /**
     * The result is nullable, so callers must handle a missing profile.
     */
    @Nullable
    LogSettings createProfile(@NotNull Context context, @Nullable SDKManager sDKManager);

    /**
     * The continuation (a kotlin.coroutines.Continuation of the collected file paths, or null) is
     * passed untyped: Kotlin would read a trailing Continuation parameter as a suspend function.
     */
    @NotNull
    LogRequestListener createSink(@NotNull Context context, @Nullable Object continuation);

    int getLevel();
}
