// Stand-in written for this project for the maker's private ZxingSdk: decodes the newest DCIM/Camera picture with ZXing.
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;

import java.util.List;

public class ZxingSdk {
    public interface OnZxingResultListener {
        void result(String s);
    }

    public static ZxingSdk getInstance(Context context) {
        return new ZxingSdk();
    }

    public void startScan(boolean b, OnZxingResultListener l) {
        List<Photo> newest = YYChoseSDK.newestImages(1);
        Bitmap bmp = newest.isEmpty() ? null : BitmapFactory.decodeFile(newest.get(0).path);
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
}
