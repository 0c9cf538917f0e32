// Stand-in written for this project for the maker's private ZxingSdk: decodes the newest DCIM/Camera picture with ZXing.
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

public class ZxingSdk {
    public interface OnZxingResultListener {
        void result(String s);
    }

    public static ZxingSdk getInstance(Context context) {
        return new ZxingSdk();
    }

    public void startScan(boolean b, OnZxingResultListener l) {
        File newest = newestImage();
        Bitmap bmp = newest == null ? null : BitmapFactory.decodeFile(newest.getAbsolutePath());
        if (bmp == null) {
            l.result("");
            return;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = "";
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(
                    new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception noCode) {
            // no code found: report ""
        }
        l.result(text);
    }

    private static File newestImage() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File[] files = dir.listFiles();
        File best = null;
        for (File f : files == null ? new File[0] : files) {
            String n = f.getName().toLowerCase();
            boolean image = n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp");
            if (f.isFile() && image && (best == null || f.lastModified() > best.lastModified())) {
                best = f;
            }
        }
        return best;
    }
}
