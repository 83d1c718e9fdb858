/*
 * Toggles the bar's visibility around each page load: onPageStarted shows it and onPageFinished
 * hides it, while ProgressWebChromeClient sets the value shown on the same bar.
 */
package listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Shows the bar while a page loads and hides it once loaded. Links keep loading inside the WebView,
 * as WebViewClient's shouldOverrideUrlLoading returns false.
 */
public final class ProgressWebViewClient extends WebViewClient {
    public final ContentLoadingProgressBar progressBar;

    /** The activity is not needed by these callbacks; only the bar is kept. */
    public ProgressWebViewClient(Activity activity, ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // GONE rather than INVISIBLE, so the bar gives up its layout space between loads.
        progressBar.setVisibility(View.GONE);
    }
}
