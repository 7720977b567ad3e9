/*
 * Receives broadcasts for the app and routes them. SDK broadcasts, including the
 * enrollment-complete broadcast treated as one, are tagged and handed to JobRunner, which falls
 * back to onUnhandledEvent when no job result comes back. Any other broadcast goes to
 * package-event handling. That handling reacts only when an enrolled anchor app is fully removed:
 * it announces the removal, and for the two Workspace packages it re-enables this app's matching
 * launcher activities and queues a clear-app-data job.
 */
package com.lanrilor.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import app.compliance.DeviceActionReason;
import logging.LogPrinter;
import app.work.JobRunner;

import java.util.List;

public abstract class LanriLorSdkReceiver extends BroadcastReceiver {
    /**
     * Only prepares the given intent and does not send it. It points the intent at this package's
     * LanriLorSDKIntentService and sets need_clear_appdata, and onReceive then runs the same
     * intent through JobRunner.
     */
    public static void sendClearAppDataIntent(Context context, Intent clearAppDataIntent) {
        LogPrinter.debug("LanriLorSDK", "sending intent to service to clear app data");
        String clearAppDataTargetService = context.getPackageName() + ".LanriLorSDKIntentService";
        clearAppDataIntent.setClassName(context, clearAppDataTargetService);
        clearAppDataIntent.putExtra("need_clear_appdata", true);
    }

    private String getServiceClassName(Context context) {
        return buildServiceClassName(context);
    }

    /**
     * For package "com.example.app" this gives "com.example.app.LanriLorSDKIntentService", the
     * same name sendClearAppDataIntent builds inline.
     */
    private static final String buildServiceClassName(Context context) {
        return context.getPackageName() + ".LanriLorSDKIntentService";
    }

    /**
     * Package-specific SDK action, e.g. "com.example.app.airwatchsdk.BROADCAST".
     */
    private static final String buildBroadcastAction(Context context) {
        return context.getPackageName() + ".airwatchsdk.BROADCAST";
    }

    private void handlePackageEvent(final Context context, Intent intent) {
        String action = intent.getAction();
        String packageName = intent.getData().getSchemeSpecificPart();
        // Only the full removal of an anchor app package is handled here
        if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action) && SDKManager.isEnrolledAnchorApp(context, packageName)) {
            // Fixed to false because only the full-removal action gets past the check above.
            String isReplacingText = "; isReplacing: false";
            LogPrinter.info("LanriLorSDK", "Handling package action intent. Package name: " + packageName + "; Action is: " + action + isReplacingText);
            // Sent before the Workspace-specific steps, so every anchor removal announces an
            // uninstall.
            sendAnchorAppUpgraded(context, false);
            if (packageName.equalsIgnoreCase("com.lanrilor.workspace") || packageName.equalsIgnoreCase("com.lanrilor.vmworkspace")) {
                String ownPackageName = context.getPackageName();
                List<ResolveInfo> resolveInfos = WorkspaceLauncherQuery.queryWorkspaceLaunchers(context, ownPackageName);
                for (final ResolveInfo info : resolveInfos) {
                    // Every "_WS" in the resolved activity name is removed to name the component
                    // to enable, e.g. "com.example.MainActivity_WS" becomes
                    // "com.example.MainActivity".
                    ComponentName name = new ComponentName(ownPackageName, info.activityInfo.name.replace("_WS", ""));
                    // DONT_KILL_APP keeps this app's running process alive while the component
                    // state changes.
                    context.getPackageManager().setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                }
                // Built fresh rather than from the received intent; is_local_broadcast true marks
                // it as raised inside this app, the opposite of the false set in onReceive.
                Intent dataIntent = new Intent();
                dataIntent.putExtra("message_type", "clear_app_data");
                dataIntent.putExtra("need_clear_appdata", true);
                dataIntent.putExtra("is_local_broadcast", true);
                dataIntent.putExtra("clear_app_request_code", DeviceActionReason.ANCHOR_APP_UN_INSTALLED);
                LogPrinter.warn("LanriLorSDK", "Perform Clear App Data due to anchor app uninstallation");
                JobRunner.runJob(context, dataIntent);
            }
        }
    }

    /**
     * Accepts the package-specific action and two fixed SDK actions; onReceive treats every other
     * action as a package event.
     */
    private boolean isSdkBroadcast(Context context, String action) {
        return action.equals(buildBroadcastAction(context)) || action.equals(
                "com.lanrilor.sdk.PROFILE_BROADCAST_ACTION") || action.equals(
                "com.lanrilor.sdk.BROADCAST");
    }

    /**
     * Method to notify the anchor app upgrade event.
     *
     * @param context           the application context
     * @param isAnchorAppUpdate true if it is an upgrade and false if it is an uninstall event.
     */
    private void sendAnchorAppUpgraded(Context context, boolean isAnchorAppUpdate) {
        LogPrinter.info("LanriLorSDK", "Send broadcast to inform apps about the AnchorApp upgrade. isUpgrade : " + isAnchorAppUpdate);
        Intent intent = new Intent("com.lanrilor.sdk.INTENT_ANCHORAPP_UPGRADED");
        intent.putExtra("message_type", "anchor_app_upgraded");
        intent.putExtra("is_anchorapp_upgrade", isAnchorAppUpdate);
        JobRunner.runJob(context, intent);
    }

    /**
     * Hook for subclasses, reached when JobRunner returns null for an SDK broadcast; the default
     * only logs.
     */
    public void onUnhandledEvent(Intent intent) {
        LogPrinter.debug("LanriLorSDK", "Unable to recognise the event, delegated to application " + intent);
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        String str = intent.getAction();
        LogPrinter.info("LanriLorSDK", "Received broadcast for action:" + str);
        // Only the local action string changes; the intent keeps its original action but gains the
        // extras of an enrollment_complete message from the agent package.
        if ("com.lanrilor.enrollment.NOTIFYENROLLCOMPLETE".equals(str)) {
            str = "com.lanrilor.sdk.BROADCAST";
            intent.putExtra("message_type", "enrollment_complete");
            intent.putExtra("broadcast_from", "com.lanrilor.androidagent");
        }
        if (isSdkBroadcast(context, str)) {
            String serviceName = getServiceClassName(context);
            intent.putExtra("is_local_broadcast", false);
            String messageType = intent.getStringExtra("message_type");
            if ("clear_app_data".equals(messageType)) {
                LogPrinter.debug("LanriLorSDK", "Prepare clear app before triggering job");
                Context appContext = context.getApplicationContext();
                // Retargets the intent in place; JobRunner below then runs it like any other SDK
                // message.
                sendClearAppDataIntent(appContext, intent);
            } else if ("anchor_app_check_out".equals(messageType)
                    || "anchor_app_check_in".equals(messageType)) {
                    // On Android 8.0 and later the check-in/check-out intent is made explicit for
                    // this package's service; on earlier versions it passes through unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setClassName(context, serviceName);
                        LogPrinter.debug("LanriLorSDK", "Prepare before triggering checkin/checkout");
                    }
            }

            Object jobResult = JobRunner.runJob(context, intent);
            if (jobResult == null) {
                LogPrinter.verbose("LanriLorSDK", "Delegate to unhandled event to application");
                onUnhandledEvent(intent);
            } else {
                LogPrinter.verbose("LanriLorSDK", "Delegated broadcast to jobManager");
            }
        } else {
            LogPrinter.verbose("LanriLorSDK", "Received non sdk broadcast event");
            // Every non-SDK broadcast lands here, so handlePackageEvent must ignore actions it
            // does not know, as it does.
            handlePackageEvent(context, intent);
        }
    }
}
