/*
 * Shared base that lets subclasses build their screens in code. showList draws a list of enum
 * values with the item_action layout and a click listener; showText shows a padded text block.
 * Each call replaces the screen's whole content view.
 */
package com.alvenor.mlsignintool.Activity;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Action.ModelEnum;
import com.alvenor.mlsignintool.R;

import java.util.List;

/**
 * The screen every page of the app extends.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows the groups (ModelEnum: name in its colour, icon) or actions (ActionEnum: name, remark,
     * icon) as this screen's list.
     */
    protected void showList(List<?> items, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(this);
        // Resource id 0 is never inflated because getView is overridden; the unchecked cast lets a
        // list of any element type through.
        listView.setAdapter(new ArrayAdapter<Object>(this, 0, (List<Object>) items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, so each branch sets every field it shows.
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_action, parent, false);
                ImageView img = view.findViewById(R.id.id_img);
                TextView name = view.findViewById(R.id.id_name);
                TextView remark = view.findViewById(R.id.id_remark);
                Object item = getItem(position);
                // Anything that is not a ModelEnum is cast to ActionEnum, so any other item type
                // throws ClassCastException.
                if (item instanceof ModelEnum) {
                    ModelEnum model = (ModelEnum) item;
                    img.setImageResource(model.getImg());
                    name.setText(model.getName());
                    name.setTextColor(getResources().getColor(model.getColor()));
                } else {
                    ActionEnum action = (ActionEnum) item;
                    img.setImageResource(action.getActionImg());
                    name.setText(action.getActionName());
                    remark.setText(action.getActionRemark());
                    // Hidden when the remark is null or empty, so rows without one leave no blank
                    // line.
                    remark.setVisibility(TextUtils.isEmpty(action.getActionRemark()) ? View.GONE : View.VISIBLE);
                }
                return view;
            }
        });
        listView.setOnItemClickListener(listener);
        setContentView(listView);
    }

    /**
     * Shows read-only text as this screen's content.
     */
    protected void showText(String text) {
        TextView textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        textView.setText(text);
        setContentView(textView);
    }
}
