package com.garvoria.hold.data.event;

/**
 * 切换货币或涨跌颜色的 event
 */
public class ChangeCurrencyOrRfColorEvent {
}
