/*
 * Maps each SDK outcome to a fixed integer code and a message. Success is 1, plain failure is 0,
 * and each specific error has its own negative code. fromCode turns a received integer back into a
 * constant and falls back to SDK_RES_FAIL for any code it does not know.
 */
package com.lanrilor.sdk;

/**
 * Result codes of the SDK, each with a numeric code and a message.
 */

public enum SdkResultCode {

    /**
     * Success and plain failure are the only non-negative codes and the only ones with empty
     * messages.
     */
    SDK_RES_SUCCESS(1, ""),
    SDK_RES_FAIL(0, ""),
    /**
     * From here on the codes are negative and unique, so fromCode finds at most one match.
     */
    SDK_RES_UNAUTHORIZED_ACCESS(-1, "LanriLorSDKException Unauthorized access"),
    SDK_RES_UNEXPECTED_EXCEPTION(-2, "LanriLorSDKException Unexpected exception"),
    SDK_RES_INVALID_ARGUMENT(-3, "LanriLorSDKException Invalid argument(s)"),
    SDK_RES_WEB_SERVICE_ERROR(-4, "LanriLorSDKException Web service error"),
    SDK_RES_DEVICE_NOT_ENROLLED(-5, "LanriLorSDKException Device not enrolled"),
    SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP(-6, "LanriLorSDKException Method not available in anchor app version"),
    /**
     * Codes -7 to -9 are unused, so fromCode(-8) returns SDK_RES_FAIL.
     */
    SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE(-10, "LanriLorSDKException LanriLor MDM Service Not Available"),
    SDK_RES_DEVICE_INIT_WITHOUT_CONTEXT(-11, "LanriLorSDKException Initialization Error"),
    SDK_CONTEXT_MANAGER_MUST_INIT_FIRST(-12, "LanriLorSDKException Need to initialize SDKContext first by initialize()"),
    SDK_CONTEXT_MANAGER_SERVER_URL_MUST_VALIDATE(-13, "LanriLorSDKException Need to validate server URL"),
    SDK_CONTEXT_NO_NETWORK(-15, "LanriLorSDKException No network connectivity"),
    SDK_CONTEXT_NOT_ABLE_TO_FETCH_SDK_SETTING(-16, "LanriLorSDKException Not able to fetch SDK settings. Make sure you login first"),
    SDK_CONTEXT_NOT_ABLE_TO_FETCH_APP_SETTING(-17, "LanriLorSDKException Not able to fetch App settings. Make sure you login first"),
    SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE(-18, "LanriLorSDKException Failed to initialize. Make sure your app is managed or LanriLor white-listed"),
    SDK_CONTEXT_URL_NOT_VALID(-19, "LanriLorSDKException Failed to communicate with provided URL"),
    SDK_CONTEXT_GROUP_VALIDATION_FAILED(-20, "LanriLorSDKException Failed to validate group ID"),
    SDK_CONTEXT_CREDENTIALS_VALIDATION_FAILED(-21, "LanriLorSDKException Failed to validate credentials"),
    SDK_CONTEXT_HMAC_NOT_AVAILABLE(-22, "LanriLorSDKException HMAC must be there by login or register before fetching the setting"),
    SDK_CONTEXT_EULA_FETCH_FAILED(-23, "LanriLorSDKException Failed to fetch EULA details"),
    SDK_CONTEXT_ACCEPT_EULA_FAILED(-24, "LanriLorSDKException Failed to accept EULA"),
    SDK_CONTEXT_SSO_REGISTER_FAILED(-25, "LanriLorSDKException Failed to register by Agent"),
    /**
     * Code -26 is unused as well.
     */
    SDK_CONTEXT_MAG_FETCH_FAILED(-27, "LanriLorSDKException Not able to fetch MAG certificate. Make sure you login first"),
    SDK_NO_ANCHOR_APP_FAILED(-28, "LanriLorSDKException Not able to get the anchor app"),
    SDK_CONTEXT_VALIDATE_QR_CODE_FAILED(-29, "LanriLorSDKException Not able to validate QR code"),
    SDK_CONTEXT_LOGIN_TYPE_FETCH_FAILED(-30, "LanriLorSDKException Not able to fetch the login type"),
    SDK_CONTEXT_USERNAME_PASSWORD_AUTHENTICATION_FAILED(-31, "LanriLorSDKException Validate username and password authentication failed"),
    SDK_CONTEXT_SDK_SETTING_NOT_AVAILABLE(-32, "LanriLorSDKException Failed to get the SDK settings. Make sure to fetch it first"),
    /**
     * From the gateway entries on, most messages lack the "LanriLorSDKException" prefix, so the
     * prefix does not reliably mark an SDK error.
     */
    GATEWAY_PROXY_TYPE_NOT_SUPPORTED(-33, "Proxy type not supported or proxy type is none"),
    GATEWAY_PROXY_NOT_ENABLED(-34, "Proxy not enabled"),
    GATEWAY_FAILED_IN_CONFIGURING(-35, "Proxy config failed - unexpected error"),
    GATEWAY_INVALID_CONFIG(-36, "Proxy configuration invalid"),
    SDK_CONTEXT_EMAIL_NOT_VALID(-37, "LanriLorSDKException Failed to auto-discover server details using email"),
    SDK_CERT_FETCH_FAILED(-38, "LanriLorSDKException Failed to retrieve certificate from console"),
    SDK_SERVER_COMMUNICATION_FAILED(-39, "LanriLorSDKException Failed to communicate with Device Services. Please try again"),
    SDK_MASTER_HMAC_REGISTER_FAILED(-40, "LanriLorSDKException Failed to register application with master HMAC"),
    SDK_CERT_PINNING_FAILED(-41, "LanriLorSDKException Failed to pin certificates for device services. Please try again"),
    SDK_INIT_REQUIRED_FROM_OTHER_APP(-42, "LanriLorSDKException Need to init other app"),
    SDK_INIT_ROTATION_FAILURE(-43, "LanriLorSDKException Key rotation failure"),
    SDK_DERIVED_CREDENTIALS_FAILURE(-44, "LanriLorSDKException Derived Credentials not installed failure"),
    SDK_DERIVED_CREDENTIALS_ACTIVATION_FAILURE(-45, "LanriLorSDKException Derived Credentials certificate fetch failure"),
    /**
     * Codes -46 to -53 describe failures reported by the authentication endpoint.
     */
    SDK_AUTH_ENDPOINT_INVALID_CREDS(-46, "Invalid user credentials"),
    SDK_AUTH_ENDPOINT_ACCOUNT_LOCKED(-47, "Account locked"),
    SDK_AUTH_ENDPOINT_INACTIVE_ACCOUNT(-48, "Inactive account"),
    SDK_AUTH_ENDPOINT_DEVICE_NOT_MDM_ENROLLED(-49, "Device is not MDM enrolled"),
    SDK_AUTH_ENDPOINT_INVALID_TOKEN(-50, "Invalid token entered"),
    SDK_AUTH_ENDPOINT_DEVICE_NOT_FOUND(-51, "Device not found"),
    SDK_AUTH_ENDPOINT_CONFIGURATION_ERROR(-52, "Configuration error"),
    SDK_AUTH_ENDPOINT_UNKNOWN_ERROR(-53, "Unknown error"),
    SDK_ROOT_DETECTION_FAILED(-54, "Compromise detection failed"),
    /**
     * Same text as SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE without the prefix but a different code,
     * so compare codes, not messages.
     */
    SDK_BINDING_SERVICE_ERROR(-55, "LanriLor MDM Service Not Available"),
    SDK_VERSION_ERROR(-56, "SDK version can not be negative"),
    SDK_VERSION_NOT_SUPPORT(-57, "SDK version does not support check out device"),
    SDK_FETCH_APP_CONFIG_FAILED(-58, "SDK fetch app configuration failed"),
    SDK_SERVICE_EMPTY_RESPONSE(-59, "Empty response from LanriLor MDM Service"),
    SDK_FORGOT_PASSCODE_FAILED(-60, "SDK Forgot passcode operation failed"),
    SDK_ERROR_SCEP_PENDING(-61, "SCEP Enrollment status is pending"),
    /**
     * Codes -62 to -66 cover the tunnel SDK and its local proxy.
     */
    TUNNEL_SDK_CONFIG_FETCH_ERROR(-62, "Tunnel SDK config fetch failed"),
    TUNNEL_SDK_SCEP_TOKEN_FETCH_ERROR(-63, "Tunnel SDK SCEP token fetch failed"),
    TUNNEL_SDK_CERT_FETCH_ERROR(-64, "Tunnel SDK client cert fetch failed"),
    TUNNEL_SDK_CONFIG_NOT_FOUND(-65, "Tunnel SDK config not found in preference"),
    TUNNEL_OR_LP_FAILED_TO_START(-66, "Tunnel sdk or local proxy failed to start"),
    SDK_UDID_UPGRADE_ERROR(-67, "Authentication failed due to mismatch in device ID."),
    SDK_APP_NOT_SUPPORTED(-68, "Authentication failed as app is not supported"),
    SDK_APP_NOT_ALLOWED_ON_COPE(-69,"Application enrollment not allowed to continue on personal side of COPE devices"),
    SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT(-70, "SDK Initialization failed."),
    APP_UNAUTHORIZED_ACCESS(-71, "Unauthorized App Access. Add app to console and install via Anchor app."),
    EMM_ACCESS_REQUIRED(-72, "Only managed devices can use this app. Please contact your admin for more information."),
    SDK_APP_STATUS_ENDPOINT_FETCH_FAILED(-73, "Fetching data from App Status End point failed"),
    SDK_AUTH_CREDENTIAL_TOKEN_FETCH_FAILED(-74, "Failed to fetch Credential Token.");

    /**
     * Set once in the constructor; nothing here changes them afterwards.
     */
    private int code;
    private String message;

    SdkResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Linear scan over values(), which returns a fresh array on each call. An unknown code such as
     * 5 or -9 yields SDK_RES_FAIL, the same constant as code 0, so a caller cannot tell a real 0
     * from an unrecognised code.
     */
    public static SdkResultCode fromCode(int code) {
        SdkResultCode[] values = SdkResultCode.values();
        for (SdkResultCode value : values) {
            if (code == value.getCode()) return value;
        }
        return SDK_RES_FAIL;
    }

    public int getCode() {
        return code;
    }

    /**
     * Empty for the two non-negative codes.
     */
    public String getMessage() {
        return message;
    }
}
