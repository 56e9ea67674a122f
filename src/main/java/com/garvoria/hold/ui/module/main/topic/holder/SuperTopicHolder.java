/*
 * Shows a header with a ranked vertical list of super topics. The constructor sets up a
 * RecyclerView with a linear layout manager and a private adapter that uses this holder as its
 * click listener. onBind either swaps in new data or hides the whole header, and a click opens the
 * detail screen for that topic's id. Each row shows a 1-based rank, a coin icon, a symbol, a
 * description and a five-star rating.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.SuperTopicWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailFragment;

import java.util.List;

public class SuperTopicHolder extends BaseLayoutViewHolder implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    public SuperTopicHolder(Context context) {
        super(context);
        // mRvList is used straight after super returns, so the base constructor must already have
        // bound the views.
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        SuperTopicsAdapter superTopicsAdapter = new SuperTopicsAdapter();
        // Registering this holder sends item taps to onItemClick below.
        superTopicsAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(superTopicsAdapter);
    }

    public void onBind(List<SuperTopicWrap> list) {
        // A null or empty list hides the header. The adapter check also protects the cast below.
        if (CollectionUtil.isEmpty(list) || mRvList.getAdapter() == null) {
            getItemView().setVisibility(View.GONE);
            return;
        }
        // The holder outlives one refresh, so a header hidden by an empty result shows again.
        getItemView().setVisibility(View.VISIBLE);
        ((BaseRecyclerViewAdapter)mRvList.getAdapter()).setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the last list onBind passed to
        // setNewData.
        SuperTopicWrap superTopicWrap = (SuperTopicWrap) ((BaseRecyclerViewAdapter) adapter).getData().get(position);
        TopicDetailFragment.launch(getContext(), superTopicWrap.getTopicId());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_super_topic;
    }

    private static class SuperTopicsAdapter extends BaseRecyclerViewAdapter<SuperTopicWrap, BaseViewHolder> {
        public SuperTopicsAdapter() {
            super(R.layout.item_super_topic);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuperTopicWrap item) {
            // The rank is position plus one. For example, position 0 looks up the drawable
            // icon_super_topic_rank_1 and shows the text "1". getIdentifier returns 0 when no
            // drawable has that name.
            int adapterPosition = helper.getAdapterPosition();
            int resId = helper.itemView.getResources()
                    .getIdentifier("icon_super_topic_rank_" + (adapterPosition + 1), "drawable", helper.itemView.getContext().getPackageName());
            helper.setBackgroundRes(R.id.tv_rank, resId);
            helper.setText(R.id.tv_rank, String.valueOf(adapterPosition + 1));
            // The coin icon goes through the dedicated loadCoinIcon call rather than the generic
            // load.
            ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_coin_icon), item.getCoinIcon());
            helper.setText(R.id.tv_coin_name, item.getSymbol());
            helper.setText(R.id.tv_desc, item.getDesc());

            // Star views are found by id name iv_star_1 through iv_star_5. The first starCount get
            // the selected drawable and the rest the unselected one, as the row may be reused.
            int starCount = item.getStarCount();
            // For example, a starCount of 3 marks stars 1 to 3 selected and 4 and 5 unselected.
            // Any count of 5 or more selects all five, and 0 or less selects none.
            for (int i = 0; i < 5; i++) {
                helper.setBackgroundRes(
                        helper.itemView.getResources().getIdentifier("iv_star_" + (i + 1), "id", helper.itemView.getContext().getPackageName()),
                        i < starCount ? R.drawable.icon_selected_star : R.drawable.icon_unselected_star
                );
            }

        }
    }
}
