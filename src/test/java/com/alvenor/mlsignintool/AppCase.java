package com.alvenor.mlsignintool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Activity.MainActivity;
import com.alvenor.mlsignintool.Bean.SQL.ActionBean;
import com.alvenor.mlsignintool.Bean.SQL.ActionBeanSqlUtil;
import com.alvenor.mlsignintool.Bean.SQL.DetailBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a fresh database per test, a debug-build start of the main screen (so
 * tests begin behind the signature check), and readers for what the app shows and starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected Application app;

    @Before
    public void freshApp() {
        app = RuntimeEnvironment.getApplication();
        ActionBeanSqlUtil old = ReflectionHelpers.getStaticField(ActionBeanSqlUtil.class, "ourInstance");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(ActionBeanSqlUtil.class, "ourInstance", null);
    }

    protected MainActivity startMain() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected ActionBean save(ActionEnum actionEnum, String name, String text, int progress) {
        ActionBean bean = new ActionBean(null, actionEnum.name(), name, "", new DetailBean(null, null, text, progress));
        ActionBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    /**
     * Installs a package with a launcher screen.
     */
    protected void install(String packName) {
        ComponentName main = new ComponentName(packName, packName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Saves a picture in the device's camera folder.
     */
    protected static File picture(String name, Bitmap bitmap) throws Exception {
        File file = new File(cameraFolder(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * The cells of the main grid, after a layout pass.
     */
    protected RecyclerView grid(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    protected static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Presses a button of the latest dialog (AlertDialog.BUTTON_POSITIVE is -1, NEGATIVE -2).
     */
    protected static void press(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }

    /**
     * Taps an entry of the latest dialog's list.
     */
    protected static void choose(int position) {
        dialog().getListView().performItemClick(null, position, 0);
        idle(0);
    }

    /**
     * The list of a screen that shows one (ActionChoseTypeActivity and the add screens).
     */
    protected static ListView list(Activity activity) {
        return content(activity);
    }

    /**
     * The view a screen shows as its content.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T content(Activity activity) {
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static File cameraFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        return folder;
    }
}
