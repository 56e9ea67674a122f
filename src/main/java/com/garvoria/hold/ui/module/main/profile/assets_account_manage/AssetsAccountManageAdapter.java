/*
 * Adapts the account list for the RecyclerView. Every row is an AssetsAccountHolder that shares
 * the fragment manager given here, and convert hands each item to that holder's onBind.
 */
package com.garvoria.hold.ui.module.main.profile.assets_account_manage;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.AssetsAccountWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class AssetsAccountManageAdapter extends BaseRecyclerViewAdapter<AssetsAccountWrap, BaseViewHolder> {
    private FragmentManager mFragmentManager;

    public AssetsAccountManageAdapter(FragmentManager fragmentManager) {
        // Rows do not use the layout id 0 given to the base adapter, because createBaseViewHolder
        // builds each holder from R.layout.item_assets_account.
        super(0);
        mFragmentManager = fragmentManager;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return AssetsAccountHolder.create(parent, mFragmentManager);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AssetsAccountWrap item) {
        // The type check means the unchecked cast is only attempted on holders of the base item
        // kind.
        if (baseViewHolder instanceof BaseItemViewHolder) {
            ((BaseItemViewHolder<AssetsAccountWrap>) baseViewHolder).onBind(item);
        }
    }
}
