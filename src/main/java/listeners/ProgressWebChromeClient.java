/*
 * Passes each progress report from the WebView to the bar it was given, so the bar follows the
 * page while ProgressWebViewClient decides when the bar is visible.
 */
package listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Shows the page's loading progress on the bar. Showing and hiding is left to
 * ProgressWebViewClient, as progress 100 may come after onPageFinished.
 */
public final class ProgressWebChromeClient extends WebChromeClient {
    public final ContentLoadingProgressBar progressBar;

    public ProgressWebChromeClient(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress is on the WebView's 0 to 100 scale, which is also the bar's default range.
        progressBar.setProgress(newProgress);
    }
}
