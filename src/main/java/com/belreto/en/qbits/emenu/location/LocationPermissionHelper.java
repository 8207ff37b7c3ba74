/*
 * Checks the fine and coarse location permissions and, when either is missing, asks for both at
 * once. On Android 6.0 (API 23) and later, checkLocationPermission uses hasPermissions to test the
 * grant; below that level it returns true without checking anything.
 */
package com.belreto.en.qbits.emenu.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class LocationPermissionHelper {
    public static boolean checkLocationPermission(Context context) {
        String[] permissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(context, permissions)) {
                // This cast requires the context to be an Activity whenever a permission is
                // missing. The user's answer arrives later in that activity's permission-result
                // callback, not in the false returned here.
                Activity activity = (Activity)context;
                // Both branches request the permissions with request code 2564
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(activity, permissions, 2564);
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, 2564);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only if every listed permission is granted. It also returns true for a null
     * context, a null array or an empty array.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null) {
            if (permissions != null) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                        return false;
                }
            }
        }
        return true;
    }
}
