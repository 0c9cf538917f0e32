/*
 * Gathers device and app details from PhoneUtil once in onCreate and shows them as line-separated
 * text through showText; nothing is written or refreshed while the screen is open.
 */
package com.alvenor.mlsignintool.Activity;

import android.os.Bundle;

import com.alvenor.mlsignintool.Util.PhoneUtil;

/**
 * Debug-only: the user information the app holds, read-only.
 */
public class mulinsigntoolsysappYYUserActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用户信息");
        showText("设备ID：" + PhoneUtil.getIMEI(this)
                + "\n品牌：" + PhoneUtil.getBrand()
                + "\n型号：" + PhoneUtil.getModel()
                + "\nAndroid版本：" + PhoneUtil.getSystemVersion()
                + "\nAPP版本：" + PhoneUtil.getAPPVersion());
    }
}
