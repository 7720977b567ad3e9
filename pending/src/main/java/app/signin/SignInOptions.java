/*
 * Sign-in option value whose fields are all fixed by their initializers, with one shared
 * DEFAULT_OPTIONS built at class load. equals and hashCode read no instance fields, so their
 * results do not depend on which instance is used.
 */
package app.signin;

import androidx.annotation.Nullable;

import app.api.Api;
import app.common.ObjectUtils;

public final class SignInOptions implements Api.ApiOptions {
  /**
   * Empty builder type; the static block creates one instance and keeps no reference to it.
   */
  public static final class SignInOptionsBuilder {}

  /**
   * OptionsClientFactory substitutes this instance when a client is built with null options.
   */
  public static final app.signin.SignInOptions DEFAULT_OPTIONS;

  static {
    new SignInOptionsBuilder();
    DEFAULT_OPTIONS =
        new app.signin.SignInOptions(
            false,
            false,
            null,
            false,
            null,
            null,
            false,
            null,
            null);
  }

  private final boolean idTokenRequested = false;

  private final boolean serverAuthRequested = false;

  private final String accountName = null;

  private final boolean forceCodeForRefreshToken = false;

  private final boolean includeProfile = false;

  private final String serverClientId = null;

  private final String hostedDomain = null;

  private final Long expirationTime = null;

  private final Long expirationTimeSeconds = null;

  // The arguments are not stored; every instance carries the default values.
  private SignInOptions(
      boolean includeProfile,
      boolean requestId,
      String accountName,
      boolean requestServerAuthCode,
      String serverClientId,
      String hostedDomain,
      boolean forceCodeForRefreshToken,
      Long expirationTime,
      Long expirationTimeSeconds) {}

  /**
   * Null and non-SignInOptions arguments give false; for any SignInOptions the outcome rests on
   * ObjectUtils.equal of null pairs, never on the other object's fields.
   */
  @Override
  public final boolean equals(@Nullable Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof app.signin.SignInOptions)) {
      return false;
    }
    app.signin.SignInOptions o = (app.signin.SignInOptions) obj;
    return ObjectUtils.equal(null, null)
        && ObjectUtils.equal(null, null)
        && ObjectUtils.equal(null, null)
        && ObjectUtils.equal(null, null)
        && ObjectUtils.equal(null, null);
  }

  /**
   * Hashes a constant array of defaults, which keeps it consistent with an equals that ignores
   * instance state.
   */
  @Override
  public final int hashCode() {
    return ObjectUtils.hash(
        new Object[] {false, false, null, false, false, null, null, null, null});
  }
}
