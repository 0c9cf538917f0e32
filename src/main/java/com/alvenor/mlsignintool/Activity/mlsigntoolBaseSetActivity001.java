/*
 * Reads the floating ball switch, size, alpha, stored X and Y and the first-run value from
 * DataUtil once in onCreate and shows them as one text block through showText; the text does not
 * refresh while the screen is open.
 */
package com.alvenor.mlsignintool.Activity;

import android.os.Bundle;

import com.alvenor.mlsignintool.Util.DataUtil;

/**
 * Debug-only: the base settings the app holds, read-only.
 */
public class mlsigntoolBaseSetActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("基础设置");
        showText("悬浮球：" + (DataUtil.getShowBall(this) ? "开" : "关")
                + "\n悬浮球大小：" + DataUtil.getSize(this)
                + "\n悬浮球透明度：" + DataUtil.getAlpha(this)
                + "\nX：" + DataUtil.getlocation(this, "X")
                + "\nY：" + DataUtil.getlocation(this, "Y")
                + "\n首次运行：" + DataUtil.getFisrtData(this));
    }
}
