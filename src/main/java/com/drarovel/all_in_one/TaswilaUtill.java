/*
 * Static helpers with no shared state. One builds a six-digit numeric code from SecureRandom, and
 * two format or parse dates with the same 24-hour pattern. The rest check the runtime: whether the
 * app is debuggable, which store installed it, whether it runs on an emulator, and whether Play
 * services are available.
 */
package com.drarovel.all_in_one;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.EmulatorDetector;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import unnamed.PlayServicesChecker;
import unnamed.PlayServicesVersion;

public class TaswilaUtill {

    private static final String PLAY_STORE_APP_ID = "com.android.vending";
    private static final String APP_GALLERY_APP_ID = "com.huawei.appmarket";
    public static String getRandomString() {
        char[] chars = "1234567890".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        // Each of the six positions takes any digit from 0 to 9, so codes like "042917" with a
        // leading zero occur, out of 1,000,000 possible values.
        for (int i = 0; i < 6; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }
    // Get the current date
    public static String getCurrentDate() {

        Date todaysDate = new Date();
        // Locale.ENGLISH keeps the output in ASCII digits whatever the device locale is, and HH
        // gives a 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        String formattedDate = formatter.format(todaysDate);
        Log.i("Formatted Date: ", formattedDate);

        return formattedDate;
    }

    public static Date getDateFromString(String startDate) {
        // Set to now before parsing, so a null string or one that does not match yyyy-MM-dd
        // HH:mm:ss yields the current time instead of an exception.
        Date todaysDate = new Date();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            todaysDate = formatter.parse(startDate);

        }catch (Exception e){

        }
        return todaysDate;
    }

    public static boolean checkDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


    public static boolean verifyInstaller(Context context) {
        final String installer = context.getPackageManager()
                .getInstallerPackageName(context.getPackageName());
        // A null installer, as for apps installed outside a store, gives false. Any installer name
        // that starts with either store id passes.
        return installer != null && (installer.startsWith(PLAY_STORE_APP_ID) || installer.startsWith(APP_GALLERY_APP_ID));

    }


    public static boolean checkEmulator(Context context) {
        return EmulatorDetector.isEmulator(context);
    }

    private static String getSystemProperty(String propName) throws Exception {
        Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
        Method get = SystemProperties.getMethod("get", String.class);
        // get is static, so the Class object passed as the receiver is ignored.
        return (String) get.invoke(SystemProperties, propName);
    }

    public static boolean isGMS(Context context){
        PlayServicesChecker gAPI = PlayServicesChecker.INSTANCE;
        int isAvailable = gAPI.checkAvailability(context, PlayServicesVersion.REQUIRED_VERSION);
        // Only a result of 0 from the availability check counts as available; every other code
        // gives false.
        if (isAvailable == 0) {
            return true;
        }
        return false;
    }


}
