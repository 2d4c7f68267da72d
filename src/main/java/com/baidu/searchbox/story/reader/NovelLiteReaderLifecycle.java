/*
 * Reacts to reader page lifecycle events by managing shared singleton caches. On create it empties
 * the reader data, ad data, view and ad repository caches, then reloads ads. On a chapter change
 * it prefetches the new chapter. On destroy it clears views and banner data and releases the
 * banner countdown and ad view processor. Ad view visibility changes are passed on to
 * ReaderViewFactory.
 */
package com.baidu.searchbox.story.reader;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.interfaces.LiteReaderLifecycleAdapter;
import com.baidu.searchbox.story.ad.AdDataCache;
import com.baidu.searchbox.story.ad.ReaderAdViewProcessor;
import com.baidu.searchbox.story.ad.readerbanner.countdown.BannerCountDown;
import com.baidu.searchbox.story.ad.readerbanner.countdown.BannerViewManager;
import com.baidu.searchbox.story.advert.NovelAdRepository;

/**
 * desc：页面接收通知实现类
 */

public final class NovelLiteReaderLifecycle extends LiteReaderLifecycleAdapter {

    @Override
    public void onActivityCreate(Context context) {
        super.onActivityCreate(context);
        // 清除缓存数据
        ReaderDataRepository.getInstance().clear();
        AdDataCache.getInstance().clearCache();
        ReaderViewFactory.getInstance().clear();
        NovelAdRepository.getInstance().clear();
        // The reload runs only after the clear above, so it starts from an empty repository rather
        // than adding to stale data.
        NovelAdRepository.getInstance().reload(true);
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        super.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
        // Page turns inside one chapter do nothing here. Going from page 3 to page 4 of chapter 5
        // skips this block. Moving from chapter 5 to chapter 6 fetches chapter 6 and prefetches it
        // if the repository returns it.
        if (newChapterIndex != oldChapterIndex) {
            // 翻页到新的章节时进行预取
            Chapter prefetchChapter = ReaderDataRepository.getInstance().getChapter(newChapterIndex);
            if (prefetchChapter != null) {
                ReaderDataRepository.getInstance().prefetchChapter(prefetchChapter);
            }
        }
    }

    @Override
    public void onActivityDestroy(Context context) {
        super.onActivityDestroy(context);
        ReaderViewFactory.getInstance().clear();
        // The banner data repository can be absent, so it is checked before clearCache to avoid a
        // null dereference.
        if (BannerViewManager.getInstance().getDataRepo() != null) {
            BannerViewManager.getInstance().getDataRepo().clearCache();
        }
        BannerCountDown.release();
        ReaderAdViewProcessor.release();
    }

    @Override
    public void onAdViewShowChange(String uniqueId, View adView, boolean isShow) {
        super.onAdViewShowChange(uniqueId, adView, isShow);
        if (isShow) {
            ReaderViewFactory.getInstance().showAdView(uniqueId, adView);
        } else {
            ReaderViewFactory.getInstance().hideAdView(uniqueId, adView);
        }
    }

}
