package com.alvenor.mlsignintool.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenor.mlsignintool.R;

import java.util.List;

/**
 * The app's dialogs. Each works from an Activity and from the application context; from the
 * latter it shows as an overlay window (the floating ball runs actions with MyApp's context).
 */
public class LayoutDialogUtil {
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * One menu entry: an icon resource, a name, and an optional icon string
     * (ImgUtil.bitmapToString) shown instead of the resource when set.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String iconString;

        public MenuBean(int img, String name, String iconString) {
            this.img = img;
            this.name = name;
            this.iconString = iconString;
        }
    }

    public interface OnMenuClickListener {
        void click(int position);
    }

    public interface OnResultClickListener {
        void result(boolean bol);
    }

    public interface OnImgMenuListener {
        void result(boolean select);
    }

    /**
     * A list of menu entries at the bottom of the screen; a tap reports the entry's position.
     */
    public void buttomMenuDialog(final Context context, final List<MenuBean> list, final OnMenuClickListener listener, boolean hasLock) {
        ArrayAdapter<MenuBean> adapter = new ArrayAdapter<MenuBean>(context, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_action, parent, false);
                MenuBean bean = list.get(position);
                ImgUtil.showIcon(view.findViewById(R.id.id_img), bean.iconString, bean.img);
                ((TextView) view.findViewById(R.id.id_name)).setText(bean.name);
                return view;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.click(which);
                }
            }
        }).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        show(context, dialog, hasLock);
    }

    /**
     * Asks a question: the right button reports true, the left one false.
     */
    public static void showSureDialog(Context context, boolean hasLock, String title, String msg, boolean cancelable, boolean outsideCancel, String left, String right, final OnResultClickListener listener) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.result(which == DialogInterface.BUTTON_POSITIVE);
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton(left, click).setPositiveButton(right, click).setCancelable(cancelable).create();
        dialog.setCanceledOnTouchOutside(outsideCancel);
        show(context, dialog, hasLock);
    }

    /**
     * Shows the image file at path at the bottom of the screen; closing it reports false.
     */
    public void buttomImgDialog(Context context, boolean hasLock, boolean cancelable, String path, final OnImgMenuListener listener) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(imageView).setCancelable(cancelable).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.result(false);
                }
            }
        }).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        show(context, dialog, hasLock);
    }

    /**
     * From a context that is no Activity the dialog becomes an overlay window. hasLock lets it show
     * over the lock screen.
     */
    private static void show(Context context, AlertDialog dialog, boolean hasLock) {
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        if (hasLock) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        dialog.show();
    }
}
