/*
 * Runs one stored action on the device. doAction turns the ActionBean's type string into an
 * ActionEnum constant and runs the matching switch branch, reading that branch's parameters (text,
 * package name, app name, progress) from the bean's DetailBean. Most branches call NormalSDK
 * singleton methods or start intents directly. Others wait for callbacks from the permission,
 * scanner or screen-capture libraries and then show a dialog or toast. Screenshot branches save
 * the bitmap, register it with the media store through noticSystem and preview it with showImg,
 * while the toggle branches keep their on/off state in static MyApp fields shared across calls.
 */
package com.alvenor.mlsignintool.Action;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ZxindSDK.ZxingSdk;
import com.alvenor.mlsignintool.AD.MyApp;
import com.alvenor.mlsignintool.Bean.SQL.ActionBean;
import com.alvenor.mlsignintool.Bean.SQL.DetailBean;
import com.alvenor.mlsignintool.Util.ClickUtils;
import com.alvenor.mlsignintool.Util.DataUtil;
import com.alvenor.mlsignintool.Util.ImgUtil;
import com.alvenor.mlsignintool.Util.LayoutDialogUtil;
import com.alvenor.mlsignintool.Util.LogUtil;
import com.alvenor.mlsignintool.Util.TimeUtils;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class DoActionSDK {
    private static final String TAG = "DoAutoThread";
    /**
     * Eager singleton created when the class is initialised; the private constructor keeps
     * getInstance the only way to reach it, so mHandler and mIntent are shared by every caller.
     */
    private static final DoActionSDK ourInstance = new DoActionSDK();
    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, and
     * the delayed full-screen capture runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Holds the last intent started by the search branch or the notification-policy branch; it is
     * overwritten on each such call and is not otherwise read.
     */
    private Intent mIntent = null;

    private DoActionSDK() {
    }

    public static DoActionSDK getInstance() {
        return ourInstance;
    }

    /**
     * Returns silently for a null bean. A null DetailBean is not checked here: branches that read
     * it throw, and the outer catch absorbs the exception, so the action just does nothing.
     */
    public void doAction(final Context context, ActionBean actionBean) {
        if (actionBean == null) return;
        try {
            String type = actionBean.getActionType();
            final DetailBean detailBean = actionBean.getDetailBean();
            ActionEnum actionEnum = null;
            // valueOf throws for a type string with no matching constant, or for a null one; the
            // exception is printed, actionEnum stays null and no branch runs.
            try {
                actionEnum = ActionEnum.valueOf(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (actionEnum != null) {
                LogUtil.d(TAG,"当前执行动作："+ actionEnum .getActionName());
                switch (actionEnum) {
                    case APP_OPEN_NEW:
                        NormalSDK.getInstance().openAPp(context, detailBean.getPackName(), true);
                        break;
                    case TOOL_ZFB_XIAO:
                        // The app must be installed before its URL scheme is opened; the appId
                        // from the detail text is appended to the scheme as is, without encoding.
                        if (NormalSDK.checkPackName(context, "com.eg.android.AlipayGphone")) {
                            String appId = detailBean.getText();
                            NormalSDK.getInstance().openUrlScheme(context, "alipays://platformapi/startapp?appId=" + appId);
                        } else {
                            ToastUtil.err("请先安装支付宝！");
                        }
                        break;
                    case TOOL_ZXING_RESLOVE:
                        // The permission request is asynchronous. Scanning starts only when the
                        // callback reports a grant, and a denial ends the action without a
                        // message.
                        YYPerUtils.cameraThree(context, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                            @Override
                            public void result(boolean b, String s) {
                                if (b) {
                                    ZxingSdk.getInstance(context).startScan(true,new ZxingSdk.OnZxingResultListener() {
                                        @Override
                                        public void result(final String s) {
                                            // A null or empty scan result shows an error toast.
                                            // Any other result opens a dialog, and a true result
                                            // from that dialog copies the text to the clipboard.
                                            if (!TextUtils.isEmpty(s)) {
                                                LayoutDialogUtil.showSureDialog(context,true,"识别结果",s,true,true,"返回", "复制结果", new LayoutDialogUtil.OnResultClickListener() {
                                                    @Override
                                                    public void result(boolean b) {
                                                        if (b) {
                                                            NormalSDK.getInstance().setCopyText(context,s);
                                                            ToastUtil.success("复制成功！");
                                                        }
                                                    }
                                                });
                                            } else {
                                                ToastUtil.err("二维码识别错误！");
                                            }
                                        }
                                    });
                                }
                            }
                        });

                        break;
                    case TIP_MUSIC:
                        // Playback starts before the dialog is shown, and the dialog is built on
                        // MyApp.getInstance() rather than the passed context. Only a true result
                        // stops the music; a false result hides the dialog and leaves playback
                        // running.
                        ClickUtils.playMusic(context, detailBean.getText());
                        LayoutDialogUtil.showSureDialog(MyApp.getInstance(),false, "音乐播放中", detailBean.getText(), true, false, "隐藏", "退出播放", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean b) {
                                if (b) {
                                    ClickUtils.stopPlayMusic();
                                }
                            }
                        });
                        break;
                    case TIP_DIALOG_IMG_ONE:
                        // The detail text holds an image file path. An empty path and a path to a
                        // missing file give the same warning, so only an existing file reaches the
                        // preview.
                        String file = detailBean.getText();
                        if (!TextUtils.isEmpty(file)) {
                            File img = new File(file);
                            if (img.exists()) {
                                showImg(context, false, file);
                            } else {
                                ToastUtil.warning("图片不存在！");
                            }
                        } else {
                            ToastUtil.warning("图片不存在！");
                        }
                        break;
                    case TOOL_SHORTCUT_APP_SHARE:
                        // The full-screen capture runs 200 ms later on mHandler's thread, and
                        // doAction returns before the capture happens.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                YYScreenCutSDK.getInstance().cutFull(context, new YYScreenCutSDK.OnCutListener() {
                                    @Override
                                    public void result(boolean b, Bitmap bitmap) {
                                        if (b) {
                                            // The bitmap is saved as a PNG named from
                                            // TimeUtils.createID(), and the returned path is both
                                            // sent to the media store and previewed. A failed
                                            // capture (b false) is ignored without a toast.
                                            String bit = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                                            noticSystem(bit);
                                            ToastUtil.success("截图成功！");
                                            showImg(context, false, bit);
                                        }
                                    }
                                });
                            }
                        }, 200);

                        break;
                    case TOOL_SHORTCUT_RECT_SHARE:
                        // Same save, register and preview sequence as the full-screen branch, but
                        // without the delay.
                        YYScreenCutSDK.getInstance().cutRect(context, null, new YYScreenCutSDK.OnCutListener() {
                            @Override
                            public void result(boolean b, Bitmap bitmap) {
                                if (b) {
                                    String bit = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                                    noticSystem(bit);
                                    ToastUtil.success("截图成功！");
                                    showImg(context, false, bit);
                                }
                            }
                        });
                        break;
                    case TOOL_QQ:
                        String qq = detailBean.getText();
                        NormalSDK.getInstance().talkQQ(context, qq);
                        break;
                    case TOOL_CALL:
                        // The DataUtil flag decides whether an explanatory dialog comes first.
                        // Once the flag is set, the system request is made directly. Accepting the
                        // dialog sets the flag before the permission result arrives, so a later
                        // denial still skips the dialog on the next call.
                        if (DataUtil.getHasPer(context)){
                            YYPerUtils.callThree(context, "电话权限申请目的：\n用于快速拨打指定号码！", new OnPerListener() {
                                @Override
                                public void result(boolean b, String s) {
                                    if (b) {
                                        // The number is read inside the callback, so the call
                                        // happens only after the permission is granted.
                                        String call = detailBean.getText();
                                        NormalSDK.getInstance().call(context,call);
                                    }
                                }
                            });
                        }else {
                            LayoutDialogUtil.showSureDialog(context,true,"温馨提示","拨打电话需要申请电话权限哦",true,true,"取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean b) {
                                    if (b) {
                                        DataUtil.setHasPer(context,true);
                                        YYPerUtils.callThree(context, "电话权限申请目的：\n用于快速拨打指定号码！", new OnPerListener() {
                                            @Override
                                            public void result(boolean b, String s) {
                                                if (b) {
                                                    String call = detailBean.getText();
                                                    NormalSDK.getInstance().call(context,call);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        break;
                    case TOOL_URL_SCHEME:
                        String url = detailBean.getText();
                        // openUrlScheme reports failure with false. When both a package name and
                        // an app name are stored, the toast names the app; otherwise a generic
                        // message is shown.
                        if (!NormalSDK.getInstance().openUrlScheme(context, url)) {
                            String pack = detailBean.getPackName();
                            String name = detailBean.getAppName();
                            if (!TextUtils.isEmpty(pack) && !TextUtils.isEmpty(name)) {
                                ToastUtil.err("请先安装" + name);
                            } else {
                                ToastUtil.err("无法打开此快捷方式，请确保已经安装目标应用！");
                            }
                        }
                        break;
                    case TOOL_SYS_INTENT:
                        String name = detailBean.getText();
                        NormalSDK.getInstance().openIntent(context, name);
                        break;
                    case TOOL_WEB:
                        String web = detailBean.getText();
                        // A false return from openWeb is the only failure signal; it shows an
                        // error toast.
                        if (!NormalSDK.getInstance().openWeb(context, web)) {
                            ToastUtil.err("网页打开失败，请检查网址是否正确！");
                        }
                        break;
                    case TOOL_WX_SAO:
                        if (NormalSDK.checkPackName(context, "com.tencent.mm")) {
                            NormalSDK.getInstance().toolWxZxing(context);
                        } else {
                            ToastUtil.err("请先安装微信！");
                        }
                        break;
                    case TOOL_WX_FU:
                        if (NormalSDK.checkPackName(context, "com.tencent.mm")) {
                            // The payment, QR code, video and audio branches build the same
                            // dispatch intent aimed at one package and differ only in the
                            // launch-type extra. FLAG_ACTIVITY_NEW_TASK lets startActivity work
                            // when context is not an Activity.
                            Intent intent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                            intent.setPackage("com.tencent.mm");//设置包名
                            intent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_offline_wallet");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.err("请先安装微信！");
                        }
                        break;
                    case TOOL_WX_SEARCH:
                        if (NormalSDK.checkPackName(context, "com.tencent.mm")) {
                            // Opens one named activity of the package through an explicit
                            // ComponentName, after the same installed-package check as the
                            // neighbouring branches.
                            mIntent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm",
                                    "com.tencent.mm.plugin.fts.ui.FTSMainUI");
                            mIntent.setComponent(cmp);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mIntent);
                        } else {
                            ToastUtil.err("请先安装微信！");
                        }
                        break;
                    case TOOL_WX_CODE:
                        if (NormalSDK.checkPackName(context, "com.tencent.mm")) {
                            Intent intent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                            intent.setPackage("com.tencent.mm");//设置包名
                            intent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_my_qrcode");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.err("请先安装微信！");
                        }
                        break;
                    case TOOL_WX_VIDEO:
                        if (NormalSDK.checkPackName(context, "com.tencent.mm")) {
                            Intent intent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                            intent.setPackage("com.tencent.mm");//设置包名
                            intent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_voip");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.err("请先安装微信！");
                        }
                        break;
                    case TOOL_WX_AUDIO:
                        if (NormalSDK.checkPackName(context, "com.tencent.mm")) {
                            Intent intent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                            intent.setPackage("com.tencent.mm");//设置包名
                            intent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_voip_audio");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.err("请先安装微信！");
                        }
                        break;
                    case TOOL_MT_SAO:
                        // Each scan shortcut here checks that its package is installed first and
                        // shows an install toast otherwise, then opens a fixed URL scheme.
                        if (NormalSDK.checkPackName(context, "com.sankuai.meituan")) {
                            NormalSDK.getInstance().openUrlScheme(context, "imeituan://www.meituan.com/scanQRCode");
                        } else {
                            ToastUtil.err("请先安装美团！");
                        }
                        break;
                    case TOOL_BZ_SAO:
                        if (NormalSDK.checkPackName(context, "v.danmaku.bili")) {
                            NormalSDK.getInstance().openUrlScheme(context, "bilibili://qrcode");
                        } else {
                            ToastUtil.err("请先安装哔哩哔哩！");
                        }
                        break;
                    case TOOL_YSF_SAO:
                        if (NormalSDK.checkPackName(context, "com.unionpay")) {
                            NormalSDK.getInstance().openUrlScheme(context, "upwallet://native/scanCode");
                        } else {
                            ToastUtil.err("请先安装云闪付！");
                        }
                        break;
                    case TOOL_ZFB_SIGN:
                        // These sign-in branches open a fixed scheme with no package check, and
                        // the boolean from openUrlScheme is not used, so a failure shows no toast,
                        // unlike TOOL_URL_SCHEME.
                        NormalSDK.getInstance().openUrlScheme(context, "alipays://platformapi/startapp?appId=68687805" +
                                "&url=https%3A%2F%2Frender.alipay.com%2Fp%2Fyuyan%2F180020380000000023%2Fpoint-sign-in.html");
                        break;
                    case TOOL_JD_SIGN:
                        NormalSDK.getInstance().openUrlScheme(context, "openApp.jdMobile://virtual?params=%7B%22category%22%3A%22jump" +
                                "%22%2C%22des%22%3A%22m%22%2C%22sourceValue%22%3A%22babel-act%22%2C%22sourceType%22%3A%22babel%22%2C%22url" +
                                "%22%3A%22https%3A%2F%2Fplantearth.m.jd.com%2FplantBean%2Findex%3Fsource%3Djinrongzhihuan%22%2C%22M_sourceFrom" +
                                "%22%3A%22h5auto%22%2C%22msf_type%22%3A%22auto%22%7D");
                        break;
                    case TOOL_TAOBAO_SIGN:
                        NormalSDK.getInstance().openUrlScheme(context, "taobao://m.taobao.com/tbopen/index.html?h5Url=https%3A%2F%2Fhuodong.taobao" +
                                ".com%2Fwow%2Fz%2Fvip%2Fhbqd5%2Fhbqd5.0%3FdisableNav%3DYES");
                        break;
                    case TOOL_ZFB_SAO:
                        NormalSDK.getInstance().openZfbZxing(context);
                        break;
                    case TOOL_ZFB_SHOU:
                        NormalSDK.getInstance().openZfbShou(context);
                        break;
                    case TOOL_ZFB_FU:
                        NormalSDK.getInstance().toolZfbCode(context);
                        break;
                    case SYSTEM_WIFI:

                        // Each toggle flips a static MyApp flag and passes the new value to
                        // NormalSDK. The state comes from the app's own field, not from the
                        // device: if the flag is false, the next call asks for on, whatever the
                        // current device state.
                        boolean isOpenWifi = MyApp.isOpenWifi;
                        if (!isOpenWifi) {
                            MyApp.isOpenWifi = true;
                            NormalSDK.getInstance().controlWifi(context, true);
                        } else {
                            MyApp.isOpenWifi = false;
                            NormalSDK.getInstance().controlWifi(context, false);
                        }
                        break;
                    case SYSTEM_BLUE:

                        boolean isOpenBlue = MyApp.isOpenBlue;
                        if (!isOpenBlue) {
                            MyApp.isOpenBlue = true;
                            NormalSDK.getInstance().controlBlueTooth(context, true);
                        } else {
                            MyApp.isOpenBlue = false;
                            NormalSDK.getInstance().controlBlueTooth(context, false);
                        }
                        break;
                    case SYSTEM_LIGHT:

                        boolean isOpenFlash = MyApp.isOpenLight;
                        if (!isOpenFlash) {
                            MyApp.isOpenLight = true;
                            NormalSDK.getInstance().controlLight(context, true);
                        } else {
                            MyApp.isOpenLight = false;
                            NormalSDK.getInstance().controlLight(context, false);
                        }
                        break;
                    case SYSTEM_VOLUME_NUM:
                        // The stored progress value is passed straight to controlVolume; no range
                        // is checked here.
                        int pro = detailBean.getProgress();
                        NormalSDK.getInstance().controlVolume(context, pro);
                        break;
                    case SYSTEM_SCREEN_NUM:
                        // Without the permission that hasSystemSetting reports, the brightness is
                        // not applied: the user is warned and sent to the permission page, and
                        // must run the action again after granting it.
                        boolean hasPer = YYPerUtils.hasSystemSetting();
                        if (hasPer) {
                            NormalSDK.getInstance().saveBrightness(context, detailBean.getProgress());
                        } else {
                            ToastUtil.warning("请先打开系统设置！");
                            NormalSDK.getInstance().gotoSystemPermissionSetting(context);
                        }
                        break;
                    case SYSTEM_MODEL_QUEIT:
                    case SYSTEM_MODEL_VIBRARY:
                    case SYSTEM_MODEL_STANDER:
                        // The three ringer modes share one access check. Below API 24 isNotifyOpen
                        // stays true and the mode is set at once; from API 24 on, the mode changes
                        // only if notification policy access is granted.
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        boolean isNotifyOpen = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            isNotifyOpen = notificationManager.isNotificationPolicyAccessGranted();
                        }
                        if (isNotifyOpen) {
                            // Only the three constants that can reach this point are handled, each
                            // mapped to one NormalSDK mode method.
                            switch (actionEnum) {
                                case SYSTEM_MODEL_VIBRARY:
                                    NormalSDK.getInstance().vibrateModel(context);
                                    break;
                                case SYSTEM_MODEL_QUEIT:
                                    NormalSDK.getInstance().noRingAndVibrateModel(context);
                                    break;
                                case SYSTEM_MODEL_STANDER:
                                    NormalSDK.getInstance().ringAndVibrateModel(context);
                                    break;
                            }
                        } else {
                            // Without access, the system page for granting notification policy
                            // access is opened from a new task and a warning toast is shown; the
                            // requested mode is not applied on this call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mIntent = new Intent(
                                        android.provider.Settings
                                                .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mIntent);
                                ToastUtil.warning("请先找到一键签到工具，然后打开免打扰权限！");
                            }
                        }

                        break;
                    case SYSTEM_GOTO_SETTING:
                        NormalSDK.getInstance().gotoSystemSetting(context);
                        break;
                    case SYSTEM_GOTO_WIFI:
                        NormalSDK.getInstance().gotoSetingWifi(context);
                        break;
                    case SYSTEM_GOTO_FLY:
                        NormalSDK.getInstance().gotoSetingFLy(context);
                        break;
                    case SYSTEM_GOTO_DEV:
                        NormalSDK.getInstance().gotoSettingDeveloper(context);
                        break;
                    case SYSTEM_GOTO_TF:
                        NormalSDK.getInstance().gotoSettingMemory(context);
                        break;
                    case SYSTEM_GOTO_APP:
                        NormalSDK.getInstance().gotoSettingAppList(context);
                        break;
                    case SYSTEM_GOTO_AS:
                        NormalSDK.getInstance().gotoAssibilityPermissionSetting(context);
                        break;
                    case TIP_SPEAK:
                        NormalSDK.getInstance().speakText(context, detailBean.getText());
                        break;
                    case TIP_VIBRARY:
                        // The progress value is passed to ClickUtils.vibrary as its duration
                        // argument without a range check.
                        int second = detailBean.getProgress();
                        ClickUtils.vibrary(context, second);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception from a branch is only printed, so the caller cannot tell a failed
            // action from a finished one.
            e.printStackTrace();
        }
    }

    /**
     * hasLock is forwarded to the dialog, and both callers pass false. The menu listener's result
     * is not used.
     */
    private void showImg(final Context context, boolean hasLock, String s) {
        LayoutDialogUtil.getInstance().buttomImgDialog(context, hasLock, false, s, new LayoutDialogUtil.OnImgMenuListener() {
            @Override
            public void result(boolean select) {

            }
        });
    }

    /**
     * Static, and it works through MyApp.getContext() rather than a caller's context, so the
     * screenshot callbacks can call it with just a path.
     */
    public static void noticSystem(String filePathName){
        try {
            File file = new File(filePathName);
            try {
                // Inserting into MediaStore adds a gallery entry titled with the file name. Its
                // own try lets the scan broadcast below still go out when the insert fails, for
                // example when the file is missing.
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(new File(filePathName));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(filePathName));
            }
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
