/*
 * Builds the client behind the public sign-in API, passing the caller's options, or the defaults,
 * to SignInClientImpl with true as the third argument.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import app.api.Api;
import app.api.ApiClient;
import app.common.ClientSettings;
import app.signinclient.SignInClientImpl;

final class OptionsClientFactory extends Api.ClientBuilder {
  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
      Object signInOptions, ApiClient.ConnectionCallbacks connectionCallbacks,
      ApiClient.OnConnectionFailedListener connectionFailedListener) {
    // Options of any other type throw ClassCastException here; null passes the cast.
    SignInOptions options = (SignInOptions) signInOptions;
    // Null falls back to the shared DEFAULT_OPTIONS instance.
    if (options == null) {
      options = SignInOptions.DEFAULT_OPTIONS;
    }

    return new SignInClientImpl(context, looper, true, clientSettings,  options, connectionCallbacks, connectionFailedListener);
  }
}
