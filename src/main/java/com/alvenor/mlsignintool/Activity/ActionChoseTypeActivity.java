/*
 * Lists ModelEnum.values() in declaration order, so the tapped position indexes the same order
 * again to find the class that ActivityUtil opens.
 */
package com.alvenor.mlsignintool.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alvenor.mlsignintool.Action.ModelEnum;
import com.alvenor.mlsignintool.Util.ActivityUtil;

import java.util.Arrays;

/**
 * Lists the action groups; a tap opens that group's add screen.
 */
public class ActionChoseTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择分类");
        showList(Arrays.asList(ModelEnum.values()), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // values() returns a fresh array in the same order on every call, so the position
                // matches the row shown.
                ActivityUtil.skipActivity(ActionChoseTypeActivity.this, ModelEnum.values()[position].getCls());
            }
        });
    }
}
