/*
 * Opens the address in Constance.PRIVACY_POLICY in an in-app WebView, with a back button that
 * closes the screen.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

/**
 * Shows the privacy policy page inside the app.
 */
public class Priavcy_Webview extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the locale is in place before the
        // layout is inflated.
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priavcy_webview);
        WebView webView = findViewById(R.id.web_view);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Loaded with default WebView settings.
        webView.loadUrl(Constance.PRIVACY_POLICY);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
