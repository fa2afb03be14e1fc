/*
 * Shows one web page whose URL and toolbar title come from the launching intent.
 * initViewsAndEvents turns on JavaScript and sets the page to load fresh from the network. It then
 * attaches an inner client that keeps link navigation inside the view and drives the progress bar
 * and error panel, plus a chrome client that forwards load progress, before loading the URL. Below
 * KitKat, image loading starts off and is switched on when the first page finishes.
 */
package com.belderen.client.login.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;

public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;

    private String mUrl;
    private String mTitle;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mUrl = extras.getString(EXTRA_URL);
        mTitle = extras.getString(EXTRA_TITLE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar.setTitle(mTitle);
        setSupportActionBar(mToolbar);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // always load from the network, bypassing the cache
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new EmbeddedWebiewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }
        });
        // On older versions images are held back so the page text appears first; onPageFinished
        // turns image loading back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.loadUrl(mUrl);
    }

    private class EmbeddedWebiewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view and returns true, so navigation stays inside the
            // screen.
            view.loadUrl(url);
            return true;
        }

        /**
         * Shared by the page-finished and error callbacks so both hide the progress bar.
         */
        private void onProgressFinished() {
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            onProgressFinished();
            // Only reached with the setting off on older versions; once turned on it stays on for
            // later pages.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            onProgressFinished();
            mLlNetError.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // refuse pages with invalid SSL certificates
        }
    }
}
