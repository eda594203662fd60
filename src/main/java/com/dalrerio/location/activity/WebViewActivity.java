/*
 * Opens a page in a WebView that fills the screen, taking the title and the URL from string extras
 * of the starting intent.
 */
package com.dalrerio.location.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrerio.location.StringFog;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra(StringFog.decrypt("")));
        webView.loadUrl(getIntent().getStringExtra(StringFog.decrypt("")));
    }
}
