/*
 * Finds the activities in a given package that answer the Workspace main action and launcher
 * category, and always returns a list, never null.
 */
package com.lanrilor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class WorkspaceLauncherQuery extends AbstractSDKActivity {
    /**
     * The raw List holds ResolveInfo entries; handlePackageEvent assigns it to List<ResolveInfo>.
     */
    public static List queryWorkspaceLaunchers(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.WORKSPACE_MAIN", null);
        intent.addCategory("android.intent.category.WORKSPACE_LAUNCHER");
        intent.setPackage(packageName);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        // A null result becomes an empty list so callers can loop without a check.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
