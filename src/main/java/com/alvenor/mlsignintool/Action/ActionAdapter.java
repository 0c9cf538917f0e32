/*
 * RecyclerView adapter over ActionBean rows. setData swaps the list and search text and redraws.
 * Each bind shows the icon through ImgUtil, marks the first match of the search text in red, and
 * wires a tap to DoActionSDK and a long press to a two-entry menu. Both menu choices write
 * straight to ActionBeanSqlUtil and then post ChangeActionBean; the adapter itself leaves mList
 * unchanged after either.
 */
package com.alvenor.mlsignintool.Action;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenor.mlsignintool.Bean.ChangeActionBean;
import com.alvenor.mlsignintool.Bean.SQL.ActionBean;
import com.alvenor.mlsignintool.Bean.SQL.ActionBeanSqlUtil;
import com.alvenor.mlsignintool.R;
import com.alvenor.mlsignintool.Util.ImgUtil;
import com.alvenor.mlsignintool.Util.LayoutDialogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of the saved actions: icon (the custom one if set, else the enum's) and name, with
 * the search text highlighted. A tap runs the action; a long press offers a new icon or deletion.
 */
public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {
    private Context mContext;
    private List<ActionBean> mList;
    /**
     * Empty means no highlighting at all.
     */
    private String mSearchText = "";

    public ActionAdapter(Context context, SwipeMenuRecyclerView recyclerView, List<ActionBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * The given list is held as is, not copied; notifyDataSetChanged rebinds every visible cell
     * with the new list and search text.
     */
    public void setData(List<ActionBean> list, String searchText) {
        mList = list;
        mSearchText = searchText;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_action, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by both listeners below, which are set again on every bind, so a reused holder
        // always acts on its current row.
        final ActionBean bean = mList.get(position);
        // ImgUtil gets the stored icon string and the enum's drawable to fall back on; valueOf
        // throws if actionType is not an ActionEnum name.
        ImgUtil.showIcon(holder.img, bean.getActionIcon(), ActionEnum.valueOf(bean.getActionType()).getActionImg());
        SpannableString name = new SpannableString(bean.getActionName());
        // Only the first match is marked, case-sensitively: search "ab" in name "cabab" gives
        // start 1, so characters 1 and 2 turn red; no search text or no match gives -1 and plain
        // text.
        int start = TextUtils.isEmpty(mSearchText) ? -1 : bean.getActionName().indexOf(mSearchText);
        if (start >= 0) {
            name.setSpan(new ForegroundColorSpan(Color.RED), start, start + mSearchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.name.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoActionSDK.getInstance().doAction(mContext, bean);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu(bean);
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    private void showMenu(final ActionBean bean) {
        List<LayoutDialogUtil.MenuBean> menu = new ArrayList<>();
        menu.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_group_img, "更换图标", null));
        menu.add(new LayoutDialogUtil.MenuBean(R.drawable.icc_edit_time, "删除", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, menu, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                // Position 0 is the first entry (new icon); any other position is the second
                // (delete).
                if (position == 0) {
                    ActionUtils.setIcon(mContext, bean.getActionIcon(), new ActionUtils.OnIconStringListener() {
                        @Override
                        public void result(String iconBase64Str) {
                            // The bean is changed in place before the update, so this row already
                            // holds the new icon string.
                            bean.setActionIcon(iconBase64Str);
                            ActionBeanSqlUtil.getInstance().update(bean);
                            EventBus.getDefault().post(new ChangeActionBean());
                        }
                    });
                } else {
                    // Deletes by id; the row stays in mList until setData supplies a new list.
                    ActionBeanSqlUtil.getInstance().delete(bean.getId());
                    EventBus.getDefault().post(new ChangeActionBean());
                }
            }
        }, false);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.id_img);
            name = itemView.findViewById(R.id.id_name);
        }
    }
}
