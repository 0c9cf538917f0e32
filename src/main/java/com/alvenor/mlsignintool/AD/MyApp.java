/*
 * Application subclass that keeps a static handle to itself for app-wide context, records every
 * live activity through lifecycle callbacks so exit can finish them, and builds the floating ball.
 * onCreate must run first, since getContext and getInstance both go through mMyApp, which onCreate
 * sets. When the ball is tapped, it reads the saved actions from ActionBeanSqlUtil and shows them
 * in a LayoutDialogUtil menu. The chosen one goes to DoActionSDK, run with the application
 * context.
 */
package com.alvenor.mlsignintool.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Action.DoActionSDK;
import com.alvenor.mlsignintool.Bean.SQL.ActionBean;
import com.alvenor.mlsignintool.Bean.SQL.ActionBeanSqlUtil;
import com.alvenor.mlsignintool.R;
import com.alvenor.mlsignintool.Util.DataUtil;
import com.alvenor.mlsignintool.Util.DpUtil;
import com.alvenor.mlsignintool.Util.LayoutDialogUtil;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Set in onCreate; before that it is null and getContext would throw NullPointerException.
     */
    private static MyApp mMyApp;
    /**
     * What the Wi-Fi, Bluetooth and torch toggles last switched to.
     */
    public static boolean isOpenWifi;
    public static boolean isOpenBlue;
    public static boolean isOpenLight;

    /**
     * Activities between onActivityCreated and onActivityDestroyed, in creation order; read only
     * by exit.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return mMyApp.getApplicationContext();
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        YYSDK.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }

    /**
     * Builds the floating ball (the app's icon at the stored size and alpha) and hands it to the
     * float view at the stored place. A tap lists every saved action and runs the chosen one.
     */
    public void showFloatView() {
        ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.ic_launcher);
        // The stored size is in dp; DpUtil turns it into pixels for this display before it becomes
        // the minimum width and height.
        int size = DpUtil.dip2px(this, DataUtil.getSize(this));
        ball.setMinimumWidth(size);
        ball.setMinimumHeight(size);
        ball.setScaleType(ImageView.ScaleType.FIT_XY);
        // Stored alpha runs 0 to 1000 (the settings seek bar's range), so a stored 500 gives 0.5
        // and 0 makes the ball invisible.
        ball.setAlpha(DataUtil.getAlpha(this) / 1000f);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read afresh on each tap, so the menu shows actions added or deleted after the
                // ball was built.
                final List<ActionBean> actionList = ActionBeanSqlUtil.getInstance().searchAll();
                List<LayoutDialogUtil.MenuBean> menu = new ArrayList<>();
                for (ActionBean bean : actionList) {
                    // Entries are added in list order, so a menu position is also an index into
                    // actionList; valueOf throws if a stored type is not an ActionEnum name.
                    menu.add(new LayoutDialogUtil.MenuBean(ActionEnum.valueOf(bean.getActionType()).getActionImg(), bean.getActionName(), bean.getActionIcon()));
                }
                LayoutDialogUtil.getInstance().buttomMenuDialog(getContext(), menu, new LayoutDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int position) {
                        DoActionSDK.getInstance().doAction(getContext(), actionList.get(position));
                    }
                }, false);
            }
        });
        YYFloatViewSDK.getInstance().init(this, ball, DataUtil.getlocation(this, "X"), DataUtil.getlocation(this, "Y"));
    }

    /**
     * Closes every open screen of the app.
     */
    public void exit() {
        // Loops over a copy, since each finish leads to onActivityDestroyed removing that activity
        // from mActivityList.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
