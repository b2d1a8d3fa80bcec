/*
 * Click handler for the reply button that loads the reply page for one post id into the forum
 * WebView; the id is captured when a detail page starts loading.
 */
package com.brimemex.gamevoice.ui.activity.thepublic;

import android.view.View;

class AbsSnsReplyListener implements View.OnClickListener
{
    final AbsSnsWebViewClient client;
    private final String postId;
    AbsSnsReplyListener(AbsSnsWebViewClient client, String postId){
        this.client = client;
        this.postId = postId;
    }
    @Override
    public void onClick(View v) {
        // This load goes straight to loadUrl, not setPageUrl, so no t parameter is added.
        client.activity.webview.loadUrl(AbsSnsActivity.ADDR_REPLY_POST + postId);
    }
}
