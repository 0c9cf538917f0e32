/*
 * Runs each kind of action through DoActionSDK.doAction against Robolectric's shadowed system
 * services and checks its effect. That effect is the started intent, a changed device state,
 * speech, vibration, sound, a dialog, or a warning toast. run saves the action first through
 * AppCase.save, so every action has a database id. startedUri pops the next queued started intent
 * and renders it as a URI string, so checks match fragments of it. Because started intents queue
 * up, each run that starts a screen is paired with one read; otherwise a later check would see an
 * earlier intent.
 */
package com.alvenor.mlsignintool;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Action.DoActionSDK;
import com.alvenor.mlsignintool.Bean.SQL.ActionBean;
import com.alvenor.mlsignintool.Bean.SQL.DetailBean;
import com.alvenor.mlsignintool.Util.ClickUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoActionTest extends AppCase {

    /**
     * The action's own display name serves as the saved name; only text and progress vary per
     * call.
     */
    private void run(ActionEnum actionEnum, String text, int progress) {
        DoActionSDK.getInstance().doAction(app, save(actionEnum, actionEnum.getActionName(), text, progress));
    }

    private String startedUri() {
        return nextStarted().toUri(0);
    }

    @Test
    public void intentActionsStartTheirScreens() {
        // Each package gets a launcher screen so that actions checking for their target app go on
        // to start it; the uninstalled case is covered in errorBranchesWarn.
        for (String pack : new String[]{"com.example.demo", "com.tencent.mm", "com.eg.android.AlipayGphone", "com.sankuai.meituan", "v.danmaku.bili", "com.unionpay"}) {
            install(pack);
        }
        // Each row holds the ActionEnum name, the text stored in the detail, and a fragment that
        // the started intent's URI must contain. An empty text means the action builds its intent
        // without input.
        String[][] cases = {
                {"TOOL_ZFB_SIGN", "", "alipays://platformapi/startapp?appId=68687805"},
                {"TOOL_JD_SIGN", "", "openApp.jdMobile://virtual"},
                {"TOOL_TAOBAO_SIGN", "", "taobao://m.taobao.com"},
                {"TOOL_URL_SCHEME", "weixin://dl/scan", "weixin://dl/scan"},
                {"TOOL_WEB", "https://example.com/a", "https://example.com/a"},
                {"TOOL_QQ", "10001", "uin=10001"},
                {"TOOL_SYS_INTENT", "android.settings.SOUND_SETTINGS", "action=android.settings.SOUND_SETTINGS"},
                {"TOOL_WX_SAO", "", "component=com.tencent.mm/.ui.LauncherUI"},
                {"TOOL_WX_FU", "", "launch_type_offline_wallet"},
                {"TOOL_WX_SEARCH", "", "com.tencent.mm/.plugin.fts.ui.FTSMainUI"},
                {"TOOL_WX_CODE", "", "launch_type_my_qrcode"},
                {"TOOL_WX_VIDEO", "", "launch_type_voip;"},
                {"TOOL_WX_AUDIO", "", "launch_type_voip_audio"},
                {"TOOL_ZFB_XIAO", "2021001", "alipays://platformapi/startapp?appId=2021001"},
                {"TOOL_ZFB_SAO", "", "saId=10000007"},
                {"TOOL_ZFB_SHOU", "", "saId=20000123"},
                {"TOOL_ZFB_FU", "", "saId=20000056"},
                {"TOOL_MT_SAO", "", "imeituan://www.meituan.com/scanQRCode"},
                {"TOOL_BZ_SAO", "", "bilibili://qrcode"},
                {"TOOL_YSF_SAO", "", "upwallet://native/scanCode"},
                {"SYSTEM_GOTO_SETTING", "", Settings.ACTION_SETTINGS},
                {"SYSTEM_GOTO_WIFI", "", Settings.ACTION_WIFI_SETTINGS},
                {"SYSTEM_GOTO_FLY", "", Settings.ACTION_AIRPLANE_MODE_SETTINGS},
                {"SYSTEM_GOTO_DEV", "", Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS},
                {"SYSTEM_GOTO_TF", "", Settings.ACTION_INTERNAL_STORAGE_SETTINGS},
                {"SYSTEM_GOTO_APP", "", Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS},
                {"SYSTEM_GOTO_AS", "", Settings.ACTION_ACCESSIBILITY_SETTINGS},
                {"SYSTEM_MODEL_QUEIT", "", Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS},
        };
        for (String[] c : cases) {
            run(ActionEnum.valueOf(c[0]), c[1], 0);
            String uri = startedUri();
            // The message names the action and the URI it actually started, because one assertion
            // covers every row.
            assertTrue(c[0] + " started " + uri, uri.contains(c[2]));
        }
        // APP_OPEN_NEW reads its package from the detail's packName, so it gets a hand-built bean
        // instead of run.
        DoActionSDK.getInstance().doAction(app, new ActionBean(null, "APP_OPEN_NEW", "demo", "", new DetailBean("com.example.demo", "demo", null, 0)));
        assertTrue(startedUri().contains("component=com.example.demo/.Main"));

        run(ActionEnum.TOOL_CALL, "10086", 0);
        // Without CALL_PHONE the call action shows a dialog. Pressing its positive button still
        // starts no activity.
        press(-1);
        assertNull(nextStarted());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        run(ActionEnum.TOOL_CALL, "10086", 0);
        // With the permission granted, the call goes out as ACTION_CALL on a tel: URI.
        assertTrue(startedUri().startsWith("tel:10086#Intent;action=android.intent.action.CALL"));
    }

    @Test
    public void stateActionsChangeTheDevice() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the two runs show the action toggling it from off to on and back to
        // off.
        wifi.setWifiEnabled(false);
        run(ActionEnum.SYSTEM_WIFI, null, 0);
        assertTrue(wifi.isWifiEnabled());
        run(ActionEnum.SYSTEM_WIFI, null, 0);
        assertFalse(wifi.isWifiEnabled());

        // Bluetooth is checked with BLUETOOTH_CONNECT granted in the shadow.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        run(ActionEnum.SYSTEM_BLUE, null, 0);
        assertTrue(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled());

        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // The flashlight action needs a camera registered under id "0" in the shadow, whose torch
        // mode is then checked.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        run(ActionEnum.SYSTEM_LIGHT, null, 0);
        assertTrue(shadowOf(camera).getTorchMode("0"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // progress 99 is above the music stream's maximum and the volume ends at that maximum.
        // progress 3 is within range and is set exactly.
        run(ActionEnum.SYSTEM_VOLUME_NUM, null, 99);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        run(ActionEnum.SYSTEM_VOLUME_NUM, null, 3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        run(ActionEnum.SYSTEM_SCREEN_NUM, null, 120);
        // progress is written as the system screen brightness, 120 here.
        assertEquals(120, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        // The ringer-mode checks run with notification-policy access granted.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        run(ActionEnum.SYSTEM_MODEL_VIBRARY, null, 0);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        run(ActionEnum.SYSTEM_MODEL_QUEIT, null, 0);
        // Without that access, as in the intent test, the same action opens the policy access
        // settings instead. With access, it switches to silent mode.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        run(ActionEnum.SYSTEM_MODEL_STANDER, null, 0);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void tipActionsSpeakVibratePlayAndShow() throws Exception {
        run(ActionEnum.TIP_SPEAK, "该出门了", 0);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine waits for initialisation, so the test fires onInit with SUCCESS before
        // reading the spoken text.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("该出门了", shadowOf(tts).getLastSpokenText());

        run(ActionEnum.TIP_VIBRARY, null, 2);
        // progress 2 is taken as seconds and becomes 2000 ms of vibration.
        assertEquals(2000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        String music = new File(app.getFilesDir(), "ding.wav").getPath();
        // The shadow player needs media info registered for a source: here the file path, with a
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(1000, 0));
        run(ActionEnum.TIP_MUSIC, music, 0);
        // The player is read from ClickUtils's static field, the only place playMusic keeps it.
        MediaPlayer player = ReflectionHelpers.getStaticField(ClickUtils.class, "mMediaPlayer");
        assertTrue(player.isPlaying());
        press(-1);
        // The music action shows a dialog, and pressing its positive button stops playback.
        // isReallyPlaying checks the shadow's actual state.
        assertFalse(shadowOf(player).isReallyPlaying());

        // A real 20 by 20 PNG in the camera folder gives the image dialog an existing file to
        // show.
        File img = picture("tip.png", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        run(ActionEnum.TIP_DIALOG_IMG_ONE, img.getPath(), 0);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void screenshotIsSavedAsPngAndShown() {
        // The screenshot action is started from a main-grid cell rather than through run.
        save(ActionEnum.TOOL_SHORTCUT_APP_SHARE, "全屏截图", null, 0);
        grid(startMain()).getChildAt(0).performClick();
        // idle(200) lets delayed main-looper work finish before the toast, dialog and file are
        // checked.
        idle(200);
        assertEquals("截图成功！", toast());
        assertTrue(dialog().isShowing());
        // Exactly one .png file lands in the app's files folder.
        assertEquals(1, app.getFilesDir().list((dir, name) -> name.endsWith(".png")).length);
    }

    @Test
    public void qrCodeTextShowsAndCopies() throws Exception {
        // Encodes a URL into a 200 by 200 QR matrix and paints it pixel by pixel, black for set
        // modules, so the resolver has a real code to decode.
        BitMatrix matrix = new QRCodeWriter().encode("https://qr.example/t", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The code is placed in the camera folder and camera permission is granted, which is where
        // the resolve action is expected to find it.
        picture("qr.png", bitmap);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        run(ActionEnum.TOOL_ZXING_RESLOVE, null, 0);
        // The decoded text appears as the dialog's message, and the positive button copies it to
        // the clipboard.
        assertEquals("https://qr.example/t", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        press(-1);
        assertEquals("https://qr.example/t", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void errorBranchesWarn() {
        // WeChat is not installed in this test, so a warning toast comes instead of an intent.
        run(ActionEnum.TOOL_WX_SAO, null, 0);
        assertEquals("请先安装微信！", toast());
        // A package with no launcher screen yields the not-installed toast.
        DoActionSDK.getInstance().doAction(app, new ActionBean(null, "APP_OPEN_NEW", "x", "", new DetailBean("com.not.there", "x", null, 0)));
        assertEquals("应用未安装！", toast());
        // Text that is not a web address yields a toast instead of a started page.
        run(ActionEnum.TOOL_WEB, "not a web address", 0);
        assertEquals("网页打开失败，请检查网址是否正确！", toast());
        // A missing image path yields a toast instead of a dialog.
        run(ActionEnum.TIP_DIALOG_IMG_ONE, "/sdcard/missing.png", 0);
        assertEquals("图片不存在！", toast());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // No QR picture is placed in this test, so the resolver reports an error toast.
        run(ActionEnum.TOOL_ZXING_RESLOVE, null, 0);
        assertEquals("二维码识别错误！", toast());
    }
}
