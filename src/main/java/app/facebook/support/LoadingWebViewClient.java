/*
 * Hides the placeholder and progress views once a page finishes loading. Keeps link navigation
 * inside the same WebView by loading each requested URL itself and reporting it as handled.
 */
package app.facebook.support;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoadingWebViewClient extends WebViewClient {

    final View placeholder, progressBar;

    LoadingWebViewClient(View placeholder, View progressBar) {
        this.placeholder = placeholder;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
        placeholder.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
