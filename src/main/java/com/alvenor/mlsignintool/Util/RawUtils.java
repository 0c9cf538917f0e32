/*
 * Unpacks every bundled raw resource into internal storage. It enumerates R.raw's fields by
 * reflection and reads each one as a resource id. It then asks the resources for that id's file
 * path to recover the original file name. Finally it streams the bytes across in 8 KB chunks,
 * replacing any file of that name.
 */
package com.alvenor.mlsignintool.Util;

import android.content.Context;
import android.util.TypedValue;

import com.alvenor.mlsignintool.AD.MyApp;
import com.alvenor.mlsignintool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class RawUtils {

    /**
     * Copies every res/raw resource into the app's files folder under its file name (with its
     * extension, so players can tell the format).
     */
    public static void getAllRawFile() {
        Context context = MyApp.getContext();
        for (Field field : R.raw.class.getFields()) {
            try {
                int id = field.getInt(null);
                TypedValue value = new TypedValue();
                context.getResources().getValue(id, value, true);
                // value.string holds the resource's path in the package, such as "res/raw/x.wav".
                // getName keeps only "x.wav".
                File out = new File(context.getFilesDir(), new File(value.string.toString()).getName());
                InputStream in = context.getResources().openRawResource(id);
                OutputStream os = new FileOutputStream(out);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
