// Stand-in for the youth Banner library's OnBannerListener: a small working replacement, not the original library.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
