/*
 * Feeds a grid of exchange-pair tabs from a list of ExchangePairTabsWrap. Each cell shows the pair
 * name, and the item's selected flag chooses between two background and text-color pairs. Item ids
 * are the positions themselves. The list is held by reference, so changes made to it elsewhere
 * show up after the adapter redraws.
 */
package com.garvoria.hold.ui.module.main.quotation.more_sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.ExchangePairTabsWrap;

import java.util.List;

public class ChangeTabGridViewAdapter extends BaseAdapter {
    private List<ExchangePairTabsWrap> list;
    private Context mContext;

    public ChangeTabGridViewAdapter(List<ExchangePairTabsWrap> list, Context mContext) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh cell is inflated on every call and the passed-in view is not reused, so each
        // redraw creates new views.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_pair_selected, null, false);
        TextView textView = (TextView) view.findViewById(R.id.text_name);
        // The styling is set on every call, in both branches, so a cell always matches its item's
        // current selected flag.
        if (list.get(i).isSelected()) {
            textView.setBackgroundResource(R.drawable.background_oval_f5f7ff_r_2);
            textView.setTextColor(mContext.getResources().getColor(R.color._3f67ff));
        } else {
            textView.setBackgroundResource(R.drawable.background_oval_f9faff_r_2);
            textView.setTextColor(mContext.getResources().getColor(R.color._1A244F));
        }
        textView.setText(list.get(i).getPairName());
        return view;
    }
}
