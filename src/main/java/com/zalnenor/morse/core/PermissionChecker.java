/*
 * Checks whether the app holds a set of permissions, in two stages. hasPermissions first requires
 * every name to appear among the permissions requested in the manifest, which loadPermissions
 * reads once and caches; on Android 6.0 and later it then requires each one to be granted at
 * runtime through ContextCompat.
 */
package com.zalnenor.morse.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionChecker {

    private static Set<String> grantedPermissions;
    private static AtomicInteger requestCounter = new AtomicInteger(0);
    private static SparseArray<Object> pendingRequests = new SparseArray<>();

    public static boolean hasPermissions(Context context, String... perms) {
        loadPermissions(context);
        // An empty argument list passes both loops and returns true.
        for (String perm : perms) {
            if (!grantedPermissions.contains(perm)) {
                return false;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : perms) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Synchronized so that concurrent first calls build the cache only once. If the package lookup
     * fails, the set stays empty and every non-empty query returns false for the life of the
     * process.
     */
    private static synchronized void loadPermissions(Context context) {
        if (grantedPermissions == null) {
            grantedPermissions = new HashSet<>();
            PackageManager pm = context.getPackageManager();
            try {
                // Permissions requested in the manifest, read once and cached
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                Collections.addAll(grantedPermissions, pi.requestedPermissions);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
