/*
 * Handles a tap on the link image installed during voice reading. It passes the captured URL and
 * the refresh runnable's chapter index to the view's handleChapterLink.
 */
package com.baidu.searchbox.reader.litereader.view;

import android.view.View;

class ModeLinkClickListener implements View.OnClickListener {

    final LinkBarRefreshRunnable owner;
    final String androidUrl;

    ModeLinkClickListener(LinkBarRefreshRunnable owner, String androidUrl) {
        this.owner = owner;
        this.androidUrl = androidUrl;
    }

    @Override
    public void onClick(View view) {
        owner.liteReaderView.handleChapterLink(androidUrl, owner.index);
    }
}
