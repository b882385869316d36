// Stand-in for youth Banner 1.4.x (not served by any registry here): only the members this app calls.
package com.youth.banner.listener;

/**
 * Tap on the banner page at the given position.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
