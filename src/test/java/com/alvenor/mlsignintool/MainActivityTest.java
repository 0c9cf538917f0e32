/*
 * Robolectric tests of the main screen, built on AppCase. Each test saves actions or sets shadows
 * (overlay permission, network, Build fields) before startMain, then clicks views by id and checks
 * the result: the grid or the empty placeholder, the search filter, first-start setup, the ball
 * switch, drawer links and confirm dialogs. Started activities are taken in order with
 * nextStarted, and a page is checked more closely by building it from that intent.
 */
package com.alvenor.mlsignintool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvenor.mlsignintool.AD.ADSDK;
import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Activity.ActionChoseTypeActivity;
import com.alvenor.mlsignintool.Activity.ActionH5Activity;
import com.alvenor.mlsignintool.Activity.ActionSettingActivity;
import com.alvenor.mlsignintool.Activity.MainActivity;
import com.alvenor.mlsignintool.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppCase {

    /**
     * Reads the name from the grid child at this index, so the index counts laid-out child views,
     * not adapter positions.
     */
    private static String cellName(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.id_name)).getText().toString();
    }

    @Test
    public void mainScreenShowsSavedActionsOrTheEmptyPlaceholder() {
        MainActivity empty = startMain();
        // With nothing saved, the placeholder shows, the grid is gone, and the version line
        // carries version name 1.0.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recycler_view).getVisibility());
        assertEquals("版本号：1.0", ((TextView) empty.findViewById(R.id.id_version)).getText().toString());

        save(ActionEnum.TOOL_WEB, "打开网页：百度", "https://www.baidu.com", 0);
        save(ActionEnum.SYSTEM_WIFI, "wifi控制", null, 0);
        // Actions are read when the screen starts, so a new start is needed after saving; cell 1
        // shows the second saved action.
        RecyclerView grid = grid(startMain());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("wifi控制", cellName(grid, 1));
    }

    @Test
    public void searchShowsMatchingActionsHighlightedAndClearingShowsAll() {
        save(ActionEnum.TOOL_WEB, "打开网页：百度", "https://www.baidu.com", 0);
        save(ActionEnum.SYSTEM_WIFI, "wifi控制", null, 0);
        MainActivity activity = startMain();
        TextView search = activity.findViewById(R.id.id_search_view);
        // Typing filters the grid at once to the one name containing the text, and that match is
        // coloured by a ForegroundColorSpan covering exactly the typed text; an empty query brings
        // both actions back.
        search.setText("网页");
        RecyclerView grid = grid(activity);
        assertEquals(1, grid.getAdapter().getItemCount());
        Spanned name = (Spanned) ((TextView) grid.getChildAt(0).findViewById(R.id.id_name)).getText();
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals("网页", name.subSequence(name.getSpanStart(span), name.getSpanEnd(span)).toString());
        search.setText("");
        assertEquals(2, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void firstRunStoresDefaultsAndCopiesRawFilesOnce() throws Exception {
        // The first start stores defaults (position 300 by 300, size 150, alpha 1000) and copies
        // ding.wav into the files dir, work the test has to poll for. After the file is deleted, a
        // second start still leaves it missing 500 ms later.
        startMain();
        waitFirstRunDone();
        assertEquals(300, DataUtil.getlocation(app, "X"));
        assertEquals(300, DataUtil.getlocation(app, "Y"));
        assertEquals(150, DataUtil.getSize(app));
        assertEquals(1000, DataUtil.getAlpha(app));
        File sound = new File(app.getFilesDir(), "ding.wav");
        assertTrue(sound.length() > 0);
        sound.delete();
        startMain();
        Thread.sleep(500);
        assertFalse(sound.exists());
    }

    /**
     * Polls the first-run flag up to 100 times at 50 ms, about 5 seconds, and fails if it is still
     * true after that.
     */
    private void waitFirstRunDone() throws InterruptedException {
        for (int i = 0; i < 100 && DataUtil.getFisrtData(app); i++) {
            Thread.sleep(50);
        }
        assertFalse(DataUtil.getFisrtData(app));
    }

    @Test
    public void ballSwitchNeedsOverlayPermissionAndStoresTheChoice() {
        // The raw preferences file is read so a missing ShowBall key can be told apart from a
        // stored false.
        SharedPreferences prefs = app.getSharedPreferences("DataUtil", 0);
        MainActivity activity = startMain();
        MyNameDetailView ballSwitch = activity.findViewById(R.id.id_open_layout);
        // Without overlay permission, a click shows a toast and opens the overlay permission
        // settings; the switch stays off and nothing is stored.
        ballSwitch.performClick();
        assertEquals("请先打开悬浮权限！", toast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertFalse(ballSwitch.isChecked());
        assertFalse(prefs.contains("ShowBall"));

        ShadowSettings.setCanDrawOverlays(true);
        // With permission, each click flips the stored value; reading with a default of true
        // proves that false was really written.
        ballSwitch.performClick();
        assertTrue(DataUtil.getShowBall(app));
        ballSwitch.performClick();
        assertFalse(prefs.getBoolean("ShowBall", true));

        DataUtil.setShowBall(app, true);
        assertTrue(((MyNameDetailView) startMain().findViewById(R.id.id_open_layout)).isChecked());
    }

    @Test
    public void signatureCheckClosesOnlyANonDebugStart() {
        // A plain Robolectric build of MainActivity is finishing right after setup, while the
        // start made by startMain is not.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        assertFalse(startMain().isFinishing());
    }

    @Test
    public void drawerRowsOpenTheirPages() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.bt_left).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.id_drawlayout);
        // The drawer opens with an animation, so the loop advances the clock in 16 ms steps and
        // calls computeScroll, up to 50 times, until it reports open.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(Gravity.START); i++) {
            idle(16);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The privacy row starts ActionH5Activity with a title extra; built from that intent, the
        // page shows it as its title and loads ADSDK.HOST plus /private.html into its WebView. The
        // server row passes its page in the url extra.
        activity.findViewById(R.id.id_private).performClick();
        Intent page = nextStarted();
        assertEquals(ActionH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("《隐私政策》", page.getStringExtra("title"));
        ActionH5Activity h5 = Robolectric.buildActivity(ActionH5Activity.class, page).setup().get();
        assertEquals("《隐私政策》", h5.getTitle().toString());
        WebView webView = content(h5);
        assertEquals(ADSDK.HOST + "/private.html", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.id_server).performClick();
        assertEquals(ADSDK.HOST + "/server.html", nextStarted().getStringExtra("url"));

        // By default the update button opens the store page for this package id; with
        // Build.MANUFACTURER set to Xiaomi by reflection, it opens a store search by app name
        // instead.
        activity.findViewById(R.id.id_bt_update).performClick();
        assertEquals("market://details?id=com.alvenor.mlsignintool", nextStarted().getDataString());
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        activity.findViewById(R.id.id_bt_update).performClick();
        assertEquals("market://search?q=一键签到工具", nextStarted().getDataString());

        activity.findViewById(R.id.bt_share_list).performClick();
        assertEquals("https://share.example/list.html", nextStarted().getDataString());
        activity.findViewById(R.id.bt_share_sdk).performClick();
        assertEquals("https://share.example/sdk.html", nextStarted().getDataString());
    }

    @Test
    public void feedbackAndExitAskFirst() {
        MainActivity activity = startMain();
        // Both rows ask first. -2 and -1 match DialogInterface.BUTTON_NEGATIVE and
        // BUTTON_POSITIVE: negative starts nothing or keeps the screen open, while positive sends
        // a SENDTO mail, whose subject carries the version and whose text starts with the brand,
        // or finishes the activity.
        activity.findViewById(R.id.id_bt_quetion).performClick();
        press(-2);
        assertNull(nextStarted());
        activity.findViewById(R.id.id_bt_quetion).performClick();
        press(-1);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("问题反馈-版本号：1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("【手机品牌】:" + Build.BRAND));

        activity.findViewById(R.id.id_bt_exit).performClick();
        press(-2);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.id_bt_exit).performClick();
        press(-1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addNeedsNetworkAndMoreOpensSettings() {
        MainActivity activity = startMain();
        // With a network, add opens ActionChoseTypeActivity and more opens ActionSettingActivity;
        // once the active network info is null, add only shows a toast and starts nothing.
        activity.findViewById(R.id.bt_add_action).performClick();
        assertEquals(ActionChoseTypeActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.bt_more).performClick();
        assertEquals(ActionSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.bt_add_action).performClick();
        assertEquals("请先打开网络", toast());
        assertNull(nextStarted());
    }
}
