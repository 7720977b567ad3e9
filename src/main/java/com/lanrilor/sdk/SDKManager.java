/*
 * Binds the app to a service exported by an installed anchor app, chosen by package priority and
 * signing certificate, and wraps the resulting AIDL interface in calls for settings, logging,
 * operational data, log upload and app configuration. initialize stores the context and calls
 * bind, which waits on a latch until the connection callback stores the service; it then creates
 * the singleton and sets up logging. All state is static, so the connection callback, the death
 * recipient and every call share the service, context, latch and chosen package. Each public
 * instance call begins with bind, which returns at once while a service is held, and turns
 * failures into LanriLorSDKException result codes.
 */
package com.lanrilor.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.DefaultLogProvider;
import app.log.LogProviderHolder;
import app.log.SdkLogRetriever;
import app.operational.OperationalDataUtil;
import logging.LogSettings;
import app.util.convert.Mitosis;
import logging.LogPrinter;
import util.SignatureMatcher;

/**
 * Every field is static, so the singleton's methods and the static binding code all read the same
 * service and context.
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess", "unused"})
public final class SDKManager
{

    // Version code reported by the bound service; set on connect and reset to 0 on disconnect.
    private static int serviceVersion = 0;
    // Bound service interface, null until onServiceConnected stores it and null again after a
    // disconnect; bind treats a non-null value as meaning no new binding is needed.
    static LanriLorSdkService service = null;
    // Singleton created lazily by getInstance, and only once both context and service are set.
    private static SDKManager instance = null;
    // Context stored by initialize and used for binding, package lookups and preferences; bind
    // refuses to proceed while it is null.
    private static Context context = null;
    // One-shot latch that bind waits on; the connection callback counts it down on success or
    // failure, and bind clears it after the wait.
    private static CountDownLatch bindLatch = null;
    // Package chosen by the latest bind; the connection callback saves it as the enrolled anchor
    // package.
    private static String bindingPackageName = null;

    // Base64 signing certificates accepted for anchor apps
    private static final String[] anchorCertificates = {"MIICUTCCAbqgAwIBAgIES2IHpTANBgkqhkiG9w0BAQUFADBtMRAwDgYDVQQGEwdVbmtub3duMRAwDgYDVQQIEwdVbmtub3duMRAwDgYDVQQHEwdVbmtub3duMREwDwYDVQQKEwhBaXJXYXRjaDEQMA4GA1UECxMHVW5rbm93bjEQMA4GA1UEAxMHVW5rbm93bjAeFw0xMDAxMjgyMTU0NDVaFw0zNzA2MTUyMTU0NDVaMG0xEDAOBgNVBAYTB1Vua25vd24xEDAOBgNVBAgTB1Vua25vd24xEDAOBgNVBAcTB1Vua25vd24xETAPBgNVBAoTCEFpcldhdGNoMRAwDgYDVQQLEwdVbmtub3duMRAwDgYDVQQDEwdVbmtub3duMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCb6dXyXFztqu+0UJrhhQ5JejJokKxntGLeJ/IiTxJzXYMqe13slO8bh5bSvOOCfHTTSakOeaI5E1jBAgs0+5v0s90VGKBkAHk+85/XpfuJarf8q66w7aIAc5FtB12SYONLLdCJXSVooOwmWY8bL16OWFH+RHm/gDf1hwXX4dEMjQIDAQABMA0GCSqGSIb3DQEBBQUAA4GBAFeiL6z869Z8JVJvdNGOLC05GnozgceBbxdL9gAIJvW5jZ/J9wRYQiJijhiXG3mhDluhXkncqaT0IA8gjFyoYRosKL3S6FN6cT+o4XdfwXjWNGzfJ88jiOd12QaUOC8WAhxOMPr5jYYg72f1+a2jcNu9CawhsDWt4HEjSccI7t/M",
                                                    "MIIDVTCCAj2gAwIBAgIEWsP6ujANBgkqhkiG9w0BAQsFADBbMQswCQYDVQQGEwJ1czELMAkGA1UECBMCZ2ExDDAKBgNVBAcTA2F0bDERMA8GA1UEChMIYWlyd2F0Y2gxDDAKBgNVBAsTA2RldjEQMA4GA1UEAxMHYW5kcm9pZDAeFw0xNTA1MDEyMDIzMjJaFw00MjA5MTYyMDIzMjJaMFsxCzAJBgNVBAYTAnVzMQswCQYDVQQIEwJnYTEMMAoGA1UEBxMDYXRsMREwDwYDVQQKEwhhaXJ3YXRjaDEMMAoGA1UECxMDZGV2MRAwDgYDVQQDEwdhbmRyb2lkMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvBxFngKwo5Mjeoj3V7Z3pfplXL/TGIfy0b3en9WefnPG/WMgOPA1pHWpZWeVLezB1YNvlVtZKAEt/3GJffOnrH78T8o6TmWek4BUpRllJpWCb1igzhjlIVXCkBRea4r4EHlDsKvrLZYR+NrisZWtkb7UJVgIr3qn2RAraHVP82uPDj9twVvto1ICNao0znCGNlGbZbnlTTNzHMEUSzbJS/dwk2FLl+8bh9xDwvT6O2DguvbssZHxi1LmAdsXGiV53oSFEYj1rdYzJXPy36t5ozb9LTukcVo3LKwwqx8lZoXWT3IDk2Lm7A9sP09pt05TjutfxRIhY51mhxsnV4zYmQIDAQABoyEwHzAdBgNVHQ4EFgQUxYhKWryVx5HUALSLxmYJWNdhMk4wDQYJKoZIhvcNAQELBQADggEBAKm9NVEH2O0pTFG0ODGZAvqBcOZ5eKArJaGa/VEXjBVXMoQL5ahyftpHAbha89YA8fMOi/pivHq0vAhpqr9pJaeXnyDQtDN4NkzVLCeEqor9H/XKA2PJt9Q2I1yUbhK6Mj3xqie6oHvuz0ObaZ41ivz+3QsIoPRBNmxVolox73yc3okxnRIon6K1v8bpRqanzwcYVoPRBfAXqZuFbwandEvMrf1dM9d80BX//C7OVdCpagMX+oHCOD3XIoRQWenTMFW7A1y19YVHDmpkP7iXV3ihnHsXoqmDheudEe0XonfjVJQ1nuYYhZJbg6+dUxB7h7Hl8x88yXRtY3f7fAZPICg=",
                                                    "MIICtDCCAZygAwIBAgIET1opTDANBgkqhkiG9w0BAQUFADAcMRowGAYDVQQDExFBaXJXYXRjaCBBaXJXYXRjaDAeFw0xMjAzMDkxNjAxMTZaFw0zOTA3MjYxNjAxMTZaMBwxGjAYBgNVBAMTEUFpcldhdGNoIEFpcldhdGNoMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhyHNobIB9VU45Eu/MoL/Hq6M7kyBueeaxy5qXdSRyemY38DiPDoMo2gZaw5+O7keHfWMDYcb2pxPoG0aDwho30X/qhtxYYffY30/OSJN/bXSOTMZOGXxahgsNyWcmvYX2LG+K12Bqybn8eGBLxUKR2O9aItZ79JBkXYBs69Ow3S143WA4AUfx7nwf29nOTVBW0m4vANS1gSpLJdhTxm+xUY17yrqsRAjnqFMHRAmRV+HWLfatc2gpTkFCYR33ih8zFHJcDynHNQlAzNdmS/gcjZShzSL8NO9Wayins4oMl2AE1PsubnzlQrxx8D5A5Bkp0vMFPn0NQHVPd6Ce2fDOwIDAQABMA0GCSqGSIb3DQEBBQUAA4IBAQAx7/dj+fMc7q39FrqfeeliTxT9gh0byX0U5aIVYryTuKVZAHczS6hTppax3XLAM/IRD78aQjgJPdYz+i3+/xxnvgWTU+d7Q9oHMfmsvXdObwN80oYF2mNnAbGh6S0g+DPxDG9xbthWS9RGvQwwAk/RCJq9yDo5B2hlj2hw+o8Gz4jP9gZZBdQCQlLIQ9Tr92DAa/NkeOHVkM11uTlLYKpcdLkklTe/nzHDSyDw8N94iW2kMaw0NTiiFdsdu3geC6+OkXjcsvynL+vxcm70+QjLiTI6wceW1UcLa4WA41c9OrV9pljCrS4M5cELcbWm5raCbw/nEhTrebdsGTn9Qgzn"
    };

    // One shared connection object, so every bindService call reports through the same callbacks.
    private static ServiceConnection serviceConnection = new AnchorServiceConnection();
    // Shared death recipient, linked to the binder in onServiceConnected and unlinked when it
    // fires.
    private static final IBinder.DeathRecipient deathRecipient = new BinderDeathRecipient();
    // Private, so instances come only from getInstance; constructing one starts operational data
    // reporting, which may register a lifecycle observer.
    private SDKManager()
    {
        initOperationalDataReporting();
    }

    // Adds a process-wide lifecycle observer that reports a launch event on each return to the
    // foreground. The observer is added from a task posted to the main looper because lifecycle
    // observers must be added on the main thread.
    private static void registerLifecycleObserver(final SDKManager manager){
        LogPrinter.logInfo("SDKManager", "Registering app lifecycle observer for operational data reporting.");
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                    // Process-level ON_START fires when the first activity starts after the app
                    // was fully in the background, so this runs once per return to the foreground,
                    // not once per activity.
                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public void onForeground() {
                        // Reporting may bind and wait for the connection callback, which arrives
                        // on the main thread, so it runs on a background thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LogPrinter.logInfo("SDKManager", "Reporting opdata launch event from Client SDK");
                                    // reportOperationalData applies its own interval check, so a
                                    // foreground event inside the interval sends nothing.
                                    manager.reportOperationalData("launch");
                                } catch (LanriLorSDKException e) {
                                    // Failures are only logged; the thread ends and the next
                                    // foreground event tries again.
                                    LogPrinter.logError("SDKManager", "Failed to report launch event", e);
                                }
                            }
                        }).start();
                    }
                });
            }
        });
    }

    // Reacts to the anchor service's process dying by unlinking itself and calling bind again.
    private static class BinderDeathRecipient implements IBinder.DeathRecipient
    {
        /**
         * Method to handle when the binder process holding a given IBinder is killed
         */
        @Override
        public void binderDied()
        {
            Log.i("LanriLorSDK", "Inside DeathRecipient.binderDied(). Binder process is killed!! De-Registering the DeathRecipient!!");

            // De-Register the callback, once it has been executed
            service.asBinder().unlinkToDeath(deathRecipient, 0);

            try
            {
                Log.i("LanriLorSDK", "Inside DeathRecipient.binderDied(). Called 'connect' to try and bind again!!");
                // bind's own checks decide whether a new bindService call is made; any failure is
                // only logged, since this callback has no caller to throw to.
                SDKManager.bind();
            }
            catch (LanriLorSDKException e)
            {
                Log.e("LanriLorSDK", "Exception when trying to bind again in binderDied() callback!!!" + e);
            }

        }
    }

    // Receives the binding result, publishes the service to the waiting thread and records which
    // anchor package was bound.
    private static class AnchorServiceConnection implements ServiceConnection
    {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder)
        {
            // Wraps the raw binder in the AIDL interface; remote calls through it can throw, and
            // those exceptions are caught below.
            LanriLorSdkService serviceTemp = LanriLorSdkService.Stub.asInterface(binder);

            try
            {
                // The version is read before the service is published, so a failure here leaves
                // the static service null.
                int version = serviceTemp.getVersionCode();

                // setAnchorPackage is sent only to services reporting version 4 or higher.
                if (version > 3)
                    serviceTemp.setAnchorPackage(context.getPackageName());

                SDKManager.service = serviceTemp;
                serviceVersion = version;
                // Counting down releases the thread blocked in bind; the null check covers
                // callbacks that arrive after bind finished waiting and cleared the latch, such as
                // reconnects.
                if(bindLatch != null)
                    bindLatch.countDown();

                // The enrolled package is written after the waiting thread is released, so a
                // caller returning from initialize may briefly still read the earlier value.
                final SharedPreferences.Editor editor = Mitosis.helpers.getPreferences(context).edit();
                // A success code from getSdkVersion keeps the bound package as enrolled; any other
                // code clears both the package key and its version key.
                if (SDKManager.service.getSdkVersion() == SdkResultCode.SDK_RES_SUCCESS.getCode())
                    editor.putString("awSdkEnrolledAnchorAppPkgName", bindingPackageName).commit();
                else
                {
                    editor.putString("awSdkEnrolledAnchorAppPkgName", "").commit();
                    editor.putString("awSdkEnrolledAnchorAppPkgNameVersion", "").commit();
                }

                // Now that we are bound to the AnchorSDK Service, register the DeathRecipient
                // this would ensure that we get a callback when the Service binder dies so
                // we can take appropriate action
                LogPrinter.logWarning("LanriLorSDK", "Registering the DeathRecipient!!");
                binder.linkToDeath(deathRecipient, 0);
            }
            catch (Exception e)
            {
                // Counting down on failure too keeps bind from waiting the full timeout; depending
                // on where the failure happened, the service field may stay null, so getInstance
                // then throws.
                if(bindLatch != null)
                    bindLatch.countDown();
                LogPrinter.logError("LanriLorSDK", "Exception on service connection", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className)
        {
            // Clearing the service lets the next bind start a new binding instead of returning
            // early.
            LogPrinter.logDebug("LanriLorSDK", "service disconnected");
            SDKManager.service = null;
            serviceVersion = 0;
        }
    }

    /**
     * Finds the anchor package to bind to: the enrolled anchor package if it is present and
     * signed with a known certificate, otherwise the first known anchor package that is.
     * @param context Application Context
     * @return the binding package name, or null if none is found
     */
    public static String getBindingPackage(Context context)
    {
        // The enrolled package is read from preferences; an empty value skips straight to the
        // known-package list.
        String enrolledAnchorPackageName = getEnrolledAnchorPackage(context);
        if(!TextUtils.isEmpty(enrolledAnchorPackageName)) {
            try {
                // Only the first signature entry is compared against the accepted certificates.
                Signature[] packageSig = context.getPackageManager().getPackageInfo(enrolledAnchorPackageName, PackageManager.GET_SIGNATURES).signatures;

                Log.d("LanriLorSDK", "Enrolled anchor app is present, using same package: " + enrolledAnchorPackageName + " for service binding");

                // If the enrolled package is installed but its signature does not match, the
                // search falls through to the known-package list.
                if(SignatureMatcher.matches(packageSig[0].toByteArray(), anchorCertificates)){
                    return enrolledAnchorPackageName;
                }

            } catch (PackageManager.NameNotFoundException e) {
                Log.d("LanriLorSDK", "Previous enrolled anchor package is not present, trying with anchor app packages list");
            }
        }

        // The order of LanriLorAppConstants.knownPackages is the priority order, and the first installed
        // package with a matching signature wins. An installed package whose signature does not
        // match is skipped without a log line.
        for(int index = 0; index < LanriLorAppConstants.knownPackages.length; index++)
        {
            String package_ = LanriLorAppConstants.knownPackages[index];
            try{
                Signature[] packageSig = context.getPackageManager().getPackageInfo(package_, PackageManager.GET_SIGNATURES).signatures;
                if(SignatureMatcher.matches(packageSig[0].toByteArray(), anchorCertificates)){
                    Log.i("LanriLorSDK", LanriLorAppConstants.displayNames[index] + " is installed. Returning " + LanriLorAppConstants.displayNames[index] + " as the Binding Package");
                    return package_;
                }

            }
            catch(PackageManager.NameNotFoundException e)
            {
                // The log names the next candidate unless this was the last entry.
                String msg = LanriLorAppConstants.displayNames[index] + " is not installed on device.";
                if(index != LanriLorAppConstants.knownPackages.length - 1)
                    msg += " Searching for " + LanriLorAppConstants.displayNames[index+1] + " now";
                Log.d("LanriLorSDK", msg);
            }
        }

        // Reached when no known package is both installed and signed with an accepted certificate.
        Log.d("LanriLorSDK", "Agent and Workspace, neither is installed. Returning null as the binding Package");
        return null;

    }

    /**
     * Method for fetching the name of the anchor app that the SDK is bound to.
     *
     * @param context Application Context
     * @return Enrolled anchor  package name
     */
    public static String getEnrolledAnchorPackage(Context context)
    {
        // Returns an empty string, not null, when nothing has been stored yet.
        return Mitosis.helpers.getPreferences(context).getString("awSdkEnrolledAnchorAppPkgName", "");
    }

    /**
     * Returns a Map of configurations provided by the lanrilor agent
     * @param jsonArray - Agent JSON Configurations
     * @return Map of key - values pairs for agent configuration
     */
    private Map toConfigMap(JSONArray jsonArray)
    {
        // A later entry with the same name overwrites an earlier one, since the map keeps one
        // value per key.
        Map<String, String> config = new HashMap<>();

        for(int i = 0; i < jsonArray.length(); i++)
        {

            // An entry that is not an object or lacks name or value is logged and skipped without
            // stopping the rest. Example: [{"name":"a","value":"1"},{"name":"b"}] yields {a=1}.
            try
            {
                config.put(jsonArray.getJSONObject(i).getString("name"),
                        jsonArray.getJSONObject(i).getString("value"));
            }
            catch (JSONException e)
            {
                LogPrinter.logError("SDKManager", "Exception is : ", e);
            }
        }

        return config;
    }

    /**
     * Gets the SDKManager instance.
     * To initialize an SDK instance, use @initialize(context)
     * @return The instance of SDKManager. Throws if there is no context or the service is not bound
     */

    private static synchronized SDKManager getInstance() throws LanriLorSDKException
    {
        // Both the context and a bound service are required; with either one missing the call
        // throws a binding error instead of returning an instance.
        if (context != null && service != null)
        {
            //create instance of SDK if null
            if (instance == null)
                instance = new SDKManager();

            return instance;
        } else
            throw new LanriLorSDKException(SdkResultCode.SDK_BINDING_SERVICE_ERROR);
    }

    // Binds to the anchor service and blocks the caller until the connection callback fires or 30
    // seconds pass. Class-level synchronization makes concurrent callers wait here instead of
    // starting parallel bindings, and lets initialize call it re-entrantly.
    private static synchronized void bind() throws LanriLorSDKException
    {
        // The missing context is reported through throwIfError, which throws for result codes of
        // zero or below.
        if (context == null)
        {
            throwIfError(SdkResultCode.SDK_RES_DEVICE_INIT_WITHOUT_CONTEXT);
        }
        //If the service has already been connected, do nothing.
        if (service != null)
        {
            return;
        }

        // The latch is created before bindService so a callback that arrives quickly still finds
        // it to count down.
        bindLatch = new CountDownLatch(1);

        // The package is chosen afresh on every bind, so a changed enrolled package or a newly
        // installed anchor app is picked up.
        bindingPackageName = getBindingPackage(context);
        if(bindingPackageName == null || bindingPackageName.isEmpty())
        {
            LogPrinter.logDebug("LanriLorSDK", "Error in retrieving the AnchorApp. Binding Failed!!");
            throwIfError(  SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        // The service class comes from the manifest entry that the chosen package registers for
        // the SDK action.
        String serviceClassName = findAnchorServiceClassName(bindingPackageName);

        if(serviceClassName == null || serviceClassName.isEmpty())
        {
            LogPrinter.logDebug("LanriLorSDK", "Error in retrieving the Classname for binding. Binding Failed!!");
            throwIfError(  SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        Intent intent = new Intent().setComponent(new ComponentName(bindingPackageName, serviceClassName));

        try{
            // A false return means the system found no service to bind; a SecurityException means
            // this caller is not allowed to bind to it.
            if(! context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE))
            {
                throwIfError(SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
                return;
            }
        }
        catch (SecurityException e)
        {
            LogPrinter.logError("LanriLorSDK", "This application does not have permission to bind to AnchorSDK Service.", e);
            throwIfError(SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            return;
        }

        try
        {
            // The await result is ignored: on timeout bind returns normally, and a still-null
            // service surfaces as a binding error in getInstance. The connection callback is
            // delivered on the main thread, so waiting here on the main thread blocks until the
            // timeout.
            bindLatch.await(30000, TimeUnit.MILLISECONDS);
            bindLatch = null;
        }
        catch (InterruptedException e)
        {
            // On interrupt the latch is left set and the failure is reported as service not
            // available.
            handleException(e, SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

    }

    private static String findAnchorServiceClassName(String bindingPackageName)
    {
        // Lists every installed service that handles the SDK action, with metadata, so the chosen
        // package can be matched against them.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(new Intent(
                "com.lanrilor.sdk.ILanriLorSDKService"), PackageManager.GET_META_DATA);

        if(resolveInfo == null || resolveInfo.isEmpty())
        {
            Log.e("LanriLorSDK", "resolveInfo is null or empty! No Anchor package found!!");
            return null;
        }

        for(ResolveInfo info : resolveInfo)
        {
            Log.v("LanriLorSDK", "Found Anchor package : " + info.serviceInfo.packageName);
            // Package names are compared ignoring case; the class name of the first matching entry
            // is returned.
            if(bindingPackageName.equalsIgnoreCase(info.serviceInfo.packageName))
            {
                Log.d("LanriLorSDK", "Anchor package matches the bindingPackageName.");
                return info.serviceInfo.name;
            }
        }
        // Null here makes bind report the service as not available.
        return null;
    }

    /**
     * The application context is provided to initialize the service. This method is blocking
     * and should be called in the background.
     * When this method returns, the instance of SDKManager can be used for all subsequent calls.
     *
     * @param context - Application Context
     */
    public static synchronized SDKManager initialize(Context context) throws LanriLorSDKException {

        //Set application context for service communication
        SDKManager.context = context;

        //Connect SDK. Wait until Anchor Service is available
        bind();

        // Create an instance of the SDKManager
        getInstance();

        // setting SdkLogProvider Default
        LogProviderHolder.INSTANCE.setProvider(DefaultLogProvider.INSTANCE);
        // Initialize the Logging components and start Logging
        initLogging(context);

        // return the SDKManager instance
        return instance;
    }

    // Starts log retrieval, then sets its filter level to the profile's priority when console
    // logging is on, otherwise to INFO. It reads instance, which initialize has already set
    // through getInstance; failures in the profile or the settings request are only logged.
    private static void initLogging(Context context) {
        SdkLogRetriever sdkLogRetriever = SdkLogRetriever.INSTANCE;
        sdkLogRetriever.initialize(context);
        try {
            // Uses the provider that initialize installs just before calling this method.
            LogSettings logSettings = LogProviderHolder.INSTANCE.getProvider().createProfile(context, instance);
            if (logSettings.isConsoleEnabled()) {
                sdkLogRetriever.setFilterLevel(logSettings.getPriority());
            } else {
                sdkLogRetriever.setFilterLevel(Log.INFO); // default Filter Level
            }
            // Asks the anchor service for the logging settings; the boolean answer is not used
            // here.
            instance.requestSetting("LoggingSettingsV2");
        } catch (LanriLorSDKException e) {
            Log.e("LanriLorSDK", "LanriLorSDKException during initialising logging PG");
        }
    }

    // Launch reports driven by the lifecycle are turned on only when the operational data
    // framework is not integrated; otherwise nothing is registered.
    private void initOperationalDataReporting() {
        if (OperationalDataUtil.INSTANCE.isFrameworkIntegrated()) {
            LogPrinter.logInfo("SDKManager", "Framework integrated application. Disabling operational data reporting to Anchor app.");
        } else {
            LogPrinter.logInfo("SDKManager", "Client SDK only integration. Enabling operational data reporting to Anchor app.");
            registerLifecycleObserver(this);
        }

    }

    // Case-insensitive match against the stored enrolled package; packageName must be non-null,
    // and an unset preference (an empty string) matches only an empty name.
    public static boolean isEnrolledAnchorApp(Context context, String packageName)
    {
        return packageName.equalsIgnoreCase(Mitosis.helpers.getPreferences(context).getString("awSdkEnrolledAnchorAppPkgName", ""));
    }

    // Positive codes pass silently; only codes of zero or below are logged and thrown.
    protected static void throwIfError(SdkResultCode sdkResultCode) throws LanriLorSDKException
    {
        if(sdkResultCode.getCode() <= 0)
        {
            Log.e("LanriLorSDK", sdkResultCode.getMessage());
            throw new LanriLorSDKException(sdkResultCode);
        }

    }
    // Because the throw goes through throwIfError, a resultCode with a positive code leaves the
    // exception logged but not rethrown.
    protected static void handleException(final Exception e, SdkResultCode resultCode) throws LanriLorSDKException
    {
        // The original exception is only logged. The thrown LanriLorSDKException carries just the result
        // code.
        Log.e("SDKManager", "", e);
        throwIfError(resultCode);
    }

    /**
     * Fetches the serialized logging settings from the anchor service and parses them.
     * Throws if the service returns no settings.
     */
    public LogSettings fetchDeviceStatus() throws LanriLorSDKException
    {
        // bind restores a connection that was cleared on disconnect before the remote call is
        // made.
        bind();
        LogSettings loggingSettings = null;
        String remoteLoggingSettings = null;
        try {
            remoteLoggingSettings = service.getServerUrl(); //Use getServerURL() to get serialized settings json of loggingSettings
            // A null string skips parsing; malformed JSON throws inside the try and is reported as
            // service not available.
            if (remoteLoggingSettings != null)
                loggingSettings = GsonInstrumentation.fromJson(new Gson(), remoteLoggingSettings, LogSettings.class);

        } catch (Exception e) {
            handleException(e, SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        // Both an empty service answer and a parse that yields null are passed to throwIfError as
        // an empty response.
        if(loggingSettings == null || remoteLoggingSettings == null)
            throwIfError(SdkResultCode.SDK_SERVICE_EMPTY_RESPONSE);

        return loggingSettings;

    }

    /**
     * Sends a setting request to the Anchor SDK Service.
     *
     * @param requestType the requested setting
     * @return the service's result, false on failure
     */
    public boolean requestSetting(final String requestType) throws LanriLorSDKException
    {
        bind();
        boolean result = false;

        try {
            // The boolean comes straight from the service's checkValue; a remote failure goes to
            // handleException, and if that does not throw, false is returned.
            result = service.checkValue(requestType);
        } catch (Exception e) {
            handleException(e, SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return result;
    }

    /**
     * This method is used for communication with the Anchor App for reporting various operational data events to the anchor app.
     *
     * @param opDataEventName Operational data event type.
     */
    public void reportOperationalData(final String opDataEventName) throws LanriLorSDKException {
        bind();

        // When reporting is not due, the method returns after bind without contacting the service.
        if (!OperationalDataUtil.INSTANCE.isHubReportingDue(context)) {
            LogPrinter.logInfo("SDKManager", "Client SDK operational data interval is not reached. Not reporting event.");
            return;
        }

        try {
            // Get Application data
            String appPackage = context.getPackageName();
            // The label, version name and build number describe the host app, not the anchor app.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(appPackage, 0);
            String appName = context.getPackageManager().getApplicationLabel(appInfo).toString();
            String appBuildNum = "";
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPackage, 0);
            // From API 28 the long version code is used, and older releases read the int field;
            // either way the number is appended to an empty string, so 42 becomes "42".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appBuildNum += packageInfo.getLongVersionCode();
            } else {
                appBuildNum += packageInfo.versionCode;
            }
            String appVersion = packageInfo.versionName;
            String clientSdkVersion = OperationalDataUtil.INSTANCE.getVersionName();

            LogPrinter.logInfo("SDKManager", "Reporting Client SDK operational data event: " + opDataEventName);

            // configuration argument to be passed in updateConfig method
            Bundle extras = new Bundle(6);
            extras.putString("eventName", opDataEventName);
            extras.putString("appPackageName", appPackage);
            extras.putString("appName", appName);
            extras.putString("appVersion", appVersion);
            extras.putString("appBuildNum", appBuildNum);
            extras.putString("clientSDKVersion", clientSdkVersion);

            // All six values travel to the service in one Bundle through updateConfig, under the
            // keys set above.
            service.updateConfig(extras);

            // Update last reporting timestamp to preferences after successful reporting.
            Mitosis.helpers.getPreferences(context)
                    .edit()
                    .putLong("opDataHubReportingTimeStamp", System.currentTimeMillis())
                    .apply();
        } catch (Exception e) {
            // Any failure, including an unknown package or a remote error, skips the timestamp
            // update, so the event stays due and is sent again on the next attempt.
            handleException(e, SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * This method is used for communication with the Anchor SDK Service for uploading application logs.
     * @param unencryptedLogs log file paths; the last one is uploaded
     * @return true if the upload succeeded
     */
    public boolean uploadApplicationLogs(List unencryptedLogs) throws LanriLorSDKException
    {
        bind();
        // Starting at the fail code means a null or empty list returns false without contacting
        // the service.
        int responseValue = SdkResultCode.SDK_RES_FAIL.getCode();

        ParcelFileDescriptor descriptor = null;
        try
        {

            if(unencryptedLogs != null && !unencryptedLogs.isEmpty())
            {
                // Only the last path in the list is uploaded; its element must be a String, or the
                // cast throws and is reported as service not available.
                File file = new File((String)unencryptedLogs.get(unencryptedLogs.size() - 1));
                // The descriptor is opened read-only and closed in the finally block whatever the
                // outcome.
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

                if(descriptor != null)
                    responseValue = service.submitLogFile(descriptor);
            }
            Log.i("LanriLorSDK", "Result of uploading the application logs to anchor app : " + (responseValue == SdkResultCode.SDK_RES_SUCCESS.getCode() ? "SUCCESS!!!" : "FAIL!!"));
            if(responseValue == SdkResultCode.SDK_RES_SUCCESS.getCode())
                return true;

            // Any other response falls through to the check after the finally block.
            if(responseValue == SdkResultCode.SDK_RES_FAIL.getCode())
                return false;

        }
        catch (Exception e)
        {
            handleException(e, SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        finally
        {
            if(descriptor != null)
            {
                try
                {
                    descriptor.close();
                }
                catch (IOException e)
                {
                    Log.e("LanriLorSDK", "Exception while closing pfd during upload application logs");
                }
            }
        }
        // A response below the fail code is mapped with fromCode and passed to throwIfError; codes
        // above the fail code, other than success, return false.
        if(responseValue < SdkResultCode.SDK_RES_FAIL.getCode())
            throwIfError(SdkResultCode.fromCode(responseValue));

        return false;

    }

    public Map getAppConfiguration() throws LanriLorSDKException
    {
        bind();
        String appConfig = null;
        try
        {
            // The configuration JSON comes from getDeviceId. Example:
            // {"configuration":[{"name":"a","value":"1"}]} becomes {a=1}.
            appConfig = service.getDeviceId();
            if(!TextUtils.isEmpty(appConfig))
            {
                JSONObject appConfigObject = new JSONObject(appConfig);
                return toConfigMap(appConfigObject.getJSONArray("configuration"));
            }
        }
        catch (Exception e)
        {
            // Bad JSON, a missing configuration array or a remote error go to handleException with
            // the config-fetch code; if it does not throw, an empty map is returned.
            handleException(e, SdkResultCode.SDK_FETCH_APP_CONFIG_FAILED);
        }
        // An empty or null answer also yields an immutable empty map rather than null.
        return Collections.emptyMap();
    }
}
