/*
 * Lists the six categories an action can belong to. Each constant holds a display label, a
 * drawable resource, a color resource and the Activity class used to add an action of that
 * category. The fields are fixed by the constructor, and the setters change them on the shared
 * constant.
 */
package com.alvenor.mlsignintool.Action;

import com.alvenor.mlsignintool.Activity.ActionAddAppActivity;
import com.alvenor.mlsignintool.Activity.ActionAddSystemActivity;
import com.alvenor.mlsignintool.Activity.ActionAddToolActivity;
import com.alvenor.mlsignintool.Activity.ActionAddWxActivity;
import com.alvenor.mlsignintool.Activity.ActionAddZfbActivity;
import com.alvenor.mlsignintool.Activity.ActionAddZxingActivity;
import com.alvenor.mlsignintool.R;

public enum ModelEnum {

    Tool("效率工具", R.drawable.icc_group_tool,R.color.acolor01, ActionAddToolActivity.class),
    Wx("微信相关", R.drawable.icc_wxicon,R.color.wx_color,  ActionAddWxActivity.class),
    Zfb("支付宝相关", R.drawable.icc_pay_zfb,R.color.zfb_color,  ActionAddZfbActivity.class),
    APP("打开应用", R.drawable.icc_group_app,R.color.acolor03, ActionAddAppActivity.class),
    Zxing("快捷扫码", R.drawable.icc_home_zxing,R.color.acolor04, ActionAddZxingActivity.class),
    System("系统控制", R.drawable.icc_group_setting,R.color.acolor02, ActionAddSystemActivity.class);

    private String name;
    private int img;
    private int color;
    private Class<?> cls;

    /**
     * Each constant is built once per process, so these values hold until a setter replaces them.
     */
    ModelEnum(String name, int img, int color, Class<?> cls) {
        this.name = name;
        this.img = img;
        this.color = color;
        this.cls = cls;
    }

    public String getName() {
        return name;
    }

    /**
     * An enum constant is a process-wide singleton, so a setter changes the value for every user
     * of that constant, and the change lasts until the process ends.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Returns an Activity class, not an instance.
     */
    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }
}
