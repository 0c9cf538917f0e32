package com.alvenor.mlsignintool.Bean.SQL;

/**
 * What an action needs beyond its type: an app's package and name, a text (address, number,
 * intent action, appId, file path or words) or a progress number.
 */
public class DetailBean {
    private String packName;
    private String appName;
    private String text;
    private int progress;

    public DetailBean(String packName, String appName, String text, int progress) {
        this.packName = packName;
        this.appName = appName;
        this.text = text;
        this.progress = progress;
    }

    public String getPackName() {
        return packName;
    }

    public String getAppName() {
        return appName;
    }

    public String getText() {
        return text;
    }

    public int getProgress() {
        return progress;
    }
}
