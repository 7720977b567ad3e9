/*
 * Client contract that adds callback registration and disconnect to Api.Client.
 */
package app.signin;

import app.api.Api;
import app.signinclient.SignInCallbacks;

public interface SignInClient extends Api.Client {
  public void setCallbacks(SignInCallbacks callbacks);
  
  public void disconnect();
}
