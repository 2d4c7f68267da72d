/*
 * Keeps the list of reader pages behind a RecyclerView and maps each page's h state to one of five
 * view holders. It also splices extra pages between the text pages: ads, a top operate banner and
 * book recommendations. Chapters arrive through addListData or setData, which drop the chapter's
 * non-Ready pages, find where the batch belongs, insert it as one block and then, unless voice
 * playback is flagged, start the ad, banner and recommendation passes. Most list changes run
 * inside ThreadUtils.runOnUiThread and are followed by a notify call, so the RecyclerView stays in
 * step with mData. Lookups scan mData linearly on the f, g and h values, and a chapter's end is
 * the item whose successor has f one higher, or that has no successor.
 */
package com.baidu.searchbox.reader.litereader.view;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.NoProGuard;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.util.BookDataUtils;
import com.baidu.searchbox.reader.litereader.util.LayoutManagerUtils;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.litereader.view.viewholder.AdViewHolder;
import com.baidu.searchbox.reader.litereader.view.viewholder.BaseViewHolder;
import com.baidu.searchbox.reader.litereader.view.viewholder.BooksRecommendViewHolder;
import com.baidu.searchbox.reader.litereader.view.viewholder.ErrorViewHolder;
import com.baidu.searchbox.reader.litereader.view.viewholder.OperateBannerViewHolder;
import com.baidu.searchbox.reader.litereader.view.viewholder.TextPageViewHolder;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.view.ZLTextPage;

/**
 * Adapter over mData, the one list that every insertion, removal and lookup in this class reads
 * and writes.
 */
public class LiteReaderRcvAdapter extends RecyclerView.Adapter<BaseViewHolder<ZLTextPage>> implements NoProGuard {
    private static final String TAG = "LiteReaderRcvAdapter";
    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder.
     * Any h state other than Ready, AD, OPERATE_BANNER or BOOKS_RECOMMEND falls through to
     * VIEW_TYPE_ERROR.
     */
    private static final int VIEW_TYPE_CONTENT = 2;
    private static final int VIEW_TYPE_AD = 3;
    private static final int VIEW_TYPE_ERROR = 4;
    private static final int VIEW_TYPE_OPERATE_BANNER = 5;
    private static final int VIEW_TYPE_BOOKS_RECOMMEND = 6;
    /**
     * CopyOnWriteArrayList iterators walk a snapshot, so the for-each loops here can remove
     * elements without a ConcurrentModificationException. The cost is a full array copy on each
     * write.
     */
    private CopyOnWriteArrayList<ZLTextPage> mData;
    private ErrorViewHolder.OnErrorRetryListener mOnErrorRetryListener;
    /**
     * When true, addListData skips the ad, banner and recommendation passes. It is set through
     * setIsVoicePlaying or filterADAndBanner.
     */
    private boolean isVoicePlaying = false;
    private LiteReaderView.OnPagesChanged pageChangeLinstner;
    /**
     * onCreateViewHolder sets this to true on every call, whatever the view type. It goes back to
     * false only through setErrorViewHolder.
     */
    private boolean isErrorViewHolder;
    /**
     * Number of chapter-end slots between two recommendation blocks. Zero or less makes
     * adapterInsertBookRecommendPage return before doing anything.
     */
    private int bookRecommendFrq = 3;
    /**
     * Number of recommendation pages that fillBookRecommendView adds after an ordinary chapter
     * end. A book end always gets three.
     */
    private int bookRecommendItem = 1;
    public LiteReaderRcvAdapter() {
        mData = new CopyOnWriteArrayList<>();
    }

    /**
     * Removes every page of the given chapter whose h is Failed_Data, UNSHELVE, AD,
     * OPERATE_BANNER, BOOKS_RECOMMEND or Empty, so only the chapter's Ready pages stay. Each
     * removal gets its own notifyItemRemoved so the RecyclerView indexes stay aligned. The method
     * does nothing for a negative index or an empty list.
     */
    private void clearChapterNoContentPage(int chapterIndex) {
        if (mData == null ||  mData.size() == 0 || chapterIndex < 0) {
            return;
        }
        for (int i=0;i < mData.size();i++) {
            ZLTextPage page =mData.get(i);
            if (page != null && page.f == chapterIndex) {
                if (page.h == ZLTextPage.PageDataState.Failed_Data ||
                        page.h == ZLTextPage.PageDataState.UNSHELVE || page.h == ZLTextPage.PageDataState.AD ||
                        page.h == ZLTextPage.PageDataState.OPERATE_BANNER || page.h == ZLTextPage.PageDataState.BOOKS_RECOMMEND ||
                        page.h == ZLTextPage.PageDataState.Empty) {
                    ReaderLog.d(TAG, "clearChapterNoContentPage: chapterIndex:"+chapterIndex + "pageIndex:"+i);
                    mData.remove(i);
                    notifyItemRemoved(i);
                    // the next page has shifted into index i
                    i--;
                }
            }
        }

    }

    /**
     * Returns true only when at least one page of the chapter is Ready. A chapter held only by
     * error, ad or banner pages counts as absent, so addListData will still insert it.
     */
    private boolean containsChapter(int chapter) {
        if (mData == null || mData.size() == 0) {
            return false;
        }
        for (ZLTextPage page : mData) {
            if (page.f == chapter && page.h == ZLTextPage.PageDataState.Ready) {
                ReaderLog.d(TAG, "containsChapter chapterindex:"+ chapter + "chapter datastate:" + page.h);
                return true;
            }
        }
        return false;
    }

    /**
     * A page counts as present only when f, g (compared with equals) and h all match the same list
     * item. insertTopOperateBannerPage and getInsertPagePosition use this to avoid adding
     * duplicates.
     */
    private boolean containsPage(ZLTextPage page) {
        if (mData == null || mData.size() == 0 || page== null) {
            return false;
        }
        for (ZLTextPage tempPage : mData) {
            if (tempPage.f == page.f && tempPage.g.equals(page.g) && tempPage.h == page.h) {
                return true;
            }
        }
        return false;
    }

    //根据频次更新加入注入广告
    private void fillAdPageByFreq(final int freq) {
        // Takes the first and last existing AD positions as anchors. It steps backward from the
        // first one and forward from the last one in strides of freq + 1, so the inserted ad plus
        // freq other items make up one cycle. With no ads yet, both anchors are -1 and clamp to 0.
        // The backward pass is then skipped and the forward pass starts at index freq. Example:
        // freq 3 over ten pages with no ads gives candidate slots 3 and 7, then 11 ends the loop.
        ReaderLog.d(TAG, "fillAdPage:" + freq);
        // A frequency of zero or less turns ad insertion off.
        if (freq <= 0) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mData == null || mData.size() == 0) {
                    return;
                }
                int firstAdPagePos = getFirstAdPagePos();
                int endAdPagePos = getEndAdPagePos();
                //以firstAdPagePos为开始广告位置向前注入广告
                int firstRange = Math.max(0, firstAdPagePos);
                // -1 (no ad found) clamps to 0 here.
                int secondRange = Math.max(0, endAdPagePos);
                // The backward pass runs only when more than freq items sit before the first ad.
                if (firstRange > freq) {
                    //向前方向注入广告
                    for (int firstRangePos = firstRange - freq; firstRangePos >= 0; firstRangePos-=freq + 1) {
                        // Skips a slot that lies inside the first freq items of the list when that
                        // item's f is 0, which keeps the opening of the f == 0 chapter free of
                        // ads. Slots past the current size are skipped too.
                        if (firstRangePos < mData.size() &&
                                (!(mData.get(firstRangePos).f == 0 && firstRangePos + 0 < freq))) {
                            ZLTextPage referencedPage = mData.get(firstRangePos);
                            // Counts BOOKS_RECOMMEND pages in the window from the slot up to freq
                            // items ahead, then moves the ad left by that count so recommendation
                            // pages do not use up the spacing. Example: freq 3, slot 6, one
                            // recommendation at 7, ad goes to 5.
                            int bookRecommendPageNums = 0;
                            for (int i = 0; i < freq; i++) {
                                int tempPos = firstRangePos + i;
                                if (tempPos >= 0 && tempPos < mData.size()) {
                                    ZLTextPage page = mData.get(tempPos);
                                    if (page != null && page.h == ZLTextPage.PageDataState.BOOKS_RECOMMEND) {
                                        bookRecommendPageNums += 1;
                                    }
                                }
                            }
                            ZLTextPage page = createAdPage(referencedPage.f, referencedPage.g);
                            int adPosition = firstRangePos - bookRecommendPageNums;
                            // If the shift lands on 0 while the referenced page has a higher f
                            // than the list's first item, the ad is moved to the first index whose
                            // f is at least the referenced f. Example: the list starts at f 4 and
                            // f 5 begins at index 9, so the ad goes to 9.
                            if (referencedPage.f > mData.get(0).f && adPosition == 0) {
                                for (int i = 0; i < mData.size(); i++) {
                                    ZLTextPage pageTemp  = mData.get(i);
                                    if (referencedPage.f <= pageTemp.f) {
                                        adPosition = i;
                                        break;
                                    }
                                }
                            }
                            if (adPosition >= 0) {
                                ReaderLog.d(TAG, "add adpage firstRange:"+firstRangePos);
                                // true asks addItemData to also drop recommendation pages right
                                // next to the new ad.
                                addItemData(adPosition, page, true);
                            }
                        }
                    }
                }
                // The forward pass runs only when more than freq items follow the last ad.
                if ((mData.size() - 1 - secondRange) > freq) {
                    for (int i = secondRange + freq; i < mData.size(); i+=freq+1) {
                        if (i >= 0) {
                            ZLTextPage referencedPage = mData.get(i);
                            //向后方向注入广告
                            int bookRecommendPageNums=0;
                            // Looks back over the freq items ending at i and moves the ad right by
                            // the number of recommendation pages found. Example: freq 3, i 10,
                            // recommendations at 9 and 8, ad goes to 12.
                            for (int m = 0; m < freq; m++) {
                                int tempPos = i - m;
                                if (tempPos >= 0 && tempPos < mData.size()) {
                                    ZLTextPage page = mData.get(tempPos);
                                    if (page != null && page.h == ZLTextPage.PageDataState.BOOKS_RECOMMEND) {
                                        bookRecommendPageNums += 1;
                                    }
                                }
                            }
                            ZLTextPage page = createAdPage(referencedPage.f, referencedPage.g);
                            int adPosition  = bookRecommendPageNums + i;
                            // A position equal to the size means appending. Anything larger is
                            // dropped.
                            if (adPosition <= mData.size()) {
                                ReaderLog.d(TAG, "add adpage secondRange:"+i);
                                addItemData(adPosition, page, true);
                            }
                        }
                    }
                }
                // The listener is told once, after both passes have queued their ads.
                if (pageChangeLinstner != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pageChangeLinstner.onADdatasChange();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a page with no text that carries the referenced page's f and g and the
     * BOOKS_RECOMMEND state. Callers then give it its key through a().
     */
    private ZLTextPage createBookRecommendPage(int chapterIndex, String gid) {
        ZLTextPage recommendPage = new ZLTextPage();
        recommendPage.f = chapterIndex;
        recommendPage.h = ZLTextPage.PageDataState.BOOKS_RECOMMEND;
        recommendPage.g = gid;
        return recommendPage;
    }

    /**
     * Works in chapter-end slots rather than raw list positions. It collects the distinct f values
     * in list order and the last Ready page of each chapter, then finds the chapterList index of
     * the first and last existing recommendation. Blocks are placed every bookRecommendFrq slots,
     * going backward from the first existing block and forward from the last. When the forward
     * loop does not run, a final pass puts the three-item block after the book's end page.
     */
    public void adapterInsertBookRecommendPage() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mData == null || mData.size() == 0) {
                    return;
                }
                if (bookRecommendFrq <= 0) {
                    return;
                }
                List<Integer> chapterList = getAllChapterIndex();
                List<ZLTextPage> chapterEndPages = getChapterEndPages(chapterList);
                // Both ranges are indexes into chapterList, but they are used to index
                // chapterEndPages. chapterEndPages leaves out chapters that have no Ready page, so
                // the two lists share indexes only when every chapter has one.
                int firstRange = getFirstChapterIndexShowRecommend(chapterList);
                int secondRange = getLastChapterIndexShowRecommend(chapterList);
                int startRange = Math.max(0, firstRange);
                int endRange = Math.max(0, secondRange);

                // getFirstChapterIndexShowRecommend and getLastChapterIndexShowRecommend already
                // return -1 for a null or empty list, so reaching this check after them is
                // harmless.
                if (chapterList  == null ||chapterList.size() <= 0) {
                    return;
                }


                // Spacing is attempted only with at least bookRecommendFrq distinct chapters
                // loaded. Otherwise only the book-end block is considered.
                if (chapterList.size() >= bookRecommendFrq) {
                    if (chapterEndPages == null || chapterEndPages.size() <= 0) {
                        return;
                    }

                    // Example: first block at slot 5 with frequency 3 fills slot 2, then -1 ends
                    // the loop.
                    if (startRange >= bookRecommendFrq) {
                        for (int i = startRange - bookRecommendFrq; i >= 0; i-=bookRecommendFrq) {
                            fillBookRecomendViews(chapterEndPages, i);

                        }
                    }

                    // Too few chapter ends to reach another slot, or the last block already sits
                    // on the last chapter end: nothing to add going forward.
                    if (chapterEndPages.size() < bookRecommendFrq) {
                        return;
                    }
                    if (endRange == chapterEndPages.size() - 1) {
                        return;
                    }
                    // A 0 here means either no block was found (-1 clamped) or the block is at the
                    // first slot. Turning it into -1 makes the forward loop start at frequency -
                    // 1. Example: frequency 3 gives slots 2, 5, 8.
                    if (endRange == 0) {
                        endRange = endRange -1;
                    }
                    // Once the forward loop has run, the method returns before
                    // fillBookRecommendsInrange.
                    if ((chapterEndPages.size() - 1 - endRange) >= bookRecommendFrq) {
                        for (int i = endRange + bookRecommendFrq; i < chapterEndPages.size(); i+=bookRecommendFrq) {
                            fillBookRecomendViews(chapterEndPages, i);
                        }
                        return;
                    }
                } else {
                    // With fewer chapters than the frequency, the method goes on only if the last
                    // chapter-end page is the book's end.
                    if (!hasBookEndPage(chapterEndPages)) {
                        return;
                    }
                }
                //custom insert list to the target pos
                fillBookRecommendsInrange(chapterEndPages, endRange);

            }
        });

    }

    /**
     * Scans mData from the end for a BOOKS_RECOMMEND page and returns the chapterList index of its
     * f. Returns -1 when there is none or the f is not listed.
     */
    private int getLastChapterIndexShowRecommend(List<Integer> chapterList) {
        int chapterIndex = -1;
        if (mData == null ||mData.size() == 0||chapterList == null || chapterList.size() == 0) {
            return chapterIndex;
        }
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i).h == ZLTextPage.PageDataState.BOOKS_RECOMMEND) {
                return getChapterIndexPos(chapterList, mData.get(i).f);
            }
        }
        return chapterIndex;

    }

    /**
     * Same as the method above, but scans from the front, so it finds the earliest recommendation
     * block.
     */
    private int getFirstChapterIndexShowRecommend(List<Integer> chapterList) {
        int chapterIndex = -1;
        if (mData == null ||mData.size() == 0||chapterList == null || chapterList.size() == 0) {
            return chapterIndex;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).h == ZLTextPage.PageDataState.BOOKS_RECOMMEND) {
                chapterIndex = getChapterIndexPos(chapterList, mData.get(i).f);
                return chapterIndex;
            }
        }
        return chapterIndex;
    }

    /**
     * chapterList.get(i) unboxes to int for ==, so the comparison is by value and not by Integer
     * identity.
     */
    private int getChapterIndexPos(List<Integer> chapterList, int firstIndex) {
        if (chapterList == null || chapterList.size() == 0) {
            return -1;
        }

        for (int i = 0; i < chapterList.size() ; i++) {
            if (firstIndex == chapterList.get(i)) {
                return i;
            }
        }

        return -1;
    }
    /**
     * Holds one entry per chapter that has a Ready end page, in chapterList order. Returns null
     * when there are no chapters.
     */
    private List<ZLTextPage> getChapterEndPages(List<Integer> chapterList) {

        if (mData != null && chapterList != null && chapterList.size() > 0) {
            List<ZLTextPage> chapterEndPages = new ArrayList<>();
            for (int i = 0 ; i < chapterList.size(); i++) {
                ZLTextPage chapterEndPage = getChapterEndTxtPage(chapterList.get(i));
                if (chapterEndPage != null) {
                    chapterEndPages.add(chapterEndPage);
                }
            }
            return chapterEndPages;
        }
        return null;
    }
    /**
     * Distinct f values in the order they first appear. contains is linear, so the cost grows with
     * items times chapters. Returns null for an empty list.
     */
    private List<Integer> getAllChapterIndex() {
        if (mData == null || mData.size() == 0) {
            return null;
        }
        List<Integer> chapterList = new ArrayList<>();
        for (ZLTextPage page : mData) {
            if (page != null && !chapterList.contains(page.f)) {
                chapterList.add(page.f);
            }
        }
        return chapterList;
    }

    /**
     * Only the last chapter-end entry is checked, since only the final loaded chapter can be the
     * book's end.
     */
    private boolean hasBookEndPage(List<ZLTextPage> chapterEndPages) {
        if (chapterEndPages == null || chapterEndPages.size() == 0) {
            return false;
        }
        ZLTextPage endChapterPage = chapterEndPages.get(chapterEndPages.size() - 1);
        if (endChapterPage != null) {
            return isBookEndPage(endChapterPage);
        }
        return false;
    }

    /**
     * Inserts a block right after the i-th chapter-end text page. It does so only when the next
     * item is Ready (the next chapter's text) or when the end page is the last item. If an ad,
     * banner or recommendation already follows the end page, nothing is added, which prevents
     * stacking a second block. A book end gets three pages, any other chapter gets
     * bookRecommendItem pages.
     */
    private void fillBookRecomendViews(List<ZLTextPage> chapterEndPages, int i) {
        if (i < 0) {
            return ;
        }
        if (i >= chapterEndPages.size()) {
            return;
        }
        ZLTextPage referencedPage = chapterEndPages.get(i);
        int nextPos = getPosition(referencedPage) + 1;
        boolean isEndChapter = false;
        ZLTextPage tempPage = null;
        if (nextPos < 0) {
            return;
        }
        if (nextPos >= 0 && nextPos < mData.size()) {
            tempPage = getTextPage(nextPos);
            if (tempPage == null) {
                return;
            }
            if (tempPage.h != ZLTextPage.PageDataState.Ready) {
                return;
            }
            // Inside the list, the three-item block is used only for the last chapter-end slot
            // that is also the book's end.
            if (i == chapterEndPages.size() - 1 && isBookEndPage(referencedPage)) {
                isEndChapter = true;
            }

        } else if (nextPos == mData.size()){
            //isAdd it to end of the tail
            if (isBookEndPage(referencedPage)) {
                isEndChapter = true;
            }
        } else {
            return;
        }
        if (isEndChapter) {
            fillThreeBookRecommendView(nextPos, referencedPage);
        } else {
            fillBookRecommendView(nextPos, referencedPage);
        }
    }

    /**
     * Each page gets the prefix from getKeyStringBuffer plus a position tag. The first page gets
     * TOP_CHAPTER, middle pages get MIDDLE_ITEM only when there are more than two, and the last
     * gets BOTTOM_ITEM. With one item only TOP_CHAPTER is used, and with two the tags are
     * TOP_CHAPTER then BOTTOM_ITEM. The pages go at consecutive indexes starting at nextPageIndex.
     */
    private void fillBookRecommendView(int nextPageIndex, ZLTextPage referencedPage) {
        for (int i = 0; i < bookRecommendItem; i++) {
            StringBuffer gidbuffer =  getKeyStringBuffer(referencedPage);
            ZLTextPage recommendPage = createBookRecommendPage(referencedPage.f,referencedPage.g);
            if (i == 0) {
                recommendPage.a(gidbuffer.append("TOP_CHAPTER").toString());
            } else if (i > 0 && bookRecommendItem > 2 && i < bookRecommendItem - 1) {
                recommendPage.a(gidbuffer.append("MIDDLE_ITEM").toString());
            } else if (i == bookRecommendItem - 1){
                recommendPage.a(gidbuffer.append("BOTTOM_ITEM").toString());
            }
            if (recommendPage != null) {
                addItemData(nextPageIndex, recommendPage, false);
                nextPageIndex+=1;
            }
        }
    }


    /**
     * Looks only at chapter-end slots after pos, and only at those that are the book's end. The
     * block is added when the end page is the last item, or when exactly one trailing AD follows
     * it, in which case the block goes after that ad. A pos of 0 becomes -1 so the scan starts at
     * slot 0.
     */
    private void fillBookRecommendsInrange(List<ZLTextPage> chapterEndPages, int pos) {
        if (mData == null || mData.size() == 0) {
            return;
        }
        int index = pos;
        if (index == 0) {
            index-=1;
        }
        for (int i = index + 1; i < chapterEndPages.size(); i++) {
            ZLTextPage referencedPage = chapterEndPages.get(i);
            if (referencedPage == null || !isBookEndPage(referencedPage)) {
                continue;
            }
            int posFromEndPage = getPosition(referencedPage);
            if (posFromEndPage < mData.size() - 1) {
                if (posFromEndPage + 1 == mData.size() - 1) {
                    ZLTextPage nextPage = mData.get(posFromEndPage + 1);
                    if (nextPage != null && nextPage.h == ZLTextPage.PageDataState.AD) {
                        fillThreeBookRecommendView(posFromEndPage + 2, referencedPage);
                    }
                }
            } else {
                fillThreeBookRecommendView(posFromEndPage + 1, referencedPage);
            }
        }
    }

    /**
     * Always three pages, tagged TOP_BOOK, MIDDLE_ITEM and BOTTOM_ITEM in that order, inserted at
     * consecutive indexes.
     */
    private void fillThreeBookRecommendView(int nextPageIndex, ZLTextPage referencedPage) {
        for (int i = 0; i < 3; i++) {
            StringBuffer gidbuffer =  getKeyStringBuffer(referencedPage);
            ZLTextPage recommendPage = createBookRecommendPage(referencedPage.f,referencedPage.g);
            if (i == 0) {
                recommendPage.a(gidbuffer.append("TOP_BOOK").toString());
            } else if (i == 1) {
                recommendPage.a(gidbuffer.append("MIDDLE_ITEM").toString());
            } else if (i == 2){
                recommendPage.a(gidbuffer.append("BOTTOM_ITEM").toString());
            }
            if (recommendPage != null) {
                addItemData(nextPageIndex, recommendPage, false);
                nextPageIndex+=1;
            }
        }
    }

    /**
     * Returns false whenever the current book's getPiratedWebsiteReadExp is true. Otherwise the
     * page must be Ready and its f must pass BookDataUtils.isEndChapter.
     */
    private boolean isBookEndPage(ZLTextPage page) {
        boolean isPiratedWebsite = ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp();
        if (isPiratedWebsite) {
            return false;
        }
        if (page.h == ZLTextPage.PageDataState.Ready && BookDataUtils.isEndChapter(page.f)) {
            return true;
        }
        return false;
    }

    /**
     * Key prefix: the chapter info's c() value, or NOGID when that is empty or the info is null,
     * then trans or priated depending on the book flag, each followed by --. Example: c() empty,
     * flag false, TOP_CHAPTER tag gives NOGID--priated--TOP_CHAPTER.
     */
    private StringBuffer getKeyStringBuffer(ZLTextPage referencedPage) {
        StringBuffer gidbuffer = new StringBuffer();
        g.a_2 entry = ReaderUtility.getChapterInfo(referencedPage.f);
        if (entry != null &&  !TextUtils.isEmpty(entry.c())) {
            String gid = entry.c();
            gidbuffer.append(gid).append("--");
        } else {
            gidbuffer.append("NOGID").append("--");
        }
        boolean isPiratedWebsite = ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp();
        if (isPiratedWebsite) {
            gidbuffer.append("trans").append("--");
        } else {
            gidbuffer.append("priated").append("--");
        }
        return gidbuffer;
    }

    /**
     * Marker page with the AD state. Its f and g come from the page it is anchored to, so chapter
     * lookups find it.
     */
    private ZLTextPage createAdPage (int f, String gid) {
        ZLTextPage adPage = new ZLTextPage();
        adPage.f = f;
        adPage.h = ZLTextPage.PageDataState.AD;
        adPage.g = gid;
        return adPage;
    }

    /**
     * Index of the last AD page, or -1 when there is none or the list is empty. Serves as the
     * forward anchor in fillAdPageByFreq.
     */
    public int getEndAdPagePos() {
        if (mData == null || mData.size() == 0) {
            return -1;
        }
        int adPos = -1;
        for (int i = mData.size() -1; i >= 0; i--) {
            if (mData.get(i).h == ZLTextPage.PageDataState.AD) {
                adPos = i;
                break;
            }
        }
        ReaderLog.d(TAG, "getEndAdPagePos:"+adPos);
        return adPos;
    }

    /**
     * Index of the first AD page, or -1. Serves as the backward anchor in fillAdPageByFreq.
     */
    public int getFirstAdPagePos() {
        if (mData == null || mData.size() == 0) {
            return -1;
        }
        int adPos = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).h == ZLTextPage.PageDataState.AD) {
                adPos = i;
                break;
            }
        }
        ReaderLog.d(TAG, "getFirstAdPagePos:"+adPos);
        return adPos;
    }

    /**
     * Asynchronous: the ad frequency comes from the repository's chapter extra. A missing extra or
     * adBanner is sent to onError with code 2, which only logs.
     */
    public void adapterInsertAdPageByFreq() {

        ReaderBookRepository.getInstance().getPiratedChapterExtra(new IReaderDataService.LoadDataCallback<PiratedChapterExtra>() {
            @Override
            public void onSuccess(PiratedChapterExtra data) {
                handleChapterExtra(data);
            }

            private void handleChapterExtra(PiratedChapterExtra chapterExtra) {
                if (chapterExtra == null ||chapterExtra.adBanner == null) {
                    onError(2,"data is null");
                    return;
                }
                ReaderLog.d(TAG,"adapterInsertAdPage onSuccess:"+chapterExtra.adBanner.adFreq);
                fillAdPageByFreq(chapterExtra.adBanner.adFreq);
            }

            @Override
            public void onError(int code, String msg) {
                ReaderLog.d(TAG, "adapterInsertAdPage onError:"+code+"-"+msg);

            }
        });

    }


    /**
     * Chapter 0 must be Ready both before the request and again when the UI-thread task runs,
     * because the list can change while the request is pending. No banner is added when the book's
     * getPiratedWebsiteReadExp is true.
     */
    public void adapterInsertOperateBannerPage() {
        if (!containsChapter(0)) {
            ReaderLog.d(TAG,"adapterInsertOperateBannerPage but first chapter is not exist");
            return;
        }

        ReaderBookRepository.getInstance().getPiratedChapterExtra(new IReaderDataService.LoadDataCallback<PiratedChapterExtra>() {
            @Override
            public void onSuccess(PiratedChapterExtra data) {
                handleChapterExtra(data);
            }

            private void handleChapterExtra(PiratedChapterExtra chapterExtra) {
                if (chapterExtra == null ||chapterExtra.adBanner == null) {
                    ReaderLog.d(TAG,"adapterInsertOperateBannerPage: chapterExtra is invalid");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (containsChapter(0) && !ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()){
                            insertTopOperateBannerPage();
                        }
                    }
                });

            }

            @Override
            public void onError(int code, String msg) {
                ReaderLog.d(TAG, "adapterInsertAdPage onError:"+code+"-"+msg);

            }
        });

    }

    /**
     * The banner always goes to index 0, and containsPage stops a second one with the same f, g
     * and h. The listener is told even when nothing was inserted.
     */
    private void insertTopOperateBannerPage() {
        ZLTextPage page = new ZLTextPage();
        page.f = 0;
        page.h = ZLTextPage.PageDataState.OPERATE_BANNER;
        if (!this.containsPage(page)) {
            addItemData(0,page, false);
        }
        if (pageChangeLinstner != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pageChangeLinstner.onBannerDatasChange();
                }
            });
        }
    }

    /**
     * Removes a BOOKS_RECOMMEND neighbour right after the position and then one right before it.
     * The later index goes first so that removing it does not shift position - 1. Position 0 is
     * ignored, and the before-check needs position - 1 > 0, so index 0 is never removed.
     */
    private void removeAheadOrNextBookRecommedView(int position, ZLTextPage page) {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        int size = mData.size();
        //    0 1 2(pos) 3 4 5 6 7 8 9 10
        if (position > 0 && position < size) {
            if (position + 1 < size) {
                ZLTextPage nextPage = mData.get(position +1);
                if (nextPage != null && nextPage.h == ZLTextPage.PageDataState.BOOKS_RECOMMEND) {
                    mData.remove(position+1);
                    notifyItemRemoved(position + 1);
                }
            }
            if (position -1 > 0){
                ZLTextPage prevPage = mData.get(position -1);
                if (prevPage != null && prevPage.h == ZLTextPage.PageDataState.BOOKS_RECOMMEND) {
                    mData.remove(position - 1);
                    notifyItemRemoved(position - 1);
                }
            }
        }
    }

    /**
     * Runs on the UI thread and drops positions below 0 or above the size. An AD page whose f
     * passes BookDataUtils.isEndChapter is pulled back to just after that chapter's last Ready
     * page. Example: end page at 20, requested 23, inserted at 21. Neighbouring recommendation
     * pages are cleared only when asked and the page's chapter is not the end chapter.
     */
    public void addItemData(final int position, final ZLTextPage page,final boolean isRemoveBookRecommend) {
        if (page == null) {
            return;
        }
        //添加在章节尾部的广告应该排在末章最后一页后
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReaderLog.d(TAG,"addItemData"+page.f+"-"+page.g+"-"+position);
                if (mData != null) {
                    if (position < 0) {
                        return;
                    }
                    if (position > mData.size()) {
                        return;
                    }
                    int realPos = position;
                    if (BookDataUtils.isEndChapter(page.f) && page.h == ZLTextPage.PageDataState.AD) {
                        ZLTextPage endPageForPrevious = getChapterEndTxtPage(page.f);
                        int endPagePos = getPosition(endPageForPrevious);
                        if (position > endPagePos + 1) {
                            realPos = endPagePos + 1;
                        }
                    }
                    mData.add(realPos, page);
                    notifyItemInserted(realPos);
                    ReaderLog.d(TAG, "notifyItemInserted"+realPos);
                    if (isRemoveBookRecommend &&  !BookDataUtils.isEndChapter(page.f)) {
                        removeAheadOrNextBookRecommedView(position,null);
                    }
                }
            }
        });

    }

    /**
     * A position of -1 (duplicate page or no slot found) is dropped by the range check in the
     * three-argument overload.
     */
    public void addItemData(ZLTextPage page) {
        int position = getInsertPagePosition(page);
        addItemData(position, page, false);
    }

    /**
     * Chooses the slot through the a() relation between pages: 0 when page.a(first) holds, the
     * size when last.a(page) holds, and otherwise i + 1 for the first neighbouring pair with item
     * i .a(page) and page.a(item i + 1). Returns 0 for an empty list, and -1 when the page is
     * already present or no pair fits.
     */
    private int getInsertPagePosition(ZLTextPage page){
        int valiablePos = -1;
        if (page == null) {
            return -1;
        }
        if (containsPage(page)) {
            return -1;
        }
        if (mData != null && mData.size() != 0) {
            if (page.a(mData.get(0))) {
                return 0;
            } else if (mData.get(mData.size() - 1).a(page)) {
                return mData.size();
            }else {
                for (int i = 0; i < mData.size() - 1; i++) {
                    ZLTextPage sourcePage = mData.get(i);
                    ZLTextPage secondPage = mData.get(i + 1);
                    if (sourcePage.a(page) && page.a(secondPage)) {
                        valiablePos = i + 1;
                        break;
                    }
                }
                return valiablePos;
            }
        } else {
            return 0;
        }
    }

    /**
     * The first page's f stands for the whole batch. That chapter's non-Ready pages are cleared
     * first, and the call stops if the chapter already has a Ready page. The batch goes in as one
     * block at the slot found for its first page. notifyDataSetChanged covers the block insert and
     * any earlier shifts, then the ad, banner and recommendation passes run unless voice is
     * playing.
     */
    public void addListData(final List<ZLTextPage> pages) {
        if (pages == null || pages.size() == 0) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int chapterIndex = pages.get(0).f;
                clearChapterNoContentPage(chapterIndex);
                if (containsChapter(chapterIndex)) {
                    ReaderLog.d(TAG,"addListData return because chapter index:"+ chapterIndex+" is exist");
                    return;
                }
                int position = getInsertPagePosition(pages.get(0));
                ReaderLog.d(TAG,"addListData"+position+"-"+pages.get(0).f+"-"+pages.get(0).g+"-"+pages.size());
                if (mData != null) {
                    if (position < 0) {
                        return;
                    }
                    if (position > mData.size()) {
                        return;
                    }
                    mData.addAll(position, pages);
                    notifyDataSetChanged();
                    if (!isVoicePlaying) {
                        adapterInsertAdPageByFreq();
                        adapterInsertOperateBannerPage();
                        adapterInsertBookRecommendPage();
                    }
                }
            }
        });

    }

    /**
     * Same flow as the one-argument addListData. onFinish is called only after a successful
     * insert, and every early return skips the callback.
     */
    public void addListData(final List<ZLTextPage> pages, final IBaseCallBack callback) {
        if (pages == null || pages.size() == 0) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int chapterIndex = pages.get(0).f;
                clearChapterNoContentPage(chapterIndex);
                if (containsChapter(chapterIndex)) {
                    ReaderLog.d(TAG,"addListData return because chapter index:"+ chapterIndex +" is exist");
                    return;
                }
                int position = getInsertPagePosition(pages.get(0));
                ReaderLog.d(TAG,"addListData"+position+"-"+pages.get(0).f+"-"+pages.get(0).g+"-"+pages.size());
                if (mData != null) {
                    if (position < 0) {
                        return;
                    }
                    if (position > mData.size()) {
                        return;
                    }
                    mData.addAll(position, pages);
                    notifyDataSetChanged();
                    if (!isVoicePlaying) {
                        adapterInsertAdPageByFreq();
                        adapterInsertOperateBannerPage();
                        adapterInsertBookRecommendPage();
                    }
                    if (callback != null) {
                        callback.onFinish("");
                    }
                }
            }
        });
    }

    /**
     * Clearing first means the new batch is positioned against an empty list and does not meet
     * containsChapter's duplicate check.
     */
    public void setData(final List<ZLTextPage> pages) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mData == null) {
                    return;
                }
                mData.clear();
                addListData(pages);
            }
        });

    }
    public void setIsVoicePlaying( boolean isVoicePlaying) {
        this.isVoicePlaying = isVoicePlaying;
    }
    public void setPagesChangeLinstner(LiteReaderView.OnPagesChanged linstner) {
        pageChangeLinstner = linstner;
    }
    /**
     * Removes every AD, OPERATE_BANNER and BOOKS_RECOMMEND page and records the voice flag, so
     * later loads skip these inserts while it stays true. The for-each walks a snapshot, so
     * removing during the loop is allowed. A single notifyDataSetChanged follows on the UI thread.
     */
    public void filterADAndBanner(final boolean isVoicePlaying) {
        this.isVoicePlaying = isVoicePlaying;
        if (mData != null && mData.size() > 0) {
            for (ZLTextPage page : mData) {
                if (page == null) {
                    continue;
                }
                if (page.h == ZLTextPage.PageDataState.AD || page.h == ZLTextPage.PageDataState.OPERATE_BANNER ||
                        page.h == ZLTextPage.PageDataState.BOOKS_RECOMMEND) {
                    mData.remove(page);
                }
            }
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns the first item in list order whose f equals index, whatever its state.
     */
    public ZLTextPage getChapterFirstPage(int index) {
        if (index <0 && mData.size() == 0) {
            return null;
        }
        for (int i = 0; i < mData.size(); i++) {
            ZLTextPage page = mData.get(i);
            if (page.f == index) {
                return page;
            }
        }
        return null;
    }

    /**
     * Result hook for the callback overload of addListData.
     */
    public interface IBaseCallBack {
        void onFinish(Object result);
        void onFail(Object result);
    }

    /**
     * First index matching f and g (by equals) that is not an AD page. Ad pages copy their
     * anchor's f and g, so this skips them.
     */
    public int getPositionExceptAd(int index, String key) {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                ZLTextPage page = mData.get(i);
                if (page != null && page.f == index) {
                    String gid = page.g;
                    if (gid != null && gid.equals(key) && page.h != ZLTextPage.PageDataState.AD) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }
    /**
     * First index matching f and g, in any state. It can therefore land on an ad or recommendation
     * page that carries the same values.
     */
    public int getPosition(int index, String key) {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                ZLTextPage page = mData.get(i);
                if (page != null && page.f == index) {
                    String gid = page.g;
                    if (gid != null && gid.equals(key)) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * The state must match too, which singles out one kind of page among items that share f and g.
     */
    public int getPosition(int index, String key, ZLTextPage.PageDataState pageState) {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                ZLTextPage page = mData.get(i);
                if (page != null && page.f == index) {
                    String gid = page.g;
                    if (gid != null && gid.equals(key)
                            && page.h == pageState) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Returns the last index of the first run of items where a(index, key) holds, meaning the item
     * whose successor no longer satisfies it. The last item is never returned, so a run that
     * reaches the end of the list gives -1.
     */
    public int getNearestPosition(int index, String key) {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size() - 1; i++) {
                ZLTextPage currentPage = mData.get(i);
                ZLTextPage nextPage = mData.get(i + 1);
                if (currentPage.a(index, key) && !nextPage.a(index, key)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Matches on values rather than identity, so a different object with the same f, g and h gives
     * the same index. A null page gives -1.
     */
    public int getPosition(ZLTextPage page) {
        if (page == null) {
            return -1;
        }
        return getPosition(page.f, page.g, page.h);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Chooses the holder type from the page's h state.
     */
    @Override
    public int getItemViewType(int position) {
        ZLTextPage page = mData.get(position);
        ReaderLog.d(TAG,"getItemViewType"+page.h+"-"+page.e);
        if (page.h == ZLTextPage.PageDataState.Ready) {
            return VIEW_TYPE_CONTENT;
        } else if (page.h == ZLTextPage.PageDataState.AD) {
            return VIEW_TYPE_AD;
        } else if (page.h == ZLTextPage.PageDataState.OPERATE_BANNER) {
            return VIEW_TYPE_OPERATE_BANNER;
        } else if (page.h == ZLTextPage.PageDataState.BOOKS_RECOMMEND) {
            return VIEW_TYPE_BOOKS_RECOMMEND;
        } else {
            return VIEW_TYPE_ERROR;
        }
    }


    /**
     * Every unmatched view type ends up as an ErrorViewHolder, which is built with the book's
     * getPiratedWebsiteReadExp flag.
     */
    @Override
    public BaseViewHolder<ZLTextPage> onCreateViewHolder(ViewGroup parent, int viewType) {
        ReaderLog.d(TAG, "onCreateViewHolder"+viewType);
        isErrorViewHolder = true;
        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                return new TextPageViewHolder(parent);
            case VIEW_TYPE_AD:
                return new AdViewHolder(parent);
            case VIEW_TYPE_OPERATE_BANNER:
                return new OperateBannerViewHolder(parent);
            case VIEW_TYPE_BOOKS_RECOMMEND:
                return new BooksRecommendViewHolder(parent);
            default:{
                isErrorViewHolder = true;
                return new ErrorViewHolder(parent, ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp());
            }
        }
    }

    /**
     * The retry listener is set on each bind, so a reused error holder always gets the current
     * one.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<ZLTextPage> holder, int position) {
        ReaderLog.d(TAG,"onBindViewHolder"+position);
        holder.bindData(mData.get(position), position);
        if (holder instanceof ErrorViewHolder && mOnErrorRetryListener != null) {
            ((ErrorViewHolder) holder).setOnErrorRetryListener(mOnErrorRetryListener);
        }
    }

    /**
     * Runs on the UI thread, so it is ordered with the other list changes posted there.
     */
    public void clear() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mData != null) {
                    mData.clear();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * True only for the index of the last loaded item.
     */
    public boolean isEndPageInLoadedPages(int position) {
        if (mData == null ||mData.size() == 0) {
            return false;
        }
        if (position == mData.size() - 1) {
            return true;
        }
        return false;
    }

    public ZLTextPage getLastPage() {
        if (mData == null ||mData.size() <= 0) {
            return null;
        }
        return mData.get(mData.size() - 1);
    }
    /**
     * Uses the first visible item. getCurrentPage below uses the last visible item instead.
     */
    public ZLTextPage getCurrentPageForTTS(RecyclerView recycledView) {
        if (recycledView == null) return null;
        int pos = LayoutManagerUtils.getFirstVisibleItemPosition(recycledView.getLayoutManager());
        if (mData != null && mData.size() > 0 && pos >= 0 && pos < mData.size()) {
            return mData.get(pos);
        }
        return null;
    }
    public ZLTextPage getCurrentPage(RecyclerView recycledView) {
        if (recycledView == null) return null;
        int pos = LayoutManagerUtils.getLastVisibleItemPosition(recycledView.getLayoutManager());
        if (mData != null && mData.size() > 0 && pos >= 0 && pos < mData.size()) {
            return mData.get(pos);
        }
        return null;
    }
    public ZLTextPage getTextPage(int pos) {
        if (mData != null && pos >= 0 && pos < mData.size()) {
            return mData.get(pos);
        }
        return null;
    }

    public void setOnErrorRetryListener(ErrorViewHolder.OnErrorRetryListener listener) {
        mOnErrorRetryListener = listener;
    }

    public boolean isErrorViewHolder() {
        return isErrorViewHolder;
    }

    public void setErrorViewHolder(boolean errorViewHolder) {
        isErrorViewHolder = errorViewHolder;
    }

    /**
     * True when the layout manager's last visible position is the final loaded item.
     */
    public boolean isEndPageInLoadedPagesShowing(LinearLayoutManager layoutManager) {
        if (mData == null ||mData.size() == 0) {
            return false;
        }
        if (layoutManager != null && LayoutManagerUtils.getLastVisibleItemPosition(layoutManager) == mData.size() - 1) {
            return true;
        }
        return false;
    }

    /**
     * Needs both: the first loaded item has f 0 and it is the first visible position.
     */
    public boolean isFirstPageInBookShowing(LinearLayoutManager layoutManager) {
        if (mData == null ||mData.size() == 0) {
            return false;
        }
        if (mData.get(0) != null && isFirstPageInLoadedPagesShowing(layoutManager)
                && mData.get(0).f == 0) {
            return true;
        }
        return false;
    }
    public boolean isFirstPageInLoadedPagesShowing(LinearLayoutManager layoutManager) {
        if (mData == null ||mData.size() == 0) {
            return false;
        }
        if (layoutManager != null && LayoutManagerUtils.getFirstVisibleItemPosition(layoutManager) == 0) {
            return true;
        }
        return false;
    }

    /**
     * The last item is only null-checked, with no end-chapter check, unlike
     * isEndPageInBookShowing.
     */
    public boolean isEndPageInPiratedBookShowing(LinearLayoutManager layoutManager) {

        if (mData == null ||mData.size() == 0) {
            return false;
        }
        if (mData.get(mData.size() - 1) == null) {
            return false;
        }
        return isEndPageInLoadedPagesShowing(layoutManager);
    }

    /**
     * The last loaded item must be visible and its f must pass BookDataUtils.isEndChapter.
     */
    public boolean isEndPageInBookShowing(LinearLayoutManager layoutManager) {
        if (mData == null ||mData.size() == 0) {
            return false;
        }
        if (mData.get(mData.size() - 1) == null) {
            return false;
        }
        if (isEndPageInLoadedPagesShowing(layoutManager)) {
            return BookDataUtils.isEndChapter(mData.get(mData.size() - 1).f);
        }
        return false;
    }

    /**
     * Next chapter to load is the last item's f plus 1. Returns -1 when the text model or its
     * directory is missing or the value is past c() - 1, and 0 for an empty list. Example: last f
     * 9 and c() 10 gives 10 > 9, so -1.
     */
    public int getLoadMoreChapterIndex() {
        if (mData == null ||mData.size() == 0) {
            return 0;
        }
        int loadMoreChapterIndex = mData.get(mData.size() -1).f + 1;
        ZLTextModelList book = ReaderBookRepository.getInstance().getTextModelList();
        if (book == null || book.getBookDirectory() == null) {
            return -1;
        }
        if (loadMoreChapterIndex > book.getBookDirectory().c() - 1) {
            return -1;
        }
        return loadMoreChapterIndex;
    }

    /**
     * Previous chapter to load is the first item's f minus 1, which is -1 when the list starts at
     * f 0. An empty list gives 0.
     */
    public int getLoadUpChapterIndex() {
        if (mData == null ||mData.size() == 0) {
            return 0;
        }
        int loadUpChapterIndex = mData.get(0).f;
        return loadUpChapterIndex - 1;
    }
    /**
     * Compares by identity: true only when item is the very object at the last index.
     */
    public boolean isLastChapterEndPage(ZLTextPage item) {
        if (item == null && mData.size() == 0) {
            return false;
        }
        for (int i = 0; i < mData.size(); i++) {
            ZLTextPage page =  mData.get(i);
            if (page == item) {
                if (i == mData.size() - 1) {
                    return true;
                }
            }

        }
        return false;
    }
    /**
     * Returns the first index whose f equals currentIndex and whose successor has f currentIndex +
     * 1 or does not exist. Example: f values 3,3,4,4 give 1 for 3 and 3 for 4. If the chapter's
     * successor skips a number, only the list's last item can match.
     */
    public int getChapterEndPagePosition(int currentIndex) {
        if (mData == null || currentIndex < 0 || mData.size() == 0) {
            return -1;
        }
        for (int i = 0; i < mData.size(); i++) {
            // 1 2 3 1 2 3 4 1 2 3 4 5 1
            //有可能遍历到倒数第二个
            ZLTextPage current =  mData.get(i);
            ZLTextPage next = null;
            if (i + 1 < mData.size()) {
                next = mData.get(i + 1);
            }
            if (current.f == currentIndex
                    && (next == null || (next != null && next.f == currentIndex + 1))) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Same boundary rule as getChapterEndPagePosition, but returns the page itself.
     */
    public ZLTextPage getChapterEndPage(int currentIndex) {
        if (mData == null || currentIndex < 0 || mData.size() == 0) {
            return null;
        }
        for (int i = 0; i < mData.size(); i++) {
            // 1 2 3 1 2 3 4 1 2 3 4 5 1
            //有可能遍历到倒数第二个
            ZLTextPage current =  mData.get(i);
            ZLTextPage next = null;
            if (i + 1 < mData.size()) {
                next = mData.get(i + 1);
            }
            if (current.f == currentIndex
                    && (next == null || (next != null && next.f == currentIndex + 1))) {
                return current;
            }
        }
        return null;
    }
    /**
     * Finds the same chapter boundary, but if that item is not Ready (an ad or recommendation
     * carrying the chapter's f), it walks back to the nearest Ready page of the chapter. Example:
     * 3R, 3R, 3AD, 4R gives the page at index 1. Returns null when the chapter has no Ready page.
     */
    public ZLTextPage getChapterEndTxtPage(int currentIndex) {
        if (mData == null || currentIndex < 0 || mData.size() == 0) {
            return null;
        }
        for (int i = 0; i < mData.size(); i++) {
            // 1 2 3 1 2 3 4 1 2 3 4 5 1
            //有可能遍历到倒数第二个
            ZLTextPage current =  mData.get(i);
            ZLTextPage next = null;
            if (i + 1 < mData.size()) {
                next = mData.get(i + 1);
            }
            if (current.f == currentIndex
                    && (next == null || (next != null && next.f == currentIndex + 1))) {
                if (current.h == ZLTextPage.PageDataState.Ready) {
                    return current;
                }
                for (int k = i; k >= 0; k--) {
                    ZLTextPage referPage = mData.get(k);
                    if (referPage != null && referPage.h == ZLTextPage.PageDataState.Ready
                            && referPage.f == currentIndex) {
                        return referPage;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Read by adapterInsertBookRecommendPage on its next run. Pages already inserted stay where
     * they are.
     */
    public void setBookRecommendFrq(int bookRecommendFrq) {
        this.bookRecommendFrq = bookRecommendFrq;
    }

    /**
     * Read by fillBookRecommendView. Book-end blocks stay at three pages.
     */
    public void setBookRecommendItem(int bookRecommendItem) {
        this.bookRecommendItem = bookRecommendItem;
    }

}
