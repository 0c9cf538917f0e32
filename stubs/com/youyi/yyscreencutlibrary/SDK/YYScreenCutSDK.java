// Stand-in written for this project for the maker's private yyscreencutlibrary: draws an Activity's window into a bitmap.
package com.youyi.yyscreencutlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws an Activity's decor view into an ARGB_8888 bitmap, cropped to the rect if one is given,
 * and reports it synchronously. A non-Activity context or a window with zero size reports false
 * with a null bitmap.
 */
public class YYScreenCutSDK {
    private static final YYScreenCutSDK INSTANCE = new YYScreenCutSDK();

    public interface OnCutListener {
        void result(boolean b, Bitmap bitmap);
    }

    public static YYScreenCutSDK getInstance() {
        return INSTANCE;
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        View decor = context instanceof Activity && ((Activity) context).getWindow() != null
                ? ((Activity) context).getWindow().getDecorView() : null;
        if (decor == null || decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            listener.result(false, null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        if (rect != null) {
            bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        }
        listener.result(true, bitmap);
    }
}
