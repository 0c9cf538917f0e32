// Stand-in written for this project for the maker's private yyfloatviewlibrary: one floating overlay view.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK INSTANCE = new YYFloatViewSDK();

    private Context context;
    private View view;
    private int x;
    private int y;
    private boolean shown;

    public static YYFloatViewSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, View view, int x, int y) {
        if (shown && this.view != null) {
            try {
                windowManager().removeView(this.view);
            } catch (Exception ignored) {
            }
        }
        shown = false;
        this.context = context;
        this.view = view;
        this.x = x;
        this.y = y;
    }

    // The tag is the caller's mode name; it is not otherwise used here.
    public void show(String tag) {
        if (context == null || view == null || shown || view.getParent() != null) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        windowManager().addView(view, lp);
        shown = true;
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
