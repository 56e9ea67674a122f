/*
 * Lists a platform's investor names in a grid, one plain string per cell, in the list's order.
 * Cells reuse the selected-item layout with the light background and dark text of the unselected
 * column grid.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvoria.hold.R;

import java.util.List;

/**
 * 交易所的投资机构，每格一个名称。
 */
public class IntroduceSIVSAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;

    public IntroduceSIVSAdapter(List<String> list, Context mContext) {
        // Keeps the caller's list, so later changes to it appear once the adapter is notified.
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, since plain strings carry no id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new cell for every position instead of reusing the given view.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_pair_selected, null, false);
        TextView textView = (TextView) view.findViewById(R.id.text_name);
        textView.setBackgroundResource(R.drawable.background_oval_f9faff_r_2);
        textView.setTextColor(mContext.getResources().getColor(R.color._1A244F));
        textView.setText(list.get(i));
        return view;
    }
}
