// Stand-in for banner 1.x's OnBannerListener: told which image was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
