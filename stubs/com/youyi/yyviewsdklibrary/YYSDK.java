// Stand-in written for this project for the maker's private yyviewsdklibrary: shared context, toasts, app chooser, share pages.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the application context set by init, which getContext and the toast helpers rely on, so
 * init must run before any toast. choseAPP lists launcher activities sorted by display name in a
 * dialog and reports the picked app. It reports false with null on the negative button or on
 * cancel, and shows the dialog as an overlay when the context is not an Activity. The share jumps
 * open a page by intent and ignore any failure.
 */
public class YYSDK {
    private static Context sContext;
    private static final YYSDK INSTANCE = new YYSDK();

    public enum YToastEnum { success, warn, err }

    public interface OnAppChoseListener {
        void result(boolean permit, AppBean appBean);
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public static void toast(YToastEnum type, String msg) {
        if (type == YToastEnum.success) {
            ToastUtil.success(msg);
        } else if (type == YToastEnum.warn) {
            ToastUtil.warning(msg);
        } else {
            ToastUtil.err(msg);
        }
    }

    // Release-signature check. The maker's key is not available here, so this always returns false.
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void choseAPP(Context context, String title, final OnAppChoseListener listener) {
        final PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> apps = new ArrayList<ResolveInfo>(pm.queryIntentActivities(main, 0));
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        String[] labels = new String[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(apps.get(i).loadLabel(pm));
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ResolveInfo ri = apps.get(which);
                        listener.result(true, new AppBean(ri.activityInfo.packageName,
                                String.valueOf(ri.loadLabel(pm)), ri.loadIcon(pm)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(false, null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.result(false, null);
                    }
                })
                .create();
        if (!(context instanceof Activity) && dialog.getWindow() != null) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    public void jumpShareList(Context context) {
        openPage(context, "https://share.example/list.html");
    }

    public void jumpShareSDK(Context context) {
        openPage(context, "https://share.example/sdk.html");
    }

    private static void openPage(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
