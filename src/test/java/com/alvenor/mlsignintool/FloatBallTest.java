/*
 * Robolectric tests of the floating ball, built on AppCase. Each test first writes its state into
 * DataUtil preferences and Robolectric shadows (overlay permission, saved actions, stored
 * position, size, alpha) and only then starts the main screen. The ball is then found among the
 * windows held by the shadow window manager, and the test checks its layout and look or clicks it
 * to run an action. The last test long-presses bt_left and builds each started intent into the
 * debug screen it names.
 */
package com.alvenor.mlsignintool;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Activity.ActionSettingActivity;
import com.alvenor.mlsignintool.Activity.mlsigntoolBaseSetActivity001;
import com.alvenor.mlsignintool.Activity.mulinsigntoolsysappYYUserActivity001;
import com.alvenor.mlsignintool.Util.DataUtil;
import com.alvenor.mlsignintool.Util.DpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FloatBallTest extends AppCase {

    /**
     * The ball is picked out only by being an ImageView added to the window manager, so any other
     * ImageView window would also be counted and fail the size check of 1.
     */
    private List<View> balls() {
        List<View> balls = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof ImageView) {
                balls.add(view);
            }
        }
        return balls;
    }

    private static String text(Activity activity) {
        TextView text = content(activity);
        return text.getText().toString();
    }

    @Test
    public void ballShowsOnceAndRunsAChosenAction() {
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setShowBall(app, true);
        DataUtil.setFisrtData(app, false);
        DataUtil.setlocation(app, 40, "X");
        DataUtil.setlocation(app, 60, "Y");
        // Saved in this order, the web action is row 1 of the dialog list, which choose(1) picks
        // below.
        save(ActionEnum.SYSTEM_GOTO_WIFI, "wifi", null, 0);
        save(ActionEnum.TOOL_WEB, "web", "https://example.com", 0);
        startMain();
        // Starting twice checks that a second start does not add a second ball window.
        startMain();
        assertEquals(1, balls().size());
        View ball = balls().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(40, params.x);
        assertEquals(60, params.y);

        // A click opens a list dialog of both saved actions; choosing the web one starts an intent
        // whose data is its stored URL.
        ball.performClick();
        assertEquals(2, dialog().getListView().getCount());
        choose(1);
        assertEquals("https://example.com", nextStarted().getDataString());
    }

    @Test
    public void settingsAreStoredShownAgainAndReachTheBall() {
        // The seek bars are children 1 and 3 of the content layout; a second, fresh instance reads
        // back 80 and 400, so each value is stored as soon as its progress changes.
        LinearLayout layout = content(Robolectric.buildActivity(ActionSettingActivity.class).setup().get());
        ((SeekBar) layout.getChildAt(1)).setProgress(80);
        ((SeekBar) layout.getChildAt(3)).setProgress(400);
        layout = content(Robolectric.buildActivity(ActionSettingActivity.class).setup().get());
        assertEquals(80, ((SeekBar) layout.getChildAt(1)).getProgress());
        assertEquals(400, ((SeekBar) layout.getChildAt(3)).getProgress());

        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setShowBall(app, true);
        DataUtil.setFisrtData(app, false);
        startMain();
        View ball = balls().get(0);
        // Worked numbers: alpha progress 400 gives a view alpha of 0.4, consistent with dividing
        // by 1000, and size progress 80 becomes a minimum width of 80 dp converted to pixels.
        assertEquals(0.4f, ball.getAlpha(), 0.001);
        assertEquals(DpUtil.dip2px(app, 80), ball.getMinimumWidth());
    }

    @Test
    public void debugLongPressOpensBothDebugScreens() {
        DataUtil.setFisrtData(app, false);
        DataUtil.setSize(app, 120);
        startMain().findViewById(R.id.bt_left).performLongClick();
        // Each intent from the long press is passed to buildActivity in the order it was started,
        // base screen first, then the user screen.
        Activity base = Robolectric.buildActivity(mlsigntoolBaseSetActivity001.class, nextStarted()).setup().get();
        assertTrue(text(base).contains("悬浮球大小：120"));
        Activity user = Robolectric.buildActivity(mulinsigntoolsysappYYUserActivity001.class, nextStarted()).setup().get();
        assertTrue(text(user).contains("型号：" + Build.MODEL));
    }
}
