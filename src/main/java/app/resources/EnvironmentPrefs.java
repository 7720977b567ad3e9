/*
 * Stores the chosen server environment, an override URL, an account mode and a set of named
 * endpoint URLs in the app's default SharedPreferences. Each key name comes from a string
 * resource. The environment is stored as an upper-cased name and read back through a name-to-enum
 * map that falls back to PRODUCTION. setEnvironment and publishEnvironment post a
 * SetEnvironmentEvent on the event bus. Endpoints sit under a prefixed, lower-cased key, with a
 * separate string set listing the saved keys so clearEndpoints can remove them all. Changing the
 * account mode clears them.
 */
package app.resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.controller.EventBusFacade;
import app.event.SetEnvironmentEvent;
import app.network.NetworkClient;

public abstract class EnvironmentPrefs {

    /**
     * These keys are the enum toString values, the same strings that getEnvironmentLabel compares
     * against.
     */
    public static final String sandboxKey = NetworkClient.Environment.SANDBOX.toString();
    public static final String validationKey = NetworkClient.Environment.VALIDATION.toString();
    public static final String innovateKey = NetworkClient.Environment.INNOVATE.toString();
    public static final String distroKey = NetworkClient.Environment.DISTRO.toString();
    public static final String e2eKey = NetworkClient.Environment.E2E.toString();
    public static final String productionKey = NetworkClient.Environment.PRODUCTION.toString();
    public static final String localhostKey = NetworkClient.Environment.LOCALHOST.toString();

    /**
     * A raw map from each Environment's toString to the constant, filled once by the static block.
     * E2EONDEMAND is included even though it has no public key constant above. Lookups use the
     * upper-cased input, so a match needs a key equal to that upper-cased form.
     */
    private static HashMap environmentsByName = new HashMap();
    static {
        environmentsByName.put(sandboxKey, NetworkClient.Environment.SANDBOX);
        environmentsByName.put(validationKey, NetworkClient.Environment.VALIDATION);
        environmentsByName.put(innovateKey, NetworkClient.Environment.INNOVATE);
        environmentsByName.put(distroKey, NetworkClient.Environment.DISTRO);
        environmentsByName.put(e2eKey, NetworkClient.Environment.E2E);
        environmentsByName.put(NetworkClient.Environment.E2EONDEMAND.toString(), NetworkClient.Environment.E2EONDEMAND);
        environmentsByName.put(productionKey, NetworkClient.Environment.PRODUCTION);
        environmentsByName.put(localhostKey, NetworkClient.Environment.LOCALHOST);
    }

    /**
     * The listener hears changes to every key in the default preferences, not only the keys used
     * here. SharedPreferences keeps just a weak reference to it, so the caller must hold the
     * listener strongly for it to keep firing.
     */
    public static void registerListener(Context appContext, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * The keys are copied into an array first because each saveEndpoint call rewrites the stored
     * key set. Each removal does its own apply, and after the loop the set is empty.
     */
    public static void clearEndpoints(Context appContext) {
        String[] keys = (String[]) getEndpointKeys(appContext).toArray(new String[0]);
        for (String key: keys) {
            saveEndpoint(appContext, key, null);
        }
    }

    /**
     * Unknown names fall back to PRODUCTION. A
     * null name throws on toUpperCase.
     */
    protected static NetworkClient.Environment environmentFromName(String name) {
        // Input in any letter case reaches the same constant when its upper-cased form is a map
        // key. Anything else, including an empty string, yields PRODUCTION.
        if (environmentsByName.containsKey(name.toUpperCase())) {
            return (NetworkClient.Environment)environmentsByName.get(name.toUpperCase());
        }
        return NetworkClient.Environment.PRODUCTION;
    }

    public static NetworkClient.Environment getCurrentEnvironment(Context appContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // With nothing stored, the default is PRODUCTION's own name, which maps back to
        // PRODUCTION. An unrecognised stored value also ends as PRODUCTION.
        String environmentString = prefs.getString(appContext.getString(StringResourceIds.environmentPrefKey), NetworkClient.Environment.PRODUCTION.toString());
        return EnvironmentPrefs.environmentFromName(environmentString);
    }

    public static String getOverrideUrl(Context appContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Returns null when no override is stored. setOverrideUrl(null) removes the key, so this
        // returns null again afterwards.
        return prefs.getString(appContext.getString(StringResourceIds.w2), null);
    }

    /**
     * Matching here is exact and case-sensitive, unlike environmentFromName. A lower-case key, an
     * unknown key or null (equals(null) is false) all fall through to the production label.
     */
    public static String getEnvironmentLabel(Context appContext, String environmentKey) {
        String result;
        if (NetworkClient.Environment.LOCALHOST.toString().equals(environmentKey)) {
            result = appContext.getString(StringResourceIds.l0);
        }
        else if (NetworkClient.Environment.SANDBOX.toString().equals(environmentKey)) {
            result = appContext.getString(StringResourceIds.j2);
        }
        else if (NetworkClient.Environment.VALIDATION.toString().equals(environmentKey)) {
            result = appContext.getString(StringResourceIds.O2);
        }
        else if (NetworkClient.Environment.INNOVATE.toString().equals(environmentKey)) {
            result = appContext.getString(StringResourceIds.e1);
        }
        else if (NetworkClient.Environment.DISTRO.toString().equals(environmentKey)) {
            result = appContext.getString(StringResourceIds.p0);
        }
        else if (NetworkClient.Environment.E2E.toString().equals(environmentKey)) {
            result = appContext.getString(StringResourceIds.a);
        }
        else if (NetworkClient.Environment.E2EONDEMAND.toString().equals(environmentKey)) {
            result = appContext.getString(StringResourceIds.D0);
        }
        else {
            // PRODUCTION (default)
            result = appContext.getString(StringResourceIds.b2);
        }
        return result;
    }

    public static String getModeLabel(Context appContext, String modeKey) {
        String result;
        // A null modeKey throws because equals is called on it. Any string other than the PERSONAL
        // name gets the multi-user label.
        if (modeKey.equals(EnvironmentPrefs.AccountMode.PERSONAL.toString())) {
            result = appContext.getString(StringResourceIds.H1);
        }
        else {
            // MULTI_USER (default)
            result = appContext.getString(StringResourceIds.r1);
        }
        return result;
    }

    public static String getEndpointUrl(Context appContext, String key) {
        // The key is lower-cased before the prefix is added, matching saveEndpoint, so "Auth" and
        // "auth" read the same entry.
        return readEndpoint(appContext, appContext.getString(StringResourceIds.user_key_prefix), key.toLowerCase());
    }

    private static String readEndpoint(Context appContext, String prefix, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        return prefs.getString(prefix + key, null);
    }

    public static Set getEndpointKeys(Context appContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Returns the set held by SharedPreferences itself, which callers must not modify. When
        // nothing is stored it returns a new empty set.
        return prefs.getStringSet(appContext.getString(StringResourceIds.z2), new HashSet());
    }

    public static boolean isPersonalMode(Context appContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // With no stored mode the default is PERSONAL, so a fresh install reports personal mode.
        // Any stored string other than PERSONAL's name reads as false.
        return prefs.getString(appContext.getString(StringResourceIds.x2), EnvironmentPrefs.AccountMode.PERSONAL.toString()).equals(EnvironmentPrefs.AccountMode.PERSONAL.toString());
    }

    public static void unregisterListener(Context appContext, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static void setEnvironment(Context appContext, String environmentKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The value is stored upper-cased so environmentFromName can find it. The event then
        // carries the key exactly as passed. Because apply updates the in-memory preferences at
        // once, subscribers that call getCurrentEnvironment already see the new value.
        prefs.edit().putString(appContext.getString(StringResourceIds.environmentPrefKey), environmentKey.toUpperCase()).apply();

        EventBusFacade.INSTANCE.publish(new SetEnvironmentEvent(environmentKey));
    }

    public static void setOverrideUrl(Context appContext, String url) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        String urlKey = appContext.getString(StringResourceIds.w2);
        // A null URL removes the key instead of storing null.
        if (url != null) {
            prefs.edit().putString(urlKey, url).apply();
        }
        else {
            prefs.edit().remove(urlKey).apply();
        }
    }

    public static void setPersonalMode(Context appContext, boolean isPersonal) {
        // Stores the enum name, which isPersonalMode and getModeLabel compare against. Renaming a
        // constant leaves old stored values reading as multi-user.
        String mode = (isPersonal ? AccountMode.PERSONAL : AccountMode.MULTI_USER).toString();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.edit().putString(appContext.getString(StringResourceIds.x2), mode).apply();
        // mode change also resets endpoints
        clearEndpoints(appContext);
    }

    /**
     * A null value deletes the entry and drops its key from the listed set.
     */
    public static void saveEndpoint(Context appContext, String key, String value) {
        writeEndpoint(appContext, appContext.getString(StringResourceIds.user_key_prefix), key.toLowerCase(), value);
    }

    /**
     * The value write and the key-set update share one editor and one apply, so an entry and its
     * listing change together. For example, writing "auth" with a URL stores prefix+"auth" and
     * adds "auth" to the set, and writing null later removes both.
     */
    private static void writeEndpoint(Context appContext, String prefix, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = prefs.edit();
        if (value != null) {
            editor.putString(prefix + key, value);
        }
        else {
            editor.remove(prefix + key);
        }
        String keysKey = appContext.getString(StringResourceIds.z2);
        // copy, since the set returned by SharedPreferences must not be modified
        Set keys = new HashSet(prefs.getStringSet(keysKey, new HashSet()));
        if (value != null) {
            keys.add(key);
        }
        else {
            keys.remove(key);
        }
        // An empty set is stored as an empty set rather than removing the key.
        editor.putStringSet(keysKey, keys);
        editor.apply();
    }

    public static void publishEnvironment(Context appContext) {
        // Publishes the stored environment's toString, or PRODUCTION when none is set. This can
        // differ in letter case from the raw key that setEnvironment publishes.
        EventBusFacade.INSTANCE.publish(new SetEnvironmentEvent(EnvironmentPrefs.getCurrentEnvironment(appContext).toString()));
    }

    /**
     * Modes are persisted by name. A stored name that matches neither constant is treated as
     * multi-user by both isPersonalMode and getModeLabel.
     */
    public enum AccountMode { PERSONAL, MULTI_USER };

}
