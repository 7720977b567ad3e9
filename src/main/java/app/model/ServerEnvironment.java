/*
 * Maps each server environment constant to a fixed base address string, read through getBaseUrl.
 * The value is set once per constant and never changes.
 */
package app.model;

public enum ServerEnvironment {
  SANDBOX("https://sandbox.trialportal.example"),
  VALIDATION("https://validation.trialportal.example"),
  PRODUCTION("https://www.trialportal-live.example"),
  INNOVATE("https://innovate.trialportal-live.example");

  private final String baseUrl;

  ServerEnvironment(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public final String getBaseUrl() {
    return baseUrl;
  }

  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
