/*
 * Handles a tap on the link image installed outside voice reading, forwarding the captured URL and
 * the refresh runnable's chapter index to handleChapterLink.
 */
package com.baidu.searchbox.reader.litereader.view;

import android.view.View;

class PageLinkClickListener implements View.OnClickListener {


    final LinkBarRefreshRunnable owner;
    final String androidUrl;

    PageLinkClickListener(LinkBarRefreshRunnable owner, String androidUrl) {
        this.owner = owner;
        this.androidUrl = androidUrl;
    }

    @Override
    public void onClick(View view) {
        owner.liteReaderView.handleChapterLink(androidUrl, owner.index);
    }
}
