/*
 * Shows a bundled HTML document in a WebView, with three buttons that jump to anchors in it, and
 * keeps the scroll position when the view is recreated. onCreate builds the asset URL once,
 * onCreateView loads it and restores scrollPosition, and onPause saves the current offset back.
 */
package app.game;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import text.StringUtil;

public class WebViewFragment extends Fragment
{
    public WebView webView;
    public String url;
    public int scrollPosition = 0;

    public WebViewFragment()
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        String urlType = res.getString(R.string.doc_url_type);
        url = StringUtil.concat("file:///android_asset/html/", urlType, ".html");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        if (container == null)
            return null;

        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = rootView.findViewById(R.id.doc_web_view);
        webView.loadUrl(url);
        // Restores the offset that onPause saved; it is 0 the first time.
        webView.setScrollY(scrollPosition);
        Button button = rootView.findViewById(R.id.btn_anchor1);
        // Action codes 0, 1 and 2 lead to anchor1, anchor2 and anchor3 in AnchorClickListener.
        button.setOnClickListener(new AnchorClickListener(this, 0));
        button = rootView.findViewById(R.id.btn_anchor2);
        button.setOnClickListener(new AnchorClickListener(this, 1));
        button = rootView.findViewById(R.id.btn_anchor3);
        button.setOnClickListener(new AnchorClickListener(this, 2));

        return rootView;
    }

    @Override
    public final void onPause()
    {
        // Set directly in place of calling super.onPause. webView is read without a null check, so
        // onCreateView must have created it first.
        mCalled = true;
        // Saved so that the next onCreateView can restore the same position.
        scrollPosition = webView.getScrollY();
    }
}
