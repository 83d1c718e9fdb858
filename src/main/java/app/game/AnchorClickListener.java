/*
 * Jumps the page shown by a WebViewFragment to one of three fixed anchors when a button is
 * clicked. The action code chosen at construction picks the anchor, and the anchor is appended to
 * the page's url.
 */
package app.game;

import android.view.View;

public final class AnchorClickListener implements View.OnClickListener
{
    public final WebViewFragment owner;
    public final int action;

    public AnchorClickListener(final WebViewFragment owner, final int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view)
    {
        switch (action)
        {
            case 0:
                owner.webView.loadUrl(owner.url + "#anchor1");
                break;
            case 1:
                owner.webView.loadUrl(owner.url + "#anchor2");
                break;
            // Any action other than 0 or 1, including the 2 that WebViewFragment passes, goes to
            // anchor3.
            default:
                owner.webView.loadUrl(owner.url + "#anchor3");
                break;
        }
    }
}
