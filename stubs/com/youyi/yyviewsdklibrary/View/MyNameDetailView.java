// Stand-in written for this project for the maker's private yyviewsdklibrary: a titled switch reporting user toggles.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class MyNameDetailView extends Switch {
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClick(View view);
        void onChecked(boolean check);
    }

    public MyNameDetailView(Context context) {
        super(context);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    // Only a user's click (which toggles) reports onChecked; setChecked(boolean) does not.
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onItemClick(this);
            listener.onChecked(isChecked());
        }
        return handled;
    }
}
