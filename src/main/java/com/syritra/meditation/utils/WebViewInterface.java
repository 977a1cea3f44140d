package com.syritra.meditation.utils;

import com.syritra.meditation.entry.InvitationJS;

/**
 * Called by a page's JavaScript bridge to have its screen show the invitation poster.
 */
public interface WebViewInterface {

    void showWindow(InvitationJS.DataBean data);
}
