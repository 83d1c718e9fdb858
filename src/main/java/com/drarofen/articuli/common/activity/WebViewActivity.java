/*
 * Shows web content in a WebView: either HTML text from an intent extra, resolved against the
 * app's bundled html assets, or a URL from another extra. A toolbar title and a progress bar
 * handled by the two client objects go with it. Algorithmic darkening is turned on where the
 * WebView feature check allows it. On destroy, if the last page was on translate.google.com, its
 * "tl" target language is saved to the preferences held by the AppSession. The back key walks the
 * WebView history before leaving the activity.
 */
package com.drarofen.articuli.common.activity;

import insets.EdgeInsetsListener;

import listeners.NavigationClickListener;
import listeners.ProgressWebChromeClient;
import listeners.ProgressWebViewClient;

import viewcompat.ViewCompatUtil;
import viewcompat.ViewTagStore;

import app.consent.AppSession;

import webfeature.FeatureFlags;

import websettings.CompatWebSettingsWrapper;

import converter.CompatConverterBox;

import compat.CompatConverterHolder;
import compat.CompatFeatureCheck;
import compat.CompatWebSettings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.MaterialToolbar;

import base.AppContext;

import java.util.WeakHashMap;

import reflection.InvocationHandlerAdapter;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Generic activity that loads the specified URL or HTML data in WebView.
 */
public class WebViewActivity extends AppContext {

    public static final int DEFAULT_INT = 0;

    public WebView webView;
    public AppSession settingsHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is created first; onDestroy reads its store as SharedPreferences.
        settingsHolder = new AppSession(getBaseContext());
        setContentView(R.layout.activity_news_web);
        WeakHashMap viewRegistry = ViewTagStore.viewRegistry;
        ViewCompatUtil.setOnApplyWindowInsetsListener(findViewById(R.id.web_view_root), new EdgeInsetsListener(5));
        MaterialToolbar topAppBar = findViewById(R.id.top_app_bar);
        setSupportActionBar(topAppBar);
        topAppBar.setNavigationOnClickListener(new NavigationClickListener(this, 2));

        Intent intent = getIntent();
        String pageTitle = intent.getStringExtra("EXTRA_PARAM_TITLE");
        // Without a title extra, the action bar keeps its default title.
        if (pageTitle != null) {
            getSupportActionBar().setTitle(pageTitle);
        }

        webView = findViewById(R.id.web_view);
        if (FeatureFlags.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettings browserSettings = webView.getSettings();
            // The compat feature is checked as well, and onCreate throws if it reports no support.
            if (!CompatFeatureCheck.darkeningFeature.isSupported()) {
                throw CompatFeatureCheck.unsupportedException();
            }
            CompatWebSettingsWrapper compatWebSettings;
            try {
                CompatConverterBox converterBox = CompatConverterHolder.converter;
                // The platform WebSettings are converted through the support-library boundary so
                // the darkening call can reach the WebView implementation.
                compatWebSettings = new CompatWebSettingsWrapper((WebSettingsBoundaryInterface) InvocationHandlerAdapter.castToSupportClass(
                        WebSettingsBoundaryInterface.class,
                        ((WebkitToCompatConverterBoundaryInterface) converterBox.boundary).convertSettings(browserSettings)));
            } catch (ClassCastException e) {
                // The ClassCastException is tolerated only on API level 30 with that wrapper
                // class; a settings object with no delegate is used, and as the log states its
                // calls do nothing. Any other case is rethrown.
                if (Build.VERSION.SDK_INT == 30 && "android.webkit.WebSettingsWrapper".equals(browserSettings.getClass().getCanonicalName())) {
                    Log.e("WebSettingsCompat", "Error converting WebSettings to Chrome implementation. All AndroidX method calls on this WebSettings instance will be no-op calls. See https://crbug.com/388824130 for more info.", e);
                    compatWebSettings = new CompatWebSettings(null);
                } else {
                    throw e;
                }
            }
            compatWebSettings.allowAlgorithmicDarkening();
        }

        ContentLoadingProgressBar progressBar = findViewById(R.id.progress_bar);
        // The bar starts hidden; both clients get it so they can show it during page loads.
        progressBar.setVisibility(View.GONE);
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        webView.setWebViewClient(new ProgressWebViewClient(this, progressBar));
        webView.getSettings().setJavaScriptEnabled(true);
        String htmlData = intent.getStringExtra("EXTRA_PARAM_HTML_DATA");
        if (htmlData != null) {
            // The asset base URL lets relative links in the HTML resolve to bundled files, and the
            // HTML extra takes priority over a URL.
            webView.loadDataWithBaseURL("file:///android_asset/html/", htmlData, "text/html", "UTF-8", null);
        } else {
            String url = intent.getStringExtra("EXTRA_PARAM_URL");
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        // getUrl gives the page the user ended on after any navigation, not the URL from the
        // intent.
        String finalUrl = webView.getUrl();
        if (finalUrl != null) {
            Uri finalUri = Uri.parse(finalUrl);
            // The host must match exactly, and the language is stored only when the "tl" parameter
            // is present.
            if ("translate.google.com".equals(finalUri.getHost())) {
                String targetLanguage = finalUri.getQueryParameter("tl");
                if (targetLanguage != null) {
                    SharedPreferences.Editor editor = ((SharedPreferences) settingsHolder.store).edit();
                    editor.putString("translation_target_language", targetLanguage);
                    editor.apply();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
