/*
 * Checks the WebView's history afresh on each click, stepping back one page, and dismisses the
 * dialog only once no earlier page is left.
 */
package app.facebook.support;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

/**
 * Goes back in the page's history, or closes the dialog when there is none.
 */
final class WebBackClickListener implements View.OnClickListener {
    final WebView webView;
    final Dialog dialog;

    WebBackClickListener(WebView webView, Dialog dialog) {
        this.webView = webView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            dialog.dismiss();
        }
    }
}
