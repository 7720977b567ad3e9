/*
 * Defines the public and internal sign-in Api objects, each pairing a name with its own builder
 * and key.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import app.api.Api;

public abstract class SignInConstants {
  private static final Api.ClientKey CLIENT_KEY;

  private static final Api.ClientKey INTERNAL_CLIENT_KEY;

  public static final Api.ClientBuilder API_BUILDER;

  private static final Api.ClientBuilder INTERNAL_API_BUILDER;

  private static final Scope PROFILE_SCOPE;

  private static final Scope EMAIL_SCOPE;

  public static final Api SIGN_IN_API;

  private static final Api INTERNAL_SIGN_IN_API;

  static {
    // Keys and builders must be assigned before the Api constructors below use them, because Java
    // rejects reading a blank static final before it is assigned.
    CLIENT_KEY = new Api.ClientKey();
    INTERNAL_CLIENT_KEY = new Api.ClientKey();
    // The public API uses the builder that accepts SignInOptions; the internal one uses
    // DefaultClientFactory.
    API_BUILDER = new OptionsClientFactory();
    INTERNAL_API_BUILDER = new DefaultClientFactory();
    PROFILE_SCOPE = new Scope("profile");
    EMAIL_SCOPE = new Scope("email");
    SIGN_IN_API =
        new Api(
            "SignIn.API", API_BUILDER, CLIENT_KEY);
    INTERNAL_SIGN_IN_API =
        new Api(
            "SignIn.INTERNAL_API",
            INTERNAL_API_BUILDER,
            INTERNAL_CLIENT_KEY);
  }
}
