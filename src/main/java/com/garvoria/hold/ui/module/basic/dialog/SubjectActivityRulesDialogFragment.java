/*
 * Shows a fixed-size dialog that lists subject activity rules. Each rule's content is a row, with
 * its title drawn as a sticky header above it. getInstance stores the rules and a show location in
 * the arguments. onCreate reads them back, or dismisses when either key is absent. onViewCreated
 * then builds the decoration and the adapter over the same mRules list and picks an initial scroll
 * position from the show location.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.SubjectRule;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.widget.decoration.StickyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivityRulesDialogFragment extends BaseDialogFragment {

    public static final String TAG = SubjectActivityRulesDialogFragment.class.getName();
    /**
     * The two ShowLocation values; they are only compared with the stored location to choose the
     * initial scroll.
     */
    public static final int SHOW_SUBJECT_RULES = 604;
    public static final int SHOW_SUBJECT_LAST_REWARD_USERS = 605;

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * After a successful onCreate this is never empty-by-null: an empty result is replaced by a
     * fresh ArrayList, and both the decoration and the adapter read this one list.
     */
    private List<SubjectRule> mRules;
    private int mShowLocation;

    @IntDef(value = {SHOW_SUBJECT_RULES, SHOW_SUBJECT_LAST_REWARD_USERS})
    public @interface ShowLocation {
    }

    public static SubjectActivityRulesDialogFragment getInstance(List<SubjectRule> rules, @ShowLocation int showLocation) {
        SubjectActivityRulesDialogFragment fragment = new SubjectActivityRulesDialogFragment();
        Bundle bundle = new Bundle();
        // The list is copied into a new ArrayList, which putParcelableArrayList requires, so later
        // changes to the caller's list do not reach the fragment. A null rules list throws here.
        bundle.putParcelableArrayList("SUBJECT_ACTIVITY_RULES", new ArrayList<>(rules));
        bundle.putInt("SUBJECT_ACTIVITY_SHOW_LOCATION", showLocation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys must be present; otherwise the dialog is dismissed and the fields are left
        // unset.
        if (getArguments() == null || !getArguments().containsKey("SUBJECT_ACTIVITY_RULES")
                || !getArguments().containsKey("SUBJECT_ACTIVITY_SHOW_LOCATION")) {
            dismissAllowingStateLoss();
            return;
        }
        mRules = getArguments().getParcelableArrayList("SUBJECT_ACTIVITY_RULES");
        mShowLocation = getArguments().getInt("SUBJECT_ACTIVITY_SHOW_LOCATION", SHOW_SUBJECT_RULES);
        if (CollectionUtil.isEmpty(mRules)) {
            mRules = new ArrayList<>();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvList.addItemDecoration(new StickyItemDecoration(getActivityEx(), R.layout.view_subject_rule_separate, new StickyItemDecoration.StickyItemCallback() {
            @Override
            public int[] getStickyDecorationIndex() {
                // Every row gets a header: for three rules this returns {0, 1, 2}.
                int ruleSize = mRules.size();
                int[] indexs = new int[ruleSize];
                for (int i = 0; i < ruleSize; i++) {
                    indexs[i] = i;
                }
                return indexs;
            }

            @Override
            public void setDataToStickyDecoration(View decorationView, int index) {
                TextView tvRuleTitle = (TextView) decorationView;
                // The index goes straight into mRules, so header indices must match adapter
                // positions one to one.
                tvRuleTitle.setText(mRules.get(index).getTitle());
            }

            @Override
            public boolean isNeedShowStickyDecoration(int index) {
                return true;
            }
        }));
        mRvList.setAdapter(new BaseRecyclerViewAdapter<SubjectRule, BaseViewHolder>(R.layout.item_subject_rule_content, mRules) {
            @Override
            protected void convert(BaseViewHolder helper, SubjectRule item) {
                // The item layout's root must itself be a TextView, or this cast fails.
                TextView view = (TextView) helper.itemView;
                view.setText(item.getContent());
            }
        });
        // Rule locations scroll to the first row when there are at least two rules. Reward-user
        // locations scroll to the second row only when there are at least three; with three rules
        // they show rule index 1. Any other case keeps the default position.
        if (mShowLocation == SHOW_SUBJECT_RULES && mRules.size() > 1) {
            mRvList.scrollToPosition(0);
        } else if (mShowLocation == SHOW_SUBJECT_LAST_REWARD_USERS && mRules.size() > 2) {
            mRvList.scrollToPosition(1);
        }
    }

    @Override
    public int getDialogWidth() {
        // Width and height come from fixed dimension resources rather than the screen size.
        return getResources().getDimensionPixelSize(R.dimen.dimen_328);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_400);
    }

    @Override
    public int getDialogWindowAnimations() {
        return R.style.FadeDialogAnimation;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_subject_activity_rules;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public int getDialogBackground() {
        return R.color._00000000;
    }
}
