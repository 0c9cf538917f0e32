/*
 * Lets the user pick or edit an icon and hands it back as the string produced by
 * ImgUtil.bitmapToString. setIcon shows a bottom menu whose entries map by position to camera,
 * album, an installed app's icon and, only when an icon string already exists, editing that icon.
 * Camera and album first request a permission, then pick a photo and pass it to resloveIcon, which
 * crops it square and scales it to width 100. Editing decodes the old string, writes it to a temp
 * JPG and crops it the same way, while the app-icon path draws the app's drawable into a bitmap
 * with no crop or scaling.
 */
package com.alvenor.mlsignintool.Action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alvenor.mlsignintool.AD.MyApp;
import com.alvenor.mlsignintool.R;
import com.alvenor.mlsignintool.Util.ImgUtil;
import com.alvenor.mlsignintool.Util.LayoutDialogUtil;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class ActionUtils {

    /**
     * Receives the encoded icon at most once per setIcon call, and asynchronously. It is not
     * called when the user cancels, a permission is refused, or a chooser or cropper reports
     * permit as false.
     */
    public interface OnIconStringListener{
        void result(String iconBase64Str);
    }

    public static void setIcon(final Context context, final String iconString, final OnIconStringListener onIconStringListener){
        List<LayoutDialogUtil.MenuBean> list=new ArrayList<>();
        // The first three entries are identical in both branches. The fourth entry, for editing,
        // is added only when iconString is non-empty, so case 3 below can only be reached when
        // there is an existing icon.
        if(TextUtils.isEmpty(iconString)){
            list.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_p_camera,"前往拍照",null));
            list.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_chose_pic,"选择相册",null));
            list.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_group_app,"应用图标",null));
        }else{
            list.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_p_camera,"前往拍照",null));
            list.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_chose_pic,"选择相册",null));
            list.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_group_app,"应用图标",null));
            list.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_edit_time,"编辑图片",null));
        }
        // The menu and the later app chooser and cropper use the application context from MyApp,
        // while the permission requests and photo pickers use the caller's context.
        LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), list, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                // position is the index into list, so these case numbers must stay in the same
                // order as the add calls above.
                switch (position){
                    case 0:
                        // The camera opens only when isPass is true; a refusal ends the flow
                        // silently.
                        YYPerUtils.cameraThree(context, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                            @Override
                            public void result(boolean isPass, String referm) {
                                if(isPass){
                                    YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> images, boolean permit) {
                                            // Both the camera and the album results go through the
                                            // same crop-and-scale path in resloveIcon.
                                            resloveIcon(permit,images,onIconStringListener);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 1:
                        YYPerUtils.sdMIThree(context, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                            @Override
                            public void result(boolean isPass, String referm) {
                                if(isPass){
                                    // resloveIcon reads only the first returned photo, so any
                                    // further photos would be ignored.
                                    YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> images, boolean permit) {
                                            resloveIcon(permit,images,onIconStringListener);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 2:
                        YYSDK.getInstance().choseAPP(MyApp.getContext(), "请选择一个图标", new YYSDK.OnAppChoseListener() {
                            @Override
                            public void result(boolean permit, AppBean appBean) {
                                if(permit){
                                    // App icons skip cropping and scaling, so the returned string
                                    // keeps the drawable's intrinsic size instead of the 100-pixel
                                    // width used by the other paths.
                                    Bitmap bitmap=drawableToBitamp(appBean.getAppIcon());
                                    if(onIconStringListener!=null){
                                        onIconStringListener.result(ImgUtil.bitmapToString(bitmap));
                                    }
                                }
                            }
                        });
                        break;
                    case 3:
                        // The existing icon is turned back into a bitmap and saved as a file named
                        // temp because the cropper takes a file path, not a bitmap.
                        String savepath= ImgUtil.saveBitmpToAPPFileJPG(ImgUtil.stringToBitMap(iconString),"temp");
                        YYCutSDK.getInstance(MyApp.getContext()).cut(savepath, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean permit, String path, Bitmap bitmap) {
                                if(permit){
                                    // A width of 100 keeps the stored string small whatever the
                                    // source resolution; for example, a 1000-pixel-wide crop is
                                    // reduced tenfold.
                                    Bitmap bitmap2=ImgUtil.zoomImgWidth(bitmap,100);
                                    if(onIconStringListener!=null){
                                        onIconStringListener.result(ImgUtil.bitmapToString(bitmap2));
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        },false);
    }

    /**
     * Runs after a camera or album pick. It crops the first photo to a square, scales it to width
     * 100 and passes the encoded result to the listener; when permit is false it does nothing.
     */
    private static void resloveIcon(boolean permit, List<Photo> images,final OnIconStringListener onIconStringListener) {
       if(permit){
           // Relies on the list holding at least one photo whenever permit is true.
           String picPath=images.get(0).path;
           YYCutSDK.getInstance(MyApp.getContext()).cut(picPath, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
               @Override
               public void result(boolean permit, String path, Bitmap bitmap) {
                    // This permit is the cropper's own flag and hides the outer parameter of the
                    // same name; only this one decides whether the listener is called.
                    if(permit){
                        Bitmap bitmap2=ImgUtil.zoomImgWidth(bitmap,100);
                        if(onIconStringListener!=null){
                            onIconStringListener.result(ImgUtil.bitmapToString(bitmap2));
                        }
                    }
               }
           });
       }
    }

    /**
     * Renders any drawable into a new bitmap of its intrinsic size. The drawable must report a
     * positive width and height, because Bitmap.createBitmap rejects sizes of zero or less.
     */
    private static Bitmap drawableToBitamp(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        // Non-opaque drawables get ARGB_8888 so their transparency survives, and opaque ones get
        // RGB_565 at half the memory. For a 96x96 icon that is 36,864 bytes against 18,432.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds matching the bitmap, the drawable would draw into whatever bounds it
        // already had, possibly empty, and could leave the bitmap blank or only partly filled.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
