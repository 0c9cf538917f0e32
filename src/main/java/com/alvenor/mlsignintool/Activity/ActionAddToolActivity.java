/*
 * One screen class serves every group's add screen. onCreate finds the ModelEnum whose class is
 * the running subclass, keeps the actions groupOf assigns to it, and lists them through
 * BaseActivity.showList. A tap goes to chose, which saves at once, asks for an app, or asks for
 * text or a number. save then writes an ActionBean, posts ChangeActionBean and closes the screen.
 */
package com.alvenor.mlsignintool.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Action.ModelEnum;
import com.alvenor.mlsignintool.Bean.ChangeActionBean;
import com.alvenor.mlsignintool.Bean.SQL.ActionBean;
import com.alvenor.mlsignintool.Bean.SQL.ActionBeanSqlUtil;
import com.alvenor.mlsignintool.Bean.SQL.DetailBean;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the actions of this screen's group (the ModelEnum whose class it is); a tap saves one,
 * asking first for its detail where it has one. The other groups' add screens extend it.
 */
public class ActionAddToolActivity extends BaseActivity {
    /**
     * Filled once in onCreate in ActionEnum declaration order; a tapped list position indexes into
     * it.
     */
    private final List<ActionEnum> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback when no ModelEnum's class equals the running class; if several match, the last
        // one wins.
        ModelEnum model = ModelEnum.Tool;
        for (ModelEnum modelEnum : ModelEnum.values()) {
            // Compared by exact class, so a subclass matches only its own entry, not its parent's.
            if (modelEnum.getCls() == getClass()) {
                model = modelEnum;
            }
        }
        setTitle(model.getName());
        for (ActionEnum actionEnum : ActionEnum.values()) {
            if (groupOf(actionEnum) == model) {
                mList.add(actionEnum);
            }
        }
        showList(mList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chose(mList.get(position));
            }
        });
    }

    /**
     * The group an action is added from.
     */
    static ModelEnum groupOf(ActionEnum actionEnum) {
        // The checks run in this order and the first match wins: a name starting SYSTEM_ is System
        // even if it ends in _SAO.
        String name = actionEnum.name();
        if (name.startsWith("SYSTEM_")) {
            return ModelEnum.System;
        } else if (name.startsWith("APP_")) {
            return ModelEnum.APP;
        } else if (name.startsWith("TOOL_WX_")) {
            return ModelEnum.Wx;
        } else if (actionEnum == ActionEnum.TOOL_ZXING_RESLOVE || name.endsWith("_SAO") && !name.startsWith("TOOL_ZFB_")) {
            return ModelEnum.Zxing;
        } else if (name.startsWith("TOOL_ZFB_") && actionEnum != ActionEnum.TOOL_ZFB_SIGN) {
            return ModelEnum.Zfb;
        }
        return ModelEnum.Tool;
    }

    private void chose(final ActionEnum actionEnum) {
        // Actions without a detail are saved at once under the enum's own name, with a null
        // DetailBean.
        if (!actionEnum.isHasDetail()) {
            save(actionEnum, null, null);
        } else if (actionEnum == ActionEnum.APP_OPEN_NEW) {
            YYSDK.getInstance().choseAPP(this, "请选择要打开的应用", new YYSDK.OnAppChoseListener() {
                @Override
                public void result(boolean permit, AppBean appBean) {
                    // When permit is false, nothing is saved and the screen stays open.
                    if (permit) {
                        save(actionEnum, appBean.getAppName(), new DetailBean(appBean.getPackageName(), appBean.getAppName(), null, 0));
                    }
                }
            });
        } else {
            // These three take a number; every other action with a detail takes text.
            input(actionEnum, actionEnum == ActionEnum.SYSTEM_VOLUME_NUM || actionEnum == ActionEnum.SYSTEM_SCREEN_NUM
                    || actionEnum == ActionEnum.TIP_VIBRARY);
        }
    }

    /**
     * Asks for the action's text, or its number when number is true; an empty entry, or a number
     * too long for an int, saves nothing.
     */
    private void input(final ActionEnum actionEnum, final boolean number) {
        final EditText editText = new EditText(this);
        if (number) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        new AlertDialog.Builder(this).setTitle(actionEnum.getActionName()).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed first, so input of only spaces counts as empty.
                        String text = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.warning("请输入内容！");
                        } else if (number && !text.matches("\\d{1,9}")) {
                            ToastUtil.warning("请输入正确的数字！");
                        } else if (number) {
                            save(actionEnum, text, new DetailBean(null, null, null, Integer.parseInt(text)));
                        } else {
                            save(actionEnum, text, new DetailBean(null, null, text, 0));
                        }
                    }
                }).show();
    }

    private void save(ActionEnum actionEnum, String detail, DetailBean detailBean) {
        // A detail is appended after a full-width colon: detail "50" gives the action name, then
        // "：50".
        String name = detail == null ? actionEnum.getActionName() : actionEnum.getActionName() + "：" + detail;
        // Null id leaves the id to the store; the empty icon string keeps the enum's own icon.
        ActionBeanSqlUtil.getInstance().add(new ActionBean(null, actionEnum.name(), name, "", detailBean));
        EventBus.getDefault().post(new ChangeActionBean());
        ToastUtil.success("添加成功！");
        // Reached only after a save, so a cancelled or refused dialog leaves the list open for
        // another pick.
        finish();
    }
}
