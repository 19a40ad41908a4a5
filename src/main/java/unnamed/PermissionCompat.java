/*
 * Wraps the platform permission calls so that POST_NOTIFICATIONS is treated as not applicable
 * before API 33. requestPermissions rejects null or empty entries and drops that permission on
 * older releases. It then lets a validating activity check the request code before asking the
 * activity. shouldShowRationale returns false for that permission on older releases; otherwise it
 * asks the platform, using reflection on API 31 only.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionCompat extends ContextCompat {

    public static void requestPermissions(final Activity activity,
                                          final String[] permissions, final int requestCode) {
        final Set<Integer> permissionRequestCodesToBeIgnored = new HashSet<>();
        for (int i = 0; i < permissions.length; i++) {
            final String permission = permissions[i];
            // TextUtils.isEmpty is also true for null, so the first null or empty entry throws
            // before anything is requested.
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissions) + " must not contain null or empty values");
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && TextUtils.equals(permission, Manifest.permission.POST_NOTIFICATIONS)) {
                // Indexes are stored rather than names, so each duplicate entry of the permission
                // is skipped.
                permissionRequestCodesToBeIgnored.add(i);
            }
        }

        final int codesSizeToBeIgnored = permissionRequestCodesToBeIgnored.size();
        // Example: on API 31 with [CAMERA, POST_NOTIFICATIONS], one index is ignored and a
        // one-slot array receives CAMERA at j = 0. With nothing ignored, the caller's array is
        // passed through as is.
        final String[] permissionsToBeRequested = codesSizeToBeIgnored > 0
                ? new String[permissions.length - codesSizeToBeIgnored] : permissions;

        // Before API 33 POST_NOTIFICATIONS is left out; nothing left means nothing to request
        if (codesSizeToBeIgnored > 0) {
            if (codesSizeToBeIgnored == permissions.length) {
                // No request is made, so the activity gets no permission result callback.
                return;
            }
            for (int i = 0, j = 0; i < permissions.length; i++) {
                if (!permissionRequestCodesToBeIgnored.contains(i)) {
                    permissionsToBeRequested[j] = permissions[i];
                    j += 1;
                }
            }
        }

        // Activities that implement RequestPermissionsRequestCodeValidator can check requestCode before the request
        // is made.
        if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
            ((ActivityCompat.RequestPermissionsRequestCodeValidator) activity)
                    .validateRequestPermissionsRequestCode(requestCode);
        }
        activity.requestPermissions(permissionsToBeRequested, requestCode);
    }

    public static boolean shouldShowRationale(final Activity activity,
                                              final String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
            return false;
        }
        // S_V2 and later ask the activity directly. Exactly S calls the PackageManager method
        // through reflection. Anything older falls through to the activity call at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            return activity.shouldShowRequestPermissionRationale(permission);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            boolean shouldShowRequestPermissionRationale;
            try {
                final PackageManager pm = activity.getApplication().getPackageManager();
                final Method method;
                method = PackageManager.class.getMethod("shouldShowRequestPermissionRationale",
                        String.class);
                shouldShowRequestPermissionRationale =
                        (boolean) method.invoke(pm, permission);
            } catch (NoSuchMethodException | InvocationTargetException
                    | IllegalAccessException e) {
                // If the reflective method is missing or its call fails, the activity's own method
                // decides.
                shouldShowRequestPermissionRationale =
                        activity.shouldShowRequestPermissionRationale(permission);
            }
            return shouldShowRequestPermissionRationale;
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
