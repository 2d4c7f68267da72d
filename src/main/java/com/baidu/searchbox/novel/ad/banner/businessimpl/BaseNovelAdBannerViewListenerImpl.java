/*
 * Shared base for banner-view listeners. It resolves statistic ids once in the constructor and
 * logs close-button events, leaving show and area-click handling to subclasses. Each constructor
 * fills the ids and then calls the overridable onAdShow. A subclass's onAdShow therefore runs
 * before that subclass's own constructor has assigned its fields, and may only read base fields.
 * The single-argument constructor leaves extra, showUrls and clickUrls null.
 */
package com.baidu.searchbox.novel.ad.banner.businessimpl;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.novel.ad.banner.AdBannerUtils;
import com.baidu.searchbox.novel.ad.banner.widget.BaseNovelAdBannerView;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

import java.util.List;

public abstract class BaseNovelAdBannerViewListenerImpl implements BaseNovelAdBannerView.Listener {

    protected List<String> showUrls, clickUrls;
    /**
     * ubcValue is set on every path through handleStatData; bookid, cpid and cid are set only when
     * isLegal is false.
     */
    protected String ubcValue, ubcFrom, bookid, cpid, cid;
    private boolean isLegal;
    protected String extra;

    public BaseNovelAdBannerViewListenerImpl(boolean isLegal,String extra,List<String> showUrls,List<String> clickUrls) {
        this.isLegal = isLegal;
        this.extra = extra;
        this.showUrls = showUrls;
        this.clickUrls = clickUrls;
        handleStatData();
        onAdShow();
        if (AdBannerUtils.shouldShowCloseButton(isLegal)) {
            onAdCloseBtnShow();
        }
    }

    public BaseNovelAdBannerViewListenerImpl(boolean isLegal) {
        this.isLegal = isLegal;
        handleStatData();
        onAdShow();
        if (AdBannerUtils.shouldShowCloseButton(isLegal)) {
            onAdCloseBtnShow();
        }
    }

    private void handleStatData() {
        ubcFrom = NovelBookUbcUtils.getBookUbcFrom(isLegal);
        if (!isLegal) {
            BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
            if (bookInfo != null) {
                if (bookInfo.getPiratedWebsiteReadExp()) {
                    // When a pirated-website read has an empty id, the code builds a gid from the
                    // display name and author.
                    if (TextUtils.isEmpty(bookInfo.getId())) {
                        bookid = new ReaderManagerCallbackImpl(NovelAppContext.getAppContext()).
                                createPiratedGid(bookInfo.getDisplayName(),bookInfo.getPiratedWebsiteAuthor());
                    } else {
                        bookid = bookInfo.getId();
                    }
                } else {
                    bookid = bookInfo.getId();
                }
            }
            if (ReaderDataRepository.getInstance().getCurrentChapter() != null) {
                // A pirated book supplies its own chapter id, but only when a current chapter
                // exists.
                if (bookInfo!=null && bookInfo.getPiratedWebsiteReadExp()) {
                    cid = bookInfo.getChapterId();
                } else {
                    cid = ReaderDataRepository.getInstance().getCurrentChapter().getId();
                }
            }
            if (ReaderDataRepository.getInstance().getProviderInfo() != null) {
                cpid = ReaderDataRepository.getInstance().getProviderInfo().provider;
            }
            // Non-legal books take the pay-origin value, which a fixed label replaces for
            // pirated-website reads; legal books use the fixed bottom-bar value below.
            ubcValue = PayFrom.getValue();
            if(bookInfo!=null && bookInfo.getPiratedWebsiteReadExp()){
                ubcValue = "aladdin_zhuanma";
            }
        } else {
            ubcValue = "dibar";
        }
    }

    @Override
    public void onAdCloseBtnShow() {
        NovelStatLogger
                .logNovelEvent("novel", "show", "readpage", "noad", "closedibar", bookid, cid, cpid);

    }

    @Override public void onAdCloseBtnClick() {
        // Close handling happens before logging; the logged ids are those captured at
        // construction.
        ChapterAdvertHelper2.handleAdClose();
        NovelStatLogger.logNovelEvent("novel", "click", "readpage", "noad", "closedibar", bookid, cid, cpid);
    }


}
