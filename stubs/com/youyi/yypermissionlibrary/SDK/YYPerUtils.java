// Stand-in written for this project for the maker's private yypermissionlibrary: real grant states and the overlay setting.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.youyi.yyviewsdklibrary.YYSDK;

public class YYPerUtils {
    public static void cameraThree(Context context, String reason, OnPerListener listener) {
        answer(context, Manifest.permission.CAMERA, reason, listener);
    }

    public static void callThree(Context context, String reason, OnPerListener listener) {
        answer(context, Manifest.permission.CALL_PHONE, reason, listener);
    }

    public static void sdMIThree(Context context, String reason, OnPerListener listener) {
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        answer(context, permission, reason, listener);
    }

    private static void answer(Context context, String permission, String reason, OnPerListener listener) {
        boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        listener.result(granted, reason);
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(YYSDK.getContext());
    }

    public static void openOp() {
        Context context = YYSDK.getContext();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasSystemSetting() {
        return Settings.System.canWrite(YYSDK.getContext());
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
