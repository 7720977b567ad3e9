/*
 * A checked exception for SDK results. Its message comes from the SdkResultCode it is built with.
 */
package com.lanrilor.sdk;

public class LanriLorSDKException extends Exception {

    private static com.lanrilor.sdk.SdkResultCode result;

    public LanriLorSDKException(com.lanrilor.sdk.SdkResultCode res) {
        super(res.getMessage());
        result = res;
    }
}
