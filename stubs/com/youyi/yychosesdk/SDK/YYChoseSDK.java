// Stand-in written for this project for the maker's private yychosesdk: newest DCIM/Camera pictures stand for a shot or a pick.
package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class YYChoseSDK {
    public interface OnSelectListener {
        void onResult(ArrayList<Photo> images, boolean permit);
        void onCancel();
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK();
    }

    public void camera(OnSelectListener listener) {
        deliver(newestImages(1), listener);
    }

    public void chosePic(boolean isVideo, int limit, OnSelectListener listener) {
        deliver(newestImages(limit), listener);
    }

    private static void deliver(ArrayList<Photo> photos, OnSelectListener listener) {
        if (photos.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(photos, true);
        }
    }

    // Image files in DCIM/Camera, newest first, at most limit (the scan stand-in reads them too).
    public static ArrayList<Photo> newestImages(int limit) {
        ArrayList<Photo> result = new ArrayList<Photo>();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File f : files) {
            if (result.size() >= limit) {
                break;
            }
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                    || name.endsWith(".png") || name.endsWith(".webp"))) {
                result.add(new Photo(f.getAbsolutePath()));
            }
        }
        return result;
    }
}
