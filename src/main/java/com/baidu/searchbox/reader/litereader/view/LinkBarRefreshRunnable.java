/*
 * Refreshes the reader's top title bar and chapter-link bar. It first applies theme colors, then
 * takes a chapter from either the page being read aloud or the current page, unless a non-negative
 * index overrides it. From the text model list it fills in the title, a shortened link text, a day
 * or night link image, and a click handler. The voice branch and the normal branch run the same
 * steps; they differ only in which page supplies the chapter and which click listener class is
 * installed.
 */
package com.baidu.searchbox.reader.litereader.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.ChapterTextLink;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.view.IImage;
import com.baidu.searchbox.reader.view.ReaderUtility;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;

class LinkBarRefreshRunnable implements Runnable {

    final LiteReaderView liteReaderView;
    /**
     * Chapter index forced by the caller. A negative value keeps the chapter taken from the page's
     * f field.
     */
    final int index;

    LinkBarRefreshRunnable(LiteReaderView liteReaderView, int index) {
        this.liteReaderView = liteReaderView;
        this.index = index;
    }

    @Override
    public void run() {
        FBReaderApp fbReader = (FBReaderApp) ReaderBaseApplication.Instance();
        // Backgrounds follow the reader and theme ad colors. Night mode takes the text color from
        // fbReader.T(), and day mode uses a fixed color.
        if (fbReader != null) {
            liteReaderView.topTextView.setBackgroundColor(fbReader.getReaderBackgroundColor());
            liteReaderView.linkTextView.setBackgroundColor(fbReader.getReaderBackgroundColor());
            liteReaderView.imageContainer.setBackgroundColor(ReaderUtility.getAdBgColorByTheme(liteReaderView.getContext()));
            if (ReaderUtility.isNightMode()) {
                liteReaderView.topTextView.setTextColor(fbReader.T());
                liteReaderView.linkTextView.setTextColor(fbReader.T());
            } else {
                liteReaderView.topTextView.setTextColor(Color.parseColor("#8a000000"));
                liteReaderView.linkTextView.setTextColor(Color.parseColor("#8a000000"));
            }
        }
        if (liteReaderView.voicePlaying) {
            // The voice branch also requires currentPage, even though it reads the chapter from
            // playingTTSPage.
            if (liteReaderView.playingTTSPage == null
                    || liteReaderView.topTextView == null || liteReaderView.currentPage == null) {
                return;
            }
            ZLTextModelList modelList = ReaderBookRepository.getInstance().getTextModelList();
            if (modelList == null) {
                return;
            }
            String title = modelList.c(liteReaderView.playingTTSPage.f);
            ChapterTextLink currentPageTextLink = modelList.h(liteReaderView.playingTTSPage.f);
            if (index >= 0) {
                title = modelList.c(index);
                currentPageTextLink = modelList.h(index);
            }
            // The title is set before the link checks. When the link is missing or its text is
            // empty, the title still changes while the link text, image and click listener keep
            // their earlier values.
            liteReaderView.topTextView.setText(title);
            if (currentPageTextLink == null) {
                return;
            }
            if (TextUtils.isEmpty(currentPageTextLink.text)) {
                return;
            }
            String text = currentPageTextLink.text;
            // Link text longer than 8 characters is cut to its first 7 plus "...". A 10-character
            // text becomes 7 characters and the ellipsis, while exactly 8 characters are shown
            // whole.
            if (currentPageTextLink.text.length() > 8) {
                text = currentPageTextLink.text.substring(0, 7) + "...";
            }
            liteReaderView.linkTextView.setText(text);
            if(liteReaderView.adImageView != null){
                if (ReaderUtility.isNightMode()) {
                    // The image is replaced only when the view implements IImage and the URL for
                    // the current mode is non-empty; otherwise the previous image stays.
                    if (liteReaderView.adImageView instanceof IImage && !TextUtils.isEmpty(currentPageTextLink.picNight)) {
                        ((IImage) liteReaderView.adImageView).setImageURI(currentPageTextLink.picNight);
                    }
                } else {
                    if (liteReaderView.adImageView instanceof IImage && !TextUtils.isEmpty(currentPageTextLink.pic)) {
                        ((IImage) liteReaderView.adImageView).setImageURI(currentPageTextLink.pic);
                    }
                }
            }
            final String androidUrl = currentPageTextLink.androidUrl;
            // The listener captures this runnable, so a tap uses this run's index together with
            // the captured URL.
            liteReaderView.imageContainer.setOnClickListener(new ModeLinkClickListener(this, androidUrl));
            return;
        }
        // Outside voice reading, a missing currentPage is first filled from the adapter's current
        // page in the RecyclerView.
        if (liteReaderView.currentPage == null && liteReaderView.adapter != null) {
            liteReaderView.currentPage = liteReaderView.adapter.getCurrentPage(liteReaderView.recyclerView);
        }
        if (liteReaderView.topTextView == null || liteReaderView.currentPage == null) {
            return;
        }
        ZLTextModelList modelList = ReaderBookRepository.getInstance().getTextModelList();
        if (modelList == null) {
            return;
        }
        String title = modelList.c(liteReaderView.currentPage.f);
        ChapterTextLink currentPageTextLink = modelList.h(liteReaderView.currentPage.f);
        if (index >= 0) {
            title = modelList.c(index);
            currentPageTextLink = modelList.h(index);
        }
        liteReaderView.topTextView.setText(title);
        if (currentPageTextLink == null) {
            return;
        }
        if (TextUtils.isEmpty(currentPageTextLink.text)) {
            return;
        }
        String text = currentPageTextLink.text;
        if (currentPageTextLink.text.length() > 8) {
            text = currentPageTextLink.text.substring(0, 7) + "...";
        }
        liteReaderView.linkTextView.setText(text);
        if(liteReaderView.adImageView != null){
            if (ReaderUtility.isNightMode()) {
                if (liteReaderView.adImageView instanceof IImage && !TextUtils.isEmpty(currentPageTextLink.picNight)) {
                    ((IImage) liteReaderView.adImageView).setImageURI(currentPageTextLink.picNight);
                }
            } else {
                if (liteReaderView.adImageView instanceof IImage && !TextUtils.isEmpty(currentPageTextLink.pic)) {
                    ((IImage) liteReaderView.adImageView).setImageURI(currentPageTextLink.pic);
                }
            }
        }
        final String androidUrl = currentPageTextLink.androidUrl;
        liteReaderView.imageContainer.setOnClickListener(new PageLinkClickListener(this, androidUrl));

    }
}
