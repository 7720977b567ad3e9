/*
 * Builds the client behind the internal sign-in API.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.e0_2;

import app.api.Api;
import app.api.ApiClient;
import app.common.ClientSettings;
import app.signinclient.SignInClientImpl;

final class DefaultClientFactory extends Api.ClientBuilder {
  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
      Object signInOptions, ApiClient.ConnectionCallbacks connectionCallbacks,
      ApiClient.OnConnectionFailedListener connectionFailedListener) {
    // The options object goes only to e0_2.a here; the client built below never receives it.
    e0_2.a(signInOptions);
    // The third argument is false, and the extras come from SignInDefaults rather than from caller
    // options.
    return new SignInClientImpl(context, looper, false, clientSettings, 
         SignInDefaults.defaultExtras(), connectionCallbacks, connectionFailedListener);
  }
}
