// Stand-in written for this project for the maker's private yyviewsdklibrary: a search box reporting edits and IME actions.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An EditText that passes the full text to change() after every edit, and the current text to
 * onclick() on any editor action, which it always consumes. A second setup call adds another text
 * watcher but replaces the action handler.
 */
public class MySearchView extends EditText {
    public interface OnTextChangeListener {
        void change(String s);
        void onclick(String s);
    }

    public MySearchView(Context context) {
        super(context);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangeListener(final OnTextChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.change(s.toString());
            }
        });
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                listener.onclick(getText().toString());
                return true;
            }
        });
    }
}
