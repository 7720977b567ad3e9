/*
 * Tracks which user keys hold a decided stored value in EnvironmentPrefs and keeps that status in
 * step with preference changes. The constructor seeds registeredUsers from the stored endpoint
 * keys and registers a PreferenceListener, which must later be removed with unregisterListener.
 * registerUser and checkPassword both run values through hashUsername, so stored and entered
 * values are compared in hashed form. The listener posts a registered, unregistered or undecided
 * PIN event whenever a prefixed key changes. Session state and the logged-in user come from the
 * personal-mode and override-URL preferences.
 */
package app.user;

import android.content.Context;
import android.content.SharedPreferences;

import app.controller.EventBusFacade;
import app.event.PinRegisteredEvent;
import app.event.PinUndecidedEvent;
import app.event.PinUnregisteredEvent;
import app.forms.CryptoUtil;
import app.model.User;
import app.repository.UserRepository;
import app.resources.EnvironmentPrefs;
import app.resources.StringResourceIds;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class is responsible for managing the status of the user accounts.
 * A user counts as registered once a hashed value is stored for it; a value starting with
 * "undecided" marks a user that is neither registered nor unregistered yet.
 * Changes to the stored values are posted as PIN events.
 */

public class UserRegistry {

    public static final String NO_VALUE = null;
    // Users that have a stored, decided value.
    private List<String> registeredUsers = new ArrayList<String>();
    private Context context;
    private PreferenceListener preferenceListener;

    public UserRegistry(Context context) {
        this.context = context;

        // Build list of registered users
        Set<String> endpoints = EnvironmentPrefs.getEndpointKeys(context);
        // Only keys whose stored value exists and does not start with "undecided" are added; see
        // isValueSet.
        for (String endpointKey: endpoints) {
            if(isValueSet(endpointKey)) {
                registeredUsers.add(endpointKey);
            }
        }

        preferenceListener = new PreferenceListener();
        EnvironmentPrefs.registerListener(context, preferenceListener);
    }

    /**
     * Stops listening for preference changes.
     */
    public void unregisterListener() {
        EnvironmentPrefs.unregisterListener(context, preferenceListener);
    }

    /**
     * @return the logged in user, or null if no session is active.
     */
    public String getLoggedInUser() {
        // Outside a session this returns null even when an override URL is stored.
        if(isSessionActive()) { return EnvironmentPrefs.getOverrideUrl(context); }
        return null;
    }

    /**
     * Null or empty input comes back unchanged, and "undecided" becomes "undecided" followed by
     * the current millisecond count. Anything else becomes its MD5 digest bytes decoded as UTF-8
     * text, or the input itself if either lookup throws.
     */
    private String hashUsername(String userName) {
        if(userName != null && !userName.equals("")) {
            // Appending the current time keeps each undecided marker unique.
            if(userName.equals("undecided")) {return "undecided"+System.currentTimeMillis(); }
            MessageDigest digester;
            try {
                digester = MessageDigest.getInstance("MD5");
                digester.update(userName.getBytes("UTF-8"));
                return new String(digester.digest(),"UTF-8");
            } catch (NoSuchAlgorithmException e) {
                // falls back to the unhashed value
            } catch (UnsupportedEncodingException e) {
                // falls back to the unhashed value
            }
        }
        return userName;
    }

    /**
     * Returns the user name when the given value matches the value stored for the key.
     * @param key the user key
     * @param hashedUsername the value to check against the stored one
     * @return the user name, or null if the value does not match or no user is found.
     */
    public String getSecretValue(String key, String hashedUsername) {
        // The second argument is hashed here before being compared with the value stored for key,
        // so callers pass it unhashed; a null argument returns null without touching storage.
        if(hashedUsername != null && hashUsername(hashedUsername).equals(EnvironmentPrefs.getEndpointUrl(context, key))) {
            User user = UserRepository.Companion.getInstance().findUserByName(key);
            String username = null;
            // A match with no User of that name in the repository still returns null.
            if(user != null)  {                username = CryptoUtil.INSTANCE.getUsername(context, user.getUserName()); }
            return username;
        }
        return null;
    }

    private class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only keys with the user_key_prefix string are handled; the rest of the key names the
            // user.
            if(key!=null && key.startsWith(context.getString(StringResourceIds.user_key_prefix))) {
                String endpointUrl = key.substring(context.getString(StringResourceIds.user_key_prefix).length());

                String hashedUsername = sharedPreferences.getString(key, "");
                boolean decided = !hashedUsername.startsWith("undecided");
                // Notify whether the user is undecided or registered.
                notifyChange(endpointUrl, !decided, sharedPreferences.contains(key)?decided:false);
            }
        }

        /**
         * Updates the list of registered users and posts the matching event on the EventBus.
         */
        private void notifyChange(String endpointUrl, boolean undecided, boolean registered) {
            // Adds only if absent, so repeated notifications keep one entry, and any
            // non-registered outcome removes the user. Undecided takes precedence over the
            // registered flag when choosing the event.
            if(registered) {
                if(!registeredUsers.contains(endpointUrl)) {
                    registeredUsers.add(endpointUrl);
                }
            } else {
                registeredUsers.remove(endpointUrl);
            }

            if(undecided) {
                EventBusFacade.instance.post(new PinUndecidedEvent(endpointUrl));
            } else {
                if(registered) {
                    EventBusFacade.instance.post(new PinRegisteredEvent(endpointUrl));
                } else {
                    EventBusFacade.instance.post(new PinUnregisteredEvent(endpointUrl));
                }
            }
        }
    }

    /**
     * Stricter than isValueSet: a null key, or a stored value that is missing, empty or starts
     * with "undecided", all give false.
     */
    public boolean isRegistered(String userKey)
    {
        if(userKey == null) {return false;}
        String userKeyAccessor = EnvironmentPrefs.getEndpointUrl(context, userKey);
        return userKeyAccessor != null && !userKeyAccessor.startsWith("undecided")&&!userKeyAccessor.equals("");
    }

    /**
     * Return true if the entered password matches the stored password, false if not.
     * @param userKey the user key
     * @param password the entered password
     * @return true if the hashed password matches the stored value
     */
    public boolean checkPassword(String userKey, String password) {
        if(password == null) { return false; }
        // If nothing is stored for userKey the comparison is false.
        return hashUsername(password).equals(EnvironmentPrefs.getEndpointUrl(context, userKey));
    }

    /**
     * Return true if the preference key has been set
     * @param preferenceKey the preference key to check
     * @return true if the preference has been set, false otherwise
     */
    public boolean isValueSet(String preferenceKey) {
        String test = EnvironmentPrefs.getEndpointUrl(context, preferenceKey);
        return test != null && !test.startsWith("undecided");
    }

    /**
     * @return true if a session is active.
     */
    public boolean isSessionActive() {
        return EnvironmentPrefs.isPersonalMode(context);
    }

    /**
     * Stores the logged in user while a session is active.
     * @param key the user key
     */
    public void updateLoggedInUser(String key) {
        if(isSessionActive()) {
            EnvironmentPrefs.setOverrideUrl(context, key);
        }
    }

    /**
     * Stores the logged in user and the hashed value for that user (see registerUser).
     * @param userName the user name
     * @param userKey the value to hash and store
     */
    public void updateLoggedInUser(String userName, String userKey) {
        // The logged-in user is stored first, so an IllegalStateException from registerUser leaves
        // that update in place.
        updateLoggedInUser(userName);
        registerUser(userName, userKey);
    }

    /**
     * Stores the hashed value for the user and updates the list of registered users.
     * A null or "undecided" value removes the user from that list.
     * @param userName the user name
     * @param userKey the value to hash and store
     */
    public void registerUser(String userName, String userKey) {
        if(userName == null) { throw new IllegalArgumentException("Username can't be null");}

        // The following logic prevents double registration
        if(userKey != "") {
            // Registering a real value throws only when the user is already in registeredUsers and
            // a value is still stored; a null userKey stops at the first test, so equals is never
            // called on null.
            if(userKey != NO_VALUE && !userKey.equals("undecided") &&
                    registeredUsers.contains(userName) &&
                    EnvironmentPrefs.getEndpointUrl(context, userName) != NO_VALUE) {
                throw new IllegalStateException("Username already registered: " + userName);
            }
        }

        String hashedUsername = hashUsername(userKey);
        // The hash is written before the list changes, and a null userKey passes through
        // hashUsername unchanged as null.
        EnvironmentPrefs.saveEndpoint(context, userName, hashedUsername);

        if(userKey == NO_VALUE || userKey.equals("undecided")) {
            registeredUsers.remove(userName);
        } else {
            registeredUsers.add(userName);
        }
    }

}
