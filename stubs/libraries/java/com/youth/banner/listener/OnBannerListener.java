/*
 * Stand-in for Banner 1.x (com.youth.banner), which no registry serves (2.x is served but has
 * another API): told which page (0-based) was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
