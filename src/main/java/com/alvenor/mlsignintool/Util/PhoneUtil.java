/*
 * Reports device and app facts: brand, model and Android release from Build, an identifier for the
 * device, and the app's version name. getIMEI tries the telephony device id first. It falls back
 * to the secure Android id whenever that call throws or yields nothing.
 */
package com.alvenor.mlsignintool.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alvenor.mlsignintool.AD.MyApp;

public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id where the system still hands it out, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            // Not allowed for apps since Android 10, or no permission.
        }
        // TextUtils.isEmpty catches both the null left by a caught exception and an empty id.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // An empty string is returned whenever the package lookup throws.
            return "";
        }
    }
}
