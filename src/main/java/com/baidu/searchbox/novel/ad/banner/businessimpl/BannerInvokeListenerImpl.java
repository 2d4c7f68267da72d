/*
 * Reports show and click statistics for a picture banner whose click runs an invoke command. The
 * constructor resolves the book, chapter and provider ids from ReaderDataRepository. It then logs
 * the banner show at once and, when shouldShowCloseButton allows, the close-button show. Later
 * callbacks reuse the same ids. The ids must be filled before the show events because every log
 * call reads them.
 */
package com.baidu.searchbox.novel.ad.banner.businessimpl;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.ad.banner.AdBannerUtils;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerPicView;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

public class BannerInvokeListenerImpl implements NovelAdBannerPicView.Listener {
    private boolean isLegal;
    private String invokeCommand;
    private String ubcFrom;
    /**
     * These stay null when isLegal is true, since handleStatData fills them only in the other
     * branch.
     */
    protected String cpid, bookid, cid;

    public BannerInvokeListenerImpl(boolean isLegal, String invokeCommand) {
        this.isLegal = isLegal;
        this.invokeCommand = invokeCommand;
        handleStatData();
        onAdShow();
        if (AdBannerUtils.shouldShowCloseButton(isLegal)) {
            onAdCloseBtnShow();
        }
    }

    private void handleStatData() {
        // ubcFrom is computed for both values of isLegal; the id fields are not.
        ubcFrom = NovelBookUbcUtils.getBookUbcFrom(isLegal);
        if (!isLegal) {
            BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
            if (bookInfo != null) {
                // For a pirated-website read with an empty id, a gid is generated from the display
                // name and author; otherwise the book's own id is used.
                if (bookInfo.getPiratedWebsiteReadExp()) {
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
            // cid stays null when there is no current chapter, even when a pirated book could
            // supply its own chapter id.
            if (ReaderDataRepository.getInstance().getCurrentChapter() != null) {
                if (bookInfo!=null && bookInfo.getPiratedWebsiteReadExp()) {
                    cid = bookInfo.getChapterId();
                } else {
                    cid = ReaderDataRepository.getInstance().getCurrentChapter().getId();
                }
            }
            if (ReaderDataRepository.getInstance().getProviderInfo() != null) {
                // cpid is the provider field of the repository's provider info; missing info
                // leaves it null.
                cpid = ReaderDataRepository.getInstance().getProviderInfo().provider;
            }
        }
    }

    @Override
    public void onAdShow() {
        NovelStatLogger
                .logOperatingEvent(ubcFrom, "show", "readpage", "operating", "banner",
                        bookid, cid, cpid);
    }


    @Override
    public void onAdCloseBtnShow() {
        NovelStatLogger
                .logNovelEvent("novel", "show", "readpage", "noad", "closedibar", bookid, cid,
                        cpid);

    }

    @Override public void onAdCloseBtnClick() {
        // The close is handled before the click is logged, and the logged ids are the ones
        // captured at construction.
        ChapterAdvertHelper2.handleAdClose();
        NovelStatLogger
                .logNovelEvent("novel", "click", "readpage", "noad", "closedibar", bookid, cid,
                        cpid);
    }

    @Override public void onPicClick() {
        // The command given at construction runs first, then the click is logged under the banner
        // label.
        NovelInvokeUtils.invoke(invokeCommand);
        NovelStatLogger
                .logOperatingEvent(ubcFrom, "click", "readpage", "operating", "banner",
                        bookid, cid, cpid);
    }

}
