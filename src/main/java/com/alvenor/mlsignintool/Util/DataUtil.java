/*
 * Every read and write goes to one private SharedPreferences file named by NAME, with each setting
 * under its own key. When a key was never written, the getter returns its default. Setters use
 * apply(), so the next getter sees the new value at once while the disk write finishes later.
 */
package com.alvenor.mlsignintool.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: floating-ball switch, place, size and alpha, the first-run flag and
 * whether the call-permission notice was confirmed.
 */
public class DataUtil {
    /**
     * Changing this file name leaves the stored settings behind, and every getter would fall back
     * to its default.
     */
    private static final String NAME = "DataUtil";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getShowBall(Context context) {
        return sp(context).getBoolean("ShowBall", false);
    }

    public static void setShowBall(Context context, boolean value) {
        sp(context).edit().putBoolean("ShowBall", value).apply();
    }

    public static boolean getFisrtData(Context context) {
        // Defaults to true until something stores false, so a fresh install reads as a first run.
        return sp(context).getBoolean("FisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("FisrtData", value).apply();
    }

    /**
     * type is "X" or "Y".
     */
    public static int getlocation(Context context, String type) {
        // The key is "location" plus type, for example "locationX". Any other type reads its own
        // key, with default 0.
        return sp(context).getInt("location" + type, 0);
    }

    public static void setlocation(Context context, int value, String type) {
        sp(context).edit().putInt("location" + type, value).apply();
    }

    /**
     * The floating ball's size in dp.
     */
    public static int getSize(Context context) {
        return sp(context).getInt("Size", 150);
    }

    public static void setSize(Context context, int value) {
        sp(context).edit().putInt("Size", value).apply();
    }

    /**
     * The floating ball's alpha, 0..1000.
     */
    public static int getAlpha(Context context) {
        // The default, 1000, is the top of the 0..1000 range.
        return sp(context).getInt("Alpha", 1000);
    }

    public static void setAlpha(Context context, int value) {
        sp(context).edit().putInt("Alpha", value).apply();
    }

    public static boolean getHasPer(Context context) {
        // False until setHasPer(true) is stored.
        return sp(context).getBoolean("HasPer", false);
    }

    public static void setHasPer(Context context, boolean value) {
        sp(context).edit().putBoolean("HasPer", value).apply();
    }
}
