/*
 * Builds a vertical layout in code with two label-and-seek-bar rows and writes every change to
 * DataUtil at once, so there is no save step. MyApp.showFloatView reads these values when it
 * builds the ball.
 */
package com.alvenor.mlsignintool.Activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvenor.mlsignintool.Util.DataUtil;

/**
 * The floating ball's size (dp) and alpha (of 1000), stored as they change; the ball uses them the
 * next time it is shown.
 */
public class ActionSettingActivity extends BaseActivity {
    /**
     * Rows are appended in call order, so size sits above alpha.
     */
    private LinearLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("悬浮球设置");
        mLayout = new LinearLayout(this);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setPadding(40, 40, 40, 40);
        // Size runs 0 to 300 dp; 0 is not excluded and gives no minimum size.
        addSeekBar("悬浮球大小：", 300, DataUtil.getSize(this), true);
        // Alpha runs 0 to 1000; showFloatView divides by 1000, so 250 gives 0.25.
        addSeekBar("悬浮球透明度：", 1000, DataUtil.getAlpha(this), false);
        setContentView(mLayout);
    }

    private void addSeekBar(final String name, int max, int value, final boolean isSize) {
        final TextView textView = new TextView(this);
        textView.setText(name + value);
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(max);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textView.setText(name + progress);
                // The listener is attached after setProgress, so the starting value is not written
                // back.
                if (isSize) {
                    DataUtil.setSize(ActionSettingActivity.this, progress);
                } else {
                    DataUtil.setAlpha(ActionSettingActivity.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mLayout.addView(textView);
        mLayout.addView(seekBar);
    }
}
