/*
 * Wraps the Android calls behind each action: package launches, URI schemes, calls, clipboard, the
 * Wi-Fi, Bluetooth and torch toggles, volume, brightness, ringer mode and settings screens. The
 * only state is one TextToSpeech engine. Every activity launch goes through start, whose false
 * return lets openUrlScheme, openIntent and the scheme helpers show an error toast instead.
 * Methods that change hardware or system settings depend on the app holding the matching Android
 * permissions.
 */
package com.alvenor.mlsignintool.Action;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * The Android work behind each action: intents, system services and settings. Every intent gets
 * FLAG_ACTIVITY_NEW_TASK, since the floating ball runs actions with the application context.
 */
public class NormalSDK {
    private static final NormalSDK ourInstance = new NormalSDK();
    /**
     * Replaced on each speakText call, after the previous engine is shut down.
     */
    private TextToSpeech mTextToSpeech;

    public static NormalSDK getInstance() {
        return ourInstance;
    }

    private NormalSDK() {
    }

    /**
     * Whether the package is installed.
     */
    public static boolean checkPackName(Context context, String packName) {
        try {
            // Flag 0 asks for no extra details; an absent package throws NameNotFoundException,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts the package's launcher screen; newStart restarts its task.
     */
    public void openAPp(Context context, String packName, boolean newStart) {
        // Null when the package is absent or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        if (intent == null) {
            ToastUtil.err("应用未安装！");
            return;
        }
        if (newStart) {
            // Together with FLAG_ACTIVITY_NEW_TASK added in start, this clears the app's existing
            // task so it opens afresh at its launcher screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        start(context, intent);
    }

    /**
     * False when the address is empty or nothing can open it.
     */
    public boolean openUrlScheme(Context context, String url) {
        // Short-circuits: an empty or null url never builds an intent.
        return !TextUtils.isEmpty(url) && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public boolean openWeb(Context context, String url) {
        // Only http and https addresses pass URLUtil.isNetworkUrl; any other address returns false
        // without trying.
        return URLUtil.isNetworkUrl(url) && openUrlScheme(context, url);
    }

    public void setCopyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public void talkQQ(Context context, String qq) {
        // A false return means no installed app handles this scheme, so the user is told to
        // install it.
        if (!openUrlScheme(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")) {
            ToastUtil.err("请先安装QQ！");
        }
    }

    public void call(Context context, String phone) {
        // ACTION_CALL dials at once instead of opening the dialer; without the call permission
        // startActivity throws SecurityException, which start turns into false.
        start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public void openIntent(Context context, String action) {
        // Only the action string is set, with no data or extras, so the action has to open without
        // them.
        if (!start(context, new Intent(action))) {
            ToastUtil.err("无法打开此Intent！");
        }
    }

    public void toolWxZxing(Context context) {
        Intent intent = new Intent();
        // An explicit component, so only that one package can receive the intent; start returns
        // false if it is absent.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setAction(Intent.ACTION_VIEW);
        start(context, intent);
    }

    public void openZfbZxing(Context context) {
        openZfb(context, "10000007");
    }

    public void openZfbShou(Context context) {
        openZfb(context, "20000123");
    }

    public void toolZfbCode(Context context) {
        openZfb(context, "20000056");
    }

    /**
     * saId goes unchanged into the scheme's query; each public wrapper above passes its own fixed
     * value.
     */
    private void openZfb(Context context, String saId) {
        if (!openUrlScheme(context, "alipayqr://platformapi/startapp?saId=" + saId)) {
            ToastUtil.err("请先安装支付宝！");
        }
    }

    public void controlWifi(Context context, boolean open) {
        // Taken from the application context, so the service does not hold on to a calling
        // activity.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        manager.setWifiEnabled(open);
    }

    public void controlBlueTooth(Context context, boolean open) {
        // getAdapter returns null on a device without Bluetooth, so this needs Bluetooth hardware.
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (open) {
            adapter.enable();
        } else {
            adapter.disable();
        }
    }

    public void controlLight(Context context, boolean open) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // Uses the first camera id; a device with no camera, or whose first camera has no
            // flash, throws and ends in the catch.
            manager.setTorchMode(manager.getCameraIdList()[0], open);
        } catch (Exception e) {
            ToastUtil.err("手电筒打开失败！");
        }
    }

    /**
     * Sets the music volume, kept within the stream's range.
     */
    public void controlVolume(Context context, int progress) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Clamped to 0..max: with a max of 15, progress 40 sets 15 and -3 sets 0; FLAG_SHOW_UI
        // shows the system volume panel.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(progress, max)), AudioManager.FLAG_SHOW_UI);
    }

    public void saveBrightness(Context context, int progress) {
        // Manual mode is written first so automatic brightness does not override the value; both
        // writes need the permission that gotoSystemPermissionSetting leads to.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
    }

    public void vibrateModel(Context context) {
        ringerMode(context, AudioManager.RINGER_MODE_VIBRATE);
    }

    public void noRingAndVibrateModel(Context context) {
        ringerMode(context, AudioManager.RINGER_MODE_SILENT);
    }

    public void ringAndVibrateModel(Context context) {
        ringerMode(context, AudioManager.RINGER_MODE_NORMAL);
    }

    private void ringerMode(Context context, int mode) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    public void gotoSystemPermissionSetting(Context context) {
        // The package URI opens this app's own write-settings permission page rather than the
        // general list.
        start(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    public void gotoSystemSetting(Context context) {
        start(context, new Intent(Settings.ACTION_SETTINGS));
    }

    public void gotoSetingWifi(Context context) {
        start(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void gotoSetingFLy(Context context) {
        start(context, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    public void gotoSettingDeveloper(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    public void gotoSettingMemory(Context context) {
        start(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    public void gotoSettingAppList(Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        start(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /**
     * Speaks the text once the engine is ready.
     */
    public void speakText(Context context, final String text) {
        // Shutting down the previous engine keeps only one alive; speech it had not finished is
        // dropped.
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // QUEUE_FLUSH drops anything still queued; "speak" is the utterance id.
                    mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak");
                } else {
                    ToastUtil.err("语音播报初始化失败！");
                }
            }
        });
    }

    /**
     * False when nothing can open the intent.
     */
    private boolean start(Context context, Intent intent) {
        try {
            // The flag is added to the caller's own intent, so the passed intent is changed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure, such as ActivityNotFoundException or SecurityException, ends here and
            // becomes false.
            e.printStackTrace();
            return false;
        }
    }
}
