// Stand-in written for this project for the maker's private yyviewsdklibrary: short toasts on the app context.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    public static void err(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(YYSDK.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
