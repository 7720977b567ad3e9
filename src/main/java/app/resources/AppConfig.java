/*
 * Exposes fixed settings through one shared instance. Callers reach AppConfig.INSTANCE and read
 * each value through a getter, but the values are private static final constants, so every read
 * returns the same value for the life of the process.
 */
package app.resources;

import app.controller.ConsoleLogSubscriber;

public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * The private constructor leaves INSTANCE as the only object. The getters read static fields,
     * so the instance carries no state of its own.
     */
    private AppConfig() {
    }

    public final boolean isTrackingEnabled() {
        return enabled;
    }

    public final ConsoleLogSubscriber.LogOutput getAnalyticsMode() {
        return analyticsMode;
    }

    public final String getDevAppId() {
        return devAppId;
    }

    public final String getProdAppId() {
        return prodAppId;
    }

    public final int getLogLevel() {
        return logLevel;
    }

    /**
     * The value is in milliseconds and held as a long, so 500L is half a second.
     */
    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    private static final boolean trackingEnabled = true;

    private static final boolean enabled = true;

    private static final ConsoleLogSubscriber.LogOutput analyticsMode = ConsoleLogSubscriber.LogOutput.Disabled;

    private static final String devAppId = "DEV_APP_ID";

    private static final String prodAppId = "PROD_APP_ID";

    private static final int logLevel = 3;
    private static final long timeoutMillis = 500L;
}
