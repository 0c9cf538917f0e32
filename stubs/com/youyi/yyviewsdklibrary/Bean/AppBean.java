// Stand-in written for this project for the maker's private yyviewsdklibrary: a chosen app.
package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

public class AppBean {
    private final String packageName;
    private final String appName;
    private final Drawable appIcon;

    public AppBean(String packageName, String appName, Drawable appIcon) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
