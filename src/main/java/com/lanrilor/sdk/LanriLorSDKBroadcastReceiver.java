package com.lanrilor.sdk;

/**
 * Declares no members; all receiving behavior comes from LanriLorSdkReceiver.
 */
public class LanriLorSDKBroadcastReceiver extends LanriLorSdkReceiver {
}
