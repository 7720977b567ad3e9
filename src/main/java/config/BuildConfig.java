package config;

/**
 * Build constants of the device-management SDK. Field a is its version name, which
 * OperationalDataUtil reads by reflection and reports to the hub.
 */
public final class BuildConfig {
    public static final String a = "1.0.0";
}
