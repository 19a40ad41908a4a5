/*
 * Static helpers with no shared state. The digit filter is one shared instance. The network, GPS
 * and permission checks read system services, and the token getters read a stored value or
 * OneSignal. The photo loader decodes a file in two passes, bounds first and then a sampled
 * decode, before rotating the result by its EXIF tag.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.onesignal.OneSignal;

import java.io.IOException;

/**
 * Small static helpers shared by the screens: network, GPS and permission checks, the push tokens
 * sent with login and sign-up, the phone-number input filter and loading a picked photo.
 */
public class AppUtils {

    /**
     * Largest width or height, in pixels, that the sampling loop in
     * handleSamplingAndRotationBitmap lets through.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Keeps only digits in a phone-number field; screens pair it with a LengthFilter.
     */
    public static InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // Under the InputFilter contract, source[start, end) is the text about to be inserted;
        // only its digits are collected.
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isDigit(source.charAt(i))) {
                digits.append(source.charAt(i));
            }
        }
        // Returning null accepts the insertion unchanged; otherwise the digits replace it. For
        // example, pasting "+1 555" (6 characters, 4 digits) inserts "1555", and typing a letter
        // inserts nothing.
        return digits.length() == end - start ? null : digits;
    };

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which counts as not
        // connected.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean checkGPSisOnOrNot(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on still returns
        // false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * True only when every permission in the list is granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array has nothing to check and returns true; the first permission not granted
        // returns false at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The FCM token the messaging service keeps in the "FireBase" preferences under "regId".
     */
    public static String getFireBaseToken(Context context) {
        // Returns "" when nothing has been stored under regId yet.
        return context.getSharedPreferences("FireBase", Context.MODE_PRIVATE).getString("regId", "");
    }

    /**
     * OneSignal's id of this device's push subscription.
     */
    public static String getOnesignalToken() {
        return OneSignal.getUser().getPushSubscription().getId();
    }

    /**
     * Loads the image at this path scaled down to at most 1024 px a side and turned upright by its
     * EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample until both sides fit. 4000x3000 is 4000 wide at 1 and 2000 at 2, then
        // 1000x750 at 4, where the loop stops.
        while (options.outWidth / options.inSampleSize > MAX_IMAGE_SIZE
                || options.outHeight / options.inSampleSize > MAX_IMAGE_SIZE) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        // A file with no orientation tag reads as ORIENTATION_NORMAL. Like mirrored or transposed
        // values, it falls to the default branch and the decoded bitmap is returned unrotated.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Passing true smooths the rotated pixels; at 90 or 270 degrees the result has its width
        // and height swapped.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The unrotated copy is no longer needed, so its pixels are freed before the rotated one
        // is returned.
        bitmap.recycle();
        return rotated;
    }
}
