/*
 * Option type whose static defaultExtras supplies DefaultClientFactory's client extras.
 */
package app.signin;

import android.os.Bundle;

import app.api.Api;

public abstract class SignInDefaults implements Api.ApiOptions {
  public static Bundle defaultExtras() {
    throw new NoSuchMethodError();
  }
}
