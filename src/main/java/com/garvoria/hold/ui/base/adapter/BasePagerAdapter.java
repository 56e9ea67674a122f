/*
 * Pager adapter that uses each page view itself as the page's key. instantiateItem adds the view
 * from createItemView to the container and returns it, destroyItem removes it, and
 * isViewFromObject matches the two by identity.
 */
package com.garvoria.hold.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View itemView = createItemView(container, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so this cast holds.
        container.removeView((View) object);
    }

    public abstract View createItemView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
