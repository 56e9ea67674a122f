/*
 * Shows a list of values in a popup anchored at the bottom of the screen, dims the activity while
 * it is open, and reports the tapped item. Callers build it with an Activity, chain setTitle and
 * setData, register a listener, then call show. Views are bound from popwin_select_item in the
 * constructor, so every setter works right after construction. The selected index is shared
 * between the adapter's rendering and the click handler. A dismiss listener undoes the dimming
 * that show applies, however the popup closes.
 */
package com.garvoria.hold.ui.module.main.follow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;

import java.util.List;

public class SelectItemPopWin<T> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    // 根据需求指定显示的最大Item data
    private int mMaxShowItem = 5;

    private Activity mContext;
    private PopupWindow mWindow;
    /**
     * Index of the highlighted row, compared against each holder's adapter position during
     * rendering. It is reset to 0 by setData.
     */
    private int mSelectPosition;

    OnSelectItemListener mListener;

    BaseQuickAdapter<T,BaseViewHolder> mAdapter;
    public interface OnSelectItemListener {
        void OnSelect(SelectItemPopWin win, Object obj);
    }

    /**
     * Items implementing this show getValue. Any other item falls back to toString.
     */
    public interface ItemData {
        String getValue();
    }


    public SelectItemPopWin(Activity context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwin_select_item, null);
        // Must run before initView, because initView uses the bound mRvData.
        ButterKnife.bind(this, view);
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setAnimationStyle(R.style.BottomActionDialogAnimation);
        // Focusable lets the popup take touches and the back key.
        mWindow.setFocusable(true);

        //设置获取事件焦点，响应事件
        mWindow.setBackgroundDrawable(getDrawable(mContext));
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after show set it to 0.7, whether the popup closed by a
                // tap, a selection or the back key.
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
        initView();
    }

    private void initView() {
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_select_item) {

            @Override
            protected void convert(BaseViewHolder helper, T item) {
                if (item instanceof ItemData) {
                    // Both branches mark the row selected when its position matches
                    // mSelectPosition. For example, after setData the first row (position 0) is
                    // highlighted.
                    helper.setText(R.id.tv_value, ((ItemData)item).getValue())
                            .getView(R.id.tv_value).setSelected(mSelectPosition == helper.getAdapterPosition());
                } else {
                    helper.setText(R.id.tv_value, item.toString())
                            .getView(R.id.tv_value).setSelected(mSelectPosition == helper.getAdapterPosition());
                }

            }
        };
        mAdapter.bindToRecyclerView(mRvData);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored and the list is redrawn before the listener runs. The
                // listener receives the raw item as an Object, and the popup then closes.
                mSelectPosition = position;
                mAdapter.notifyDataSetChanged();
                if (mListener != null) mListener.OnSelect(SelectItemPopWin.this ,mAdapter.getItem(position));
                dismiss();
            }
        });
    }

    @OnClick({R.id.rl_root, R.id.ll_bottom})
    public void onClick(View view) {
        // Only taps on rl_root close the popup. ll_bottom is bound to this method too, but its
        // clicks are handled here and ignored.
        if (view.getId() == R.id.rl_root) dismiss();
    }

    /**
     * Builds a fully transparent rectangle, so the window background adds no visible color.
     */
    public Drawable getDrawable(Context context) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return drawable;
    }

    public SelectItemPopWin setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public SelectItemPopWin setData(List<T> list) {
        mSelectPosition = 0;
        mAdapter.setNewData(list);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mRvData.getLayoutParams();
        // With more than mMaxShowItem rows the list height is capped. For example, with 6 items
        // the height becomes 5 × 42 = 210 dp converted to pixels, and the rest scroll. With 5 or
        // fewer items it wraps its content.
        if (mAdapter.getItemCount() > mMaxShowItem) {
            layoutParams.height = DisplayUtils.dp2px(mContext, mMaxShowItem*42);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRvData.setLayoutParams(layoutParams);
        return this;
    }

    public void show(View view) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Dims the whole activity window while the popup is visible. The dismiss listener sets the
        // alpha back to 1.
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        mWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and null disables the
     * callback.
     */
    public void setOnSelectItemListener(OnSelectItemListener listener) {
        mListener = listener;
    }

}
