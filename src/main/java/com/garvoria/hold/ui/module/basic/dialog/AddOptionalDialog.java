/*
 * Builds a multiple-choice list from the group names in list order, so row i always stands for
 * groups.get(i). The caller's group objects are edited in place as rows are tapped. The
 * positive-button listener is passed through unchanged and receives no selection of its own, only
 * those edited objects.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.ui.widget.HoldDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择把交易对加入哪些自选分组的对话框. 勾选直接改写分组的 isExist(1 加入, 0 移出),
 * 确定按钮交给调用方提交这些分组.
 */
public class AddOptionalDialog {
    private HoldDialog mDialog;

    public AddOptionalDialog(Context context, final List<ExchangeOptionaBean> groups, DialogInterface.OnClickListener onPositiveClickListener) {
        List<String> names = new ArrayList<>();
        for (ExchangeOptionaBean group : groups) {
            names.add(group.getName());
        }
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < groups.size(); i++) {
            // Only isExist == 1 starts checked; any other value starts unchecked.
            listView.setItemChecked(i, groups.get(i).getIsExist() == 1);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // In multiple-choice mode the ListView toggles the row before this listener runs, so
            // isItemChecked already gives the new state.
            groups.get(position).setIsExist(listView.isItemChecked(position) ? 1 : 0);
        });
        mDialog = new HoldDialog.Builder(context)
                .setTitle("添加到自选分组")
                .setContentView(listView)
                .setPositiveButtonClickListener(onPositiveClickListener)
                .create();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
