package listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

/** Shows the page's loading progress on the bar. */
public final class ProgressWebChromeClient extends WebChromeClient {
    public final ContentLoadingProgressBar progressBar;

    public ProgressWebChromeClient(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(newProgress);
    }
}
