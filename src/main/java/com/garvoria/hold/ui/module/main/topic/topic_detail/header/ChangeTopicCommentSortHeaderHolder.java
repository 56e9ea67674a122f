/*
 * Header row above a topic's comment list that shows the current sort order and switches between
 * heat and time sorting through a popup. Clicking the label or its icon logs an analytics event
 * carrying the topic from setTopicInfo, then builds a fresh popup whose rows are styled from the
 * listener's current sort type. Choosing a row restyles both rows, updates the label, passes the
 * new type to the listener and closes the popup. The listener both supplies and receives the sort
 * type, so this holder keeps no sort state of its own.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.widget.CommonPopupWindow;

public class ChangeTopicCommentSortHeaderHolder extends BaseLayoutViewHolder {

    @BindView(R.id.tv_current_sort_name)
    TextView mTvCurrentSortName;

    /**
     * Holds only the most recently built popup, so the next click can close it before building
     * another.
     */
    private CommonPopupWindow mCommonPopupWindow;

    private final ChangeSortTypeListener mChangeSortTypeListener;
    /**
     * Read only when building the analytics event; null until setTopicInfo is called.
     */
    private String mTopicId;
    private String mTopicTitle;

    public ChangeTopicCommentSortHeaderHolder(Context context, ChangeSortTypeListener changeSortTypeListener) {
        super(context);
        mChangeSortTypeListener = changeSortTypeListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_change_topic_comment_sort;
    }

    @OnClick({
            R.id.iv_change_comment_sort,
            R.id.tv_current_sort_name,
    })
    void onChangeCommentSort() {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickSort")
                .put("screenID", ((BaseActivity) getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("topicType", "ordinary")
                .build());
        if (getContext() == null) {
            return;
        }

        // Dismissing and dropping the old popup first keeps at most one popup open from this
        // holder.
        if (mCommonPopupWindow != null) {
            mCommonPopupWindow.dissmiss();
            mCommonPopupWindow = null;
        }

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_change_topic_comment_sort, null);

        // A null current type falls into the else branch and shows time as selected.
        SortType currentSortType = mChangeSortTypeListener.getCurrentSortType();
        if (SortType.HEAT.equals(currentSortType)) {
            changeViewStateToNormal((TextView) contentView.findViewById(R.id.tv_time_sort));
            changeViewStateToSelected((TextView) contentView.findViewById(R.id.tv_heat_sort));
        } else {
            changeViewStateToNormal((TextView) contentView.findViewById(R.id.tv_heat_sort));
            changeViewStateToSelected((TextView) contentView.findViewById(R.id.tv_time_sort));
        }

        mCommonPopupWindow = new CommonPopupWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_156), getContext().getResources().getDimensionPixelSize(R.dimen.dimen_111))
                .setOnClickListener(R.id.tv_heat_sort, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both rows are found through the clicked row's parent, which this cast
                        // requires to be a LinearLayout in the popup layout.
                        changeViewStateToNormal((TextView) ((LinearLayout) view.getParent()).findViewById(R.id.tv_time_sort));
                        changeViewStateToSelected((TextView) ((LinearLayout) view.getParent()).findViewById(R.id.tv_heat_sort));
                        mTvCurrentSortName.setText(SortType.HEAT.getSortTypeCnName());

                        // What a change does is up to the listener; this holder only reports the
                        // chosen type after updating its own label.
                        mChangeSortTypeListener.onChangeSortType(SortType.HEAT);
                        mCommonPopupWindow.dissmiss();
                    }
                })
                .setOnClickListener(R.id.tv_time_sort, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeViewStateToSelected((TextView) ((LinearLayout) view.getParent()).findViewById(R.id.tv_time_sort));
                        changeViewStateToNormal((TextView) ((LinearLayout) view.getParent()).findViewById(R.id.tv_heat_sort));
                        mTvCurrentSortName.setText(SortType.TIME.getSortTypeCnName());

                        mChangeSortTypeListener.onChangeSortType(SortType.TIME);
                        mCommonPopupWindow.dissmiss();
                    }
                })
                .create();
        // The negative vertical offset lifts the popup by dimen_2, so it overlaps the label's
        // bottom edge slightly.
        mCommonPopupWindow.showAsDropDown(mTvCurrentSortName, 0, -getContext().getResources().getDimensionPixelSize(R.dimen.dimen_2));
    }

    private void changeViewStateToNormal(TextView textView) {
        // Normal rows get the grey text color and lose every compound drawable, which is how the
        // selected marker is removed.
        textView.setTextColor(textView.getResources().getColor(R.color._9b9b9b));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void changeViewStateToSelected(TextView textView) {
        textView.setTextColor(textView.getResources().getColor(R.color._333333));
        // The selected marker is the icon_active drawable placed at the end of the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, textView.getResources().getDrawable(R.drawable.icon_active), null);
    }

    public void resetSortViewState(SortType sortType) {
        // Updates only the label; the popup needs no reset because it is rebuilt from the
        // listener's type on each open.
        mTvCurrentSortName.setText(sortType.getSortTypeCnName());
    }

    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }

    /**
     * getCurrentSortType seeds the popup's selected row, and onChangeSortType receives each choice
     * made in it.
     */
    public interface ChangeSortTypeListener {
        SortType getCurrentSortType();

        void onChangeSortType(SortType sortType);
    }

    public enum SortType {
        /**
         * The first argument is the label text shown in the header, the second the parameter
         * string that getType matches.
         */
        HEAT("按热度", "hot"),
        TIME("按时间", "date");

        private final String mSortTypeCnName;
        private final String mSortTypeParam;

        SortType(String sortTypeCnName, String sortTypeParam) {
            mSortTypeCnName = sortTypeCnName;
            mSortTypeParam = sortTypeParam;
        }

        public String getSortTypeCnName() {
            return mSortTypeCnName;
        }

        public String getSortTypeParam() {
            return mSortTypeParam;
        }

        /**
         * Linear search comparing parameter strings; for example "date" gives TIME, while null or
         * an unrecognised string such as "new" falls through to HEAT.
         */
        public static SortType getType(String sortTypeParam) {
            for (SortType sortType : SortType.values()) {
                if (sortType.getSortTypeParam().equals(sortTypeParam)) {
                    return sortType;
                }
            }
            return HEAT;
        }
    }
}
