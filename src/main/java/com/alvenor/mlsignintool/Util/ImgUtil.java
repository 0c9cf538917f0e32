package com.alvenor.mlsignintool.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.alvenor.mlsignintool.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Null when the string is not a Base64 image.
     */
    public static Bitmap stringToBitMap(String string) {
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the icon string (bitmapToString) when it holds an image, else the drawable img.
     */
    public static void showIcon(ImageView view, String iconString, int img) {
        Bitmap icon = TextUtils.isEmpty(iconString) ? null : stringToBitMap(iconString);
        if (icon != null) {
            view.setImageBitmap(icon);
        } else {
            view.setImageResource(img);
        }
    }

    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        return save(bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    public static String saveBitmpToAPPFilePng(Bitmap bitmap, String name) {
        return save(bitmap, name + ".png", Bitmap.CompressFormat.PNG);
    }

    /**
     * Writes the bitmap into the app's files folder and returns the file's path, or null on
     * failure.
     */
    private static String save(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        try {
            File file = new File(MyApp.getContext().getFilesDir(), fileName);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales to the given width, keeping the aspect ratio.
     */
    public static Bitmap zoomImgWidth(Bitmap bitmap, int width) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
