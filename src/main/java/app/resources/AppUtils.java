/*
 * Static helpers that read study settings through the SettingsRepository singleton, build the
 * app's version label and check whether the device is managed by the expected organization. The
 * settings getters share getAppSettings and return false or null when no settings exist for the
 * given psn. The version-label and management checks use Android's PackageManager and
 * DevicePolicyManager. The management check also asks the management SDK for a managedBy value and
 * records it in telemetry when it matches.
 */
package app.resources;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import app.mapping.UserRoleKt;
import app.model.Enrollment;
import app.model.LocaleSource;
import app.model.StudySettings;
import app.model.Subject;
import app.model.VerificationMethod;
import app.repository.SettingsRepository;
import app.repository.VersionKt;
import app.telemetry.LoggingAgent;

import java.util.List;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

public abstract class AppUtils {
  private static final String DEFAULT_APP_VERSION_LABEL = "??";
  private static final String TARGET_VERSION = "2024.2.1";

  /**
   * True only when settings exist for psn and VersionKt.isVersionAtMost accepts them against
   * TARGET_VERSION; missing settings give false.
   */
  public static boolean isCurrentVersion(int psn) {
    StudySettings settings = getAppSettings(psn);
    return ((settings != null) && VersionKt.isVersionAtMost(settings, TARGET_VERSION));

  }
  /**
   * Package info is fetched only to choose between the full label and DEFAULT_APP_VERSION_LABEL; a
   * package that cannot be found gives '??'.
   */
  public static String getAppVersionLabel(Context context) {
    boolean isAppInfoAvailable = getPackageInfo3(context) != null;
    return (isAppInfoAvailable) ? buildAppVersionLabel(context) : DEFAULT_APP_VERSION_LABEL;
  }

  /**
   * True only when the enrollment resolves to a subject, the first settings entry of that
   * subject's study has training mode on, and the enrollment has no training completion time; a
   * null enrollment, no subject or an empty settings list all give false.
   */
  public static boolean isAssignmentPending(Enrollment enrollment) {
    if (isNull(enrollment)) {
      return false;
    }
    boolean onboarding = false;
    Subject subject = UserRoleKt.resolveProfile(enrollment);
    if (nonNull(subject)) {
      SettingsRepository settingsRepository = SettingsRepository.Companion.getInstance();
      List<StudySettings> allSettings = settingsRepository.findAllSettings(subject.getStudyId());
      if (allSettings.size() > 0 && allSettings.get(0).isTrainingModeEnabled()
          && enrollment.getTrainingCompletedAt() == null) {
        onboarding = true;
      }
    }
    return onboarding;
  }

  private static StudySettings getAppSettings(int psn) {
    SettingsRepository settingsRepository = SettingsRepository.Companion.getInstance();
    return settingsRepository.findAppSettings(psn);
  }

  /**
   * Joins three string resources with TARGET_VERSION and the literal 1067 in the shape 'name label
   * version (1067-buildDate)'.
   */
  private static String buildAppVersionLabel(Context context) {
    return context.getString(StringResourceIds.applicationName) + " "
        + context.getString(StringResourceIds.versionLabel) + " " + TARGET_VERSION + " ("
        + String.valueOf(1067) + "-"
        + context.getString(StringResourceIds.buildDate) + ")";
  }

  private static PackageInfo getPackageInfo3(Context context) {
    PackageInfo info = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      info = packageManager.getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package is logged and reported as null, which getAppVersionLabel treats as
      // unavailable.
      Log.e("Util", "Failed to load package info", e);
    }
    return info;
  }

  private static String getManagedBy(Context context) {
    SDKManager sdkManager;
    try {
      // Any SDK initialization failure is logged and yields an empty string, which never equals
      // the expected organization value.
      sdkManager = SDKManager.initialize(context);
      return (String) sdkManager.getAppConfiguration().get("managedBy");
    } catch (LanriLorSDKException e) {
      Log.e("Util", "Failed to initialize Lanrilor", e);
    }
    return "";
  }

  public static boolean isManagedByOrganization(Context context) {
    boolean isMDMManaged = false;
    DevicePolicyManager devicePolicyManager =
        (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    // Only the first active admin that is a device or profile owner is checked; the loop breaks
    // after it whether or not managedBy matches.
    List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();

    if (activeAdmins == null) return  false;
    for (ComponentName componentName : activeAdmins) {
      String packageName = componentName.getPackageName();
      if (devicePolicyManager.isDeviceOwnerApp(packageName) || devicePolicyManager.isProfileOwnerApp(packageName)) {
        String managedBy = getManagedBy(context);
        if (managedBy != null && managedBy.equals("EXAMPLEORG")) {
          isMDMManaged = true;
        }
        if (isMDMManaged) {
          // The telemetry attribute is set only for a matching organization.
          LoggingAgent.Companion.setAttribute("managedBy", managedBy);
        }
        break;
      }
    }
    return isMDMManaged;
  }

  /**
   * Returns a three-state Boolean: null when no settings exist for psn, otherwise isTouRequired.
   */
  public static Boolean getProductFlag(int psn) {
    StudySettings settings = getAppSettings(psn);
    Boolean flag = null;
    if (nonNull(settings)) {
      flag = settings.isTouRequired();
    }
    return flag;
  }

  /**
   * Reads the training-mode flag; missing settings give false.
   */
  public static boolean isProductEnabled(int psn) {
    StudySettings settings = getAppSettings(psn);
    return nonNull(settings) && settings.isTrainingModeEnabled();
  }

  /**
   * Returns null when no settings exist for psn, as does getProductDetails below.
   */
  public static LocaleSource getProductProfile(int psn) {
    StudySettings settings = getAppSettings(psn);
    return nonNull(settings) ? settings.getLocaleSource() : null;
  }

  public static VerificationMethod getProductDetails(int psn) {
    StudySettings settings = getAppSettings(psn);
    return nonNull(settings) ? settings.getRegistrationFlow() : null;
  }
}
