/*
 * Keeps a text view subscribed to ticker updates for one pair id while it is on screen. start adds
 * the id to the shared polling manager and registers on the bus, and pause undoes both. Window
 * attach, detach and visibility changes call them. Events for the matching pair are handed to a
 * listener, which decides what to show.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garvoria.hold.common.cache.PollingTickerRequestParamsManager;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.AutoUpdateOnlineTickerEvent;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 数字自动更新TextView
 */

public class TickerAutoUpdateTextView extends MonospacedFontTextView {
    /**
     * Zero means no pair; start and pause do nothing while it is 0.
     */
    private int mPairId;
    private OnChangeTickerListener mOnChangeTickerListener;

    public TickerAutoUpdateTextView(Context context) {
        this(context, null);
    }

    public TickerAutoUpdateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickerAutoUpdateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            start();
        } else {
            pause();
        }
    }

    public void pause() {
        // Bus registration marks whether the id is currently added to the manager, so repeated
        // calls do not remove it twice.
        if (Bus.isRegistered(this) && mPairId != 0) {
            PollingTickerRequestParamsManager.getInstance().removeParam(mPairId);
            Bus.unregister(this);
        }
    }

    public void start() {
        // The same guard keeps the id from being added twice.
        if (!Bus.isRegistered(this) && mPairId != 0) {
            PollingTickerRequestParamsManager.getInstance().addParam(mPairId);
            Bus.register(this);
        }
    }

    /**
     * Polling begins as soon as a non-zero id is set; a different id releases the previous pair first.
     */
    public void setPairId(int pairId) {
        // pause must run while mPairId still holds the old id so the manager drops that one; an
        // unchanged id skips it.
        if (pairId != mPairId) {
            pause();
        }
        this.mPairId = pairId;
        start();
    }

    public void setOnChangeTickerListener(OnChangeTickerListener onChangeTickerListener) {
        this.mOnChangeTickerListener = onChangeTickerListener;
    }

    public interface OnChangeTickerListener {
        void onChangeTicker(TickerAutoUpdateTextView view, CoinPropertiesWrap coinProperties);
    }

    @Subscribe
    public void onEvent(AutoUpdateOnlineTickerEvent event) {
        // Nothing is done without a listener, and events for other pairs or without data are
        // dropped.
        if (mOnChangeTickerListener == null || event == null) {
            return;
        }
        if (event.getPairId() != mPairId) {
            return;
        }
        CoinPropertiesWrap coinProperties = event.getCoinPropertiesWrap();
        if (coinProperties == null) {
            return;
        }
        mOnChangeTickerListener.onChangeTicker(this, coinProperties);
    }
}
