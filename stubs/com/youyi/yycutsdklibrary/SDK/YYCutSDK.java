// Stand-in written for this project for the maker's private yycutsdklibrary: crops a picture to a centred square PNG.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class YYCutSDK {
    private final Context context;

    public enum CutShape { Squar }

    public interface OnYYCutListener {
        void result(boolean permit, String path, Bitmap bitmap);
    }

    private YYCutSDK(Context context) {
        this.context = context;
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK(context);
    }

    public void cut(String path, boolean b, CutShape shape, OnYYCutListener l) {
        Bitmap src = path == null ? null : BitmapFactory.decodeFile(path);
        if (src == null) {
            l.result(false, null, null);
            return;
        }
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        File out = new File(context.getFilesDir(), "cut_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            l.result(false, null, null);
            return;
        }
        l.result(true, out.getAbsolutePath(), square);
    }
}
