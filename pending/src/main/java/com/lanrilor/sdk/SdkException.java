package com.lanrilor.sdk;

public class SdkException extends Exception {

    private static com.lanrilor.sdk.SdkResultCode result;

    public SdkException(com.lanrilor.sdk.SdkResultCode res) {
        super(res.getMessage());
        result = res;
    }
}
