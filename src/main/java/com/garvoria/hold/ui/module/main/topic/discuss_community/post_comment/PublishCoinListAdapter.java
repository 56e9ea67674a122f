/*
 * Shows coin category tags in a list with at most one selected. The selection is stored as an
 * index, and each bound row marks its name view selected when its adapter position matches. A tap,
 * or a lookup by id or name, sets the index, redraws every row and reports the chosen item to an
 * optional delegate.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 发表说说页面的币种标签适配器
 */
public class PublishCoinListAdapter extends BaseRecyclerViewAdapter<PublicDiscussCoinWrap, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * -1 means nothing is selected, which no adapter position equals.
     */
    private int mCurrentSelectedHolderIndex = -1;
    private OnItemViewClickDelegate mOnItemViewClickDelegate;

    public PublishCoinListAdapter(List<PublicDiscussCoinWrap> data) {
        super(R.layout.item_publish_coin, data);
        // The adapter listens to its own item clicks.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, PublicDiscussCoinWrap item) {
        holder.getView(R.id.tv_coin_name).setSelected(mCurrentSelectedHolderIndex == holder.getAdapterPosition());
        holder.setText(R.id.tv_coin_name, item.getCoinCategoryName());
    }

    public int getCurrentSelectedHolderIndex() {
        return mCurrentSelectedHolderIndex;
    }

    public void setOnItemViewClickDelegate(OnItemViewClickDelegate onItemViewClickDelegate) {
        mOnItemViewClickDelegate = onItemViewClickDelegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mCurrentSelectedHolderIndex = position;
        // Every row is refreshed so the old and new selections both redraw.
        notifyDataSetChanged();
        if(mOnItemViewClickDelegate != null) {
            mOnItemViewClickDelegate.onItemViewClick(getData().get(position), position);
        }
    }

    /**
     * Selects the first item whose category id equals the argument and reports it as if tapped. If
     * nothing matches, the selection stays unchanged. A null id throws, since equals is called on
     * it.
     */
    public void setSelectCoinId(String firstCoinId) {
        for(int i=0; i<getData().size(); i++) {
            if(firstCoinId.equals(getData().get(i).getCoinCategoryId())) {
                mCurrentSelectedHolderIndex = i;
                notifyDataSetChanged();
                if(mOnItemViewClickDelegate != null) {
                    mOnItemViewClickDelegate.onItemViewClick(getData().get(i), i);
                }
                return;
            }
        }
    }

    /**
     * Works like setSelectCoinId but matches the category name, and a null name throws in the same
     * way.
     */
    public void setSelectCoinName(String coinName) {
        for(int i=0; i<getData().size(); i++) {
            if(coinName.equals(getData().get(i).getCoinCategoryName())) {
                mCurrentSelectedHolderIndex = i;
                notifyDataSetChanged();
                if(mOnItemViewClickDelegate != null) {
                    mOnItemViewClickDelegate.onItemViewClick(getData().get(i), i);
                }
                return;
            }
        }
    }

    public interface OnItemViewClickDelegate {
        void onItemViewClick(PublicDiscussCoinWrap coinWrap, int position);
    }
}
