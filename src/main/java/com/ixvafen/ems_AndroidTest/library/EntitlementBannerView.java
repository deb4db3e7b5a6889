package com.ixvafen.ems_AndroidTest.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixvafen.ems_AndroidTest.R;

/**
 * The entitlement banner over the library grid: a web view showing the shipped banner page.
 */
public class EntitlementBannerView extends FrameLayout {
    private static final String BANNER_URL = "file:///android_asset/banner/index.html";

    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        WebView webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.entitlement_banner_height)));
        webView.loadUrl(BANNER_URL);
    }
}
