/*
 * Page events the pay web view relays to an optional listener.
 */
package com.syritra.meditation.pay;

public interface WebViewCallback {
    void onPageFinished(String url);

    void onPageProgress(int progress);

    void onTitleChanged(String title);
}
