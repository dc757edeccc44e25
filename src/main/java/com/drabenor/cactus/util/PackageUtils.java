/*
 * Turns whether a package is installed into a localized status string.
 */
package com.drabenor.cactus.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.drabenor.cactus.R;

public final class PackageUtils {
    /** R.string.installed when the package manager knows the package, else R.string.not_installed. */
    public static String getInstallStatus(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra info; the result is unused, and only the lookup's exception
            // decides the answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return context.getString(R.string.installed);
        } catch (PackageManager.NameNotFoundException e) {
            return context.getString(R.string.not_installed);
        }
    }
}
