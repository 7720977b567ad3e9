// Stand-in for the Pendo Android SDK (sdk.pendo.io.Pendo), which no package registry serves.
// It keeps only the members the app calls: it holds the app key and the current session in memory
// and writes each call to the log instead of sending it to Pendo.
package sdk.pendo.io;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class Pendo {
    private static final String TAG = "Pendo";

    private static String appKey;
    private static String visitorId;
    private static String accountId;

    private Pendo() {
    }

    public static synchronized void setup(Context context, String key, Object options, Object callbacks) {
        appKey = key;
        Log.i(TAG, "setup for " + context.getPackageName());
    }

    public static synchronized void startSession(String visitor, String account, Map<?, ?> visitorData, Map<?, ?> accountData) {
        visitorId = visitor;
        accountId = account;
        Log.i(TAG, "session started for " + visitor + " (" + account + ")");
    }

    public static synchronized void endSession() {
        Log.i(TAG, "session ended for " + visitorId);
        visitorId = null;
        accountId = null;
    }

    public static synchronized void track(String event, Map<?, ?> properties) {
        // Events outside a session are dropped, as the SDK does before startSession.
        if (appKey == null || visitorId == null) return;
        Log.i(TAG, "track " + event + " " + properties);
    }
}
