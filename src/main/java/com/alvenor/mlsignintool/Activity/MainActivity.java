/*
 * Runs the app's home screen: it shows stored ActionBean records in a two-column grid, filters
 * them from a search box, and offers a side drawer with feedback, update, policy, share and exit
 * entries. onCreate binds the views, subscribes to EventBus, exits the app when a non-debug build
 * fails the YYSDK sign check, seeds first-run defaults on a background thread, and wires up the
 * search box and the float-ball switch. The list is rebuilt from ActionBeanSqlUtil on every
 * onResume and on every ChangeActionBean event, and each rebuild replaces mActionAdapter. Search
 * results go into whichever adapter is current, and most button clicks route through the single
 * onClick switch.
 */
package com.alvenor.mlsignintool.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.alvenor.mlsignintool.AD.ADSDK;
import com.alvenor.mlsignintool.AD.MyApp;
import com.alvenor.mlsignintool.Action.ActionAdapter;
import com.alvenor.mlsignintool.Bean.ChangeActionBean;
import com.alvenor.mlsignintool.Bean.SQL.ActionBean;
import com.alvenor.mlsignintool.Bean.SQL.ActionBeanSqlUtil;
import com.alvenor.mlsignintool.R;
import com.alvenor.mlsignintool.Util.ActivityUtil;
import com.alvenor.mlsignintool.Util.DataUtil;
import com.alvenor.mlsignintool.Util.DebugUtli;
import com.alvenor.mlsignintool.Util.DpUtil;
import com.alvenor.mlsignintool.Util.LayoutDialogUtil;
import com.alvenor.mlsignintool.Util.PhoneUtil;
import com.alvenor.mlsignintool.Util.RawUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBtLeft;
    ImageView mBtMore;
    MyNameDetailView mIdOpenLayout;
    LinearLayout mIdEmpty;
    MySearchView mIdSearchView;
    SwipeMenuRecyclerView mRecyclerView;
    FloatingActionButton mBtAddAction;
    /**
     * Stays null until showListView first finds at least one record; the search listener checks
     * for null, so typing before any record exists changes nothing.
     */
    private ActionAdapter mActionAdapter;
    /**
     * Holds the result of the latest showListView query and is handed to the adapter built from
     * it.
     */
    private List<ActionBean> mActionBeanList;
    /**
     * 左侧布局相关
     */
    ImageView mIdLogo;
    LinearLayout mIdBtQuetion;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    TextView mIdBtExit;
    LinearLayout mIdLeft;
    /**
     * Shared by the policy and service-agreement branches; each click builds a new Intent and
     * overwrites it.
     */
    private Intent mIntent;
    DrawerLayout mIdDrawlayout;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;
    TextView mIdServerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        //设置版本号
        mIdVersion.setText("版本号：" + PhoneUtil.getAPPVersion());

        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onCreate on this instance from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The signature check runs only outside debug builds, so debug installs signed with other
        // keys can still start.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSign(SignEnum.alvenor)) {
                //签名校验失败则退出
                MyApp.getInstance().exit();
            }
        }

        // Returns at once; the first-run setup itself runs on BackgroundExecutor, not on the UI
        // thread.
        initFirstData();

        //RecyclerView分割线。
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent),
                DpUtil.dip2px(MyApp.getContext(), 10),
                DpUtil.dip2px(MyApp.getContext(), 10),
                99);
        // The divider colour is transparent, so the 10dp sizes only add spacing between grid
        // cells.
        mRecyclerView.addItemDecoration(decoration);

        //设置管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        setSearchView();

        //关闭嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);

        //弹出悬浮球
        if (YYPerUtils.hasOp() && DataUtil.getShowBall(MyApp.getContext())) {
            // The ball appears only when YYPerUtils.hasOp() is true and the stored show-ball
            // preference is on; both must hold.
            MyApp.getInstance().showFloatView();
            YYFloatViewSDK.getInstance().show("locationMove");
        }

        mIdOpenLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean check) {
                // Switching on without the permission shows a warning, opens the permission screen
                // and turns the switch back off, so the stored preference is not set to true.
                // Switching off, or on with the permission granted, saves the new value.
                if (check && !YYPerUtils.hasOp()){
                    ToastUtil.warning("请先打开悬浮权限！");
                    YYPerUtils.openOp();
                    mIdOpenLayout.setChecked(false);
                }else {
                    DataUtil.setShowBall(MyApp.getContext(), check);
                }
            }
        });

        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            // Registered only in debug builds. A long press starts two activities in order, so the
            // second one opens on top of the first.
            mBtLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, mlsigntoolBaseSetActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, mulinsigntoolsysappYYUserActivity001.class);
                    return true;
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 发送邮件
     */
    private void sendMail() {
        // Any failure, such as having no app that handles mailto, is caught and shown as a warning
        // toast instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body joins string resources with the brand, the model, the Android version and
            // the value from PhoneUtil.getIMEI, each on its own line.
            String content = getString(R.string.pbb)
                    + PhoneUtil.getBrand() + "\n"
                    + getString(R.string.pdn)
                    + PhoneUtil.getModel() + "\n" + "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n"
                    + "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext())
                    + "\n" + getString(R.string.qsn);
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            intent.setData(Uri.parse("mailto:support@feedback.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            intent.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(intent);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * 首次执行，拷贝所有Raw下的文件。
     */
    private void initFirstData() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // On first run it stores the defaults: X and Y locations of 300, a size of 150 and
                // an alpha of 1000. It then copies the raw files. The first-run flag is cleared
                // last, so if the copy throws, the flag stays true and the setup runs again on the
                // next launch.
                if (DataUtil.getFisrtData(MainActivity.this)) {
                    //设置默认值
                    DataUtil.setlocation(MainActivity.this, 300, "X");
                    DataUtil.setlocation(MainActivity.this, 300, "Y");
                    DataUtil.setSize(MainActivity.this, 150);
                    DataUtil.setAlpha(MainActivity.this, 1000);

                    RawUtils.getAllRawFile();
                    DataUtil.setFisrtData(MainActivity.this, false);
                }
            }
        });
    }

    /**
     * 搜索相关
     */
    private void setSearchView() {
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String s) {
                // Empty text reloads every record and passes "" as the second adapter argument.
                // Any other text runs a name search and passes the query itself.
                if (TextUtils.isEmpty(s)) {
                    if (mActionAdapter != null) {
                        mActionAdapter.setData(ActionBeanSqlUtil.getInstance().searchAll(), "");
                    }
                } else {
                    if (mActionAdapter != null) {
                        mActionAdapter.setData(ActionBeanSqlUtil.getInstance().searchByNameList(s), s);
                    }
                }
            }

            @Override
            public void onclick(String s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置Switch回显
        mIdOpenLayout.setChecked(DataUtil.getShowBall(MyApp.getContext()));
        // Rebuilding the list here also discards any search filter; the full list returns even if
        // the search box still holds text.
        showListView();
    }

    /**
     * Event监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeActionBean msg) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the view changes in showListView
        // are allowed whichever thread posted it.
        showListView();
    }

    /**
     * 列表显示
     */
    private void showListView() {
        try {
            // An empty result shows the empty placeholder and hides the grid. Otherwise a new
            // adapter wraps the fresh list. An exception is only logged and leaves the views as
            // they were.
            mActionBeanList = ActionBeanSqlUtil.getInstance().searchAll();
            if (mActionBeanList.size() == 0) {
                mIdEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mActionAdapter = new ActionAdapter(MainActivity.this, mRecyclerView, mActionBeanList);
                mRecyclerView.setAdapter(mActionAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any field view is used; onCreate calls it right after setContentView, when
     * the layout exists.
     */
    private void initView() {
        mBtLeft = findViewById(R.id.bt_left);
        mBtMore = findViewById(R.id.bt_more);
        mIdOpenLayout = findViewById(R.id.id_open_layout);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdSearchView = findViewById(R.id.id_search_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtAddAction = findViewById(R.id.bt_add_action);
        /**
         * 左侧布局相关
         */
        mIdLogo = findViewById(R.id.id_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mBtLeft.setOnClickListener(MainActivity.this);
        mBtMore.setOnClickListener(this);
        mBtAddAction.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case must match an id whose view was given this listener in initView; other ids
            // fall through the switch and do nothing.
            case R.id.bt_left:
                mIdDrawlayout.openDrawer(Gravity.START);
                break;
            case R.id.bt_add_action:
                // Creating an action requires the network check in ADSDK to pass; otherwise a
                // warning shows and return skips the navigation.
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, ActionChoseTypeActivity.class);
                break;

            case R.id.bt_more:
                ActivityUtil.skipActivity(MainActivity.this, ActionSettingActivity.class);
                break;
            /**
             * 左布局相关
             */
            case R.id.id_private:
                // The policy and agreement entries both open ActionH5Activity with "title" and
                // "url" extras. The url is ADSDK.HOST followed by the page path.
                mIntent = new Intent(MainActivity.this, ActionH5Activity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(MainActivity.this, ActionH5Activity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_update:
                // When YYPerUtils.isXiaoMi() is true, the market is searched by app name;
                // otherwise it opens the details page for this package. In both branches a missing
                // market app is caught and shown as an error toast.
                if (YYPerUtils.isXiaoMi()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + getString(R.string.app_name)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.err("搜索失败");
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.err("搜索失败");
                    }
                }
                break;
            case R.id.id_bt_quetion:
                // sendMail runs only when the dialog reports true, meaning the confirm button was
                // pressed.
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "问题反馈", "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\nsupport@feedback.example\n反馈问题或提出好的建议", true, true, "取消", "现在发邮件", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean bol) {
                        if (bol) {
                            sendMail();
                        }
                    }
                });
                break;
            case R.id.id_bt_exit:
                // The app exits only after the user confirms; cancelling leaves everything as it
                // was.
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean bol) {
                        if (bol) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.bt_share_list:
                // Both share entries hand this activity to YYSDK, which handles the navigation.
                YYSDK.getInstance().jumpShareList(MainActivity.this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                break;
        }
    }
}
