/*
 * Runs chapter and book purchases for the reader and reports the outcome to one listener. Callers
 * store the target with setBuyContext or setBuyContextWithCount and a mode with setBuyMode.
 * performBuy then dispatches to buyBookOrChapter, buyChapter or buyPublishBook, each of which
 * starts a network task. A first response with status "1" leads to queryBuyStatus, which fetches
 * the order result and hands its numeric status to onBuyStatus. A failed request, null data or
 * another first status becomes onBuyFailed. Reader state is read from ReaderManager by method
 * name, and int extras are kept until destroy.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.data.BookSaleActInfo;
import com.baidu.searchbox.story.data.BuyStatus;
import com.baidu.searchbox.story.data.BuyResult;
import com.baidu.searchbox.story.data.ChapterContent;
import com.baidu.searchbox.story.data.MutiBuyInfo;
import com.baidu.searchbox.story.data.MutiBuySelfInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.BuyTask;
import com.baidu.searchbox.story.net.BuyResultTask;
import com.baidu.searchbox.story.net.BuyInfoTask;
import com.baidu.searchbox.story.net.MutiBuyInfoTask;
import com.baidu.searchbox.story.net.MutiBuySelfInfoTask;
import com.baidu.searchbox.story.net.BuyDetailTask;
import com.baidu.searchbox.story.net.base.IResponseCallback;

public final class NovelPayManager {

    private static final String TAG = "NovelPayManager";

    /**
     * These are values for setBuyMode. performBuy also treats 2 as a publish-book purchase and
     * ignores any other value.
     */
    public static final int MODE_CHAPTER_BATCH = 0;
    public static final int MODE_SINGLE_CHAPTER = 1;


    private static NovelPayManager sInstance;

    private Chapter mChapter;
    private ChapterContent payInfo;
    private ChapterContent.PayInfo mBuyInfo;
    private ChapterContent.BonusInfo mBonusInfo;
    private String buyScope;
    private long mGid;

    /**
     * Only setBuyContextWithCount writes this, so setBuyContext keeps an earlier count, or 0 if
     * none. Single-chapter mode passes it as mutiMin.
     */
    private int mChapterCount;

    private int buyMode;

    private OnPayStatusListener listener;

    /**
     * destroy sets this to null; after that, putExtra does nothing and getIntExtra returns 0.
     */
    private ContentValues extras = new ContentValues();


    /**
     * Builds the instance lazily. After destroy clears sInstance, the next call builds a fresh one
     * with no listener or buy context.
     */
    public static synchronized NovelPayManager getInstance() {
        if (sInstance == null) {
            synchronized (NovelPayManager.class) {
                if (sInstance == null) {
                    sInstance = new NovelPayManager();
                }
            }
        }
        return sInstance;
    }

    public void putExtra(String key, int value) {
        if (extras != null) {
            extras.put(key, value);
        }
    }

    /**
     * putExtra stores Integers, so the cast unboxes. A missing key reads as 0, the same as a
     * stored 0.
     */
    public int getIntExtra(String key) {
        if (extras != null && extras.get(key) != null) {
            return (int) extras.get(key);
        }
        return 0;
    }

    public boolean isPayPreviewShowing(Context context) {
        Object object = ReaderManager.getInstance(context).invoke("isPayPreviewShowing");
        if (object != null) {
            return (boolean) object;
        }
        return false;
    }

    /**
     * A null info clears payInfo but keeps the buy and bonus info parsed by an earlier call.
     */
    public void setPayInfo(ChapterContent info) {
        payInfo = info;
        if (info != null) {
            mBuyInfo = ChapterContent.parseBuyInfo(info.getBuyInfo());
            mBonusInfo = ChapterContent.parseSevenDaysFreeInfo(info.getSevenDaysFreeInfo());
        }
    }

    public ChapterContent.PayInfo getBuyInfo() {
        return mBuyInfo;
    }

    /**
     * Reports false only when the current chapter's extra info holds status_code 103. True is kept
     * when there is no chapter, when the code is missing or non-numeric (its NumberFormatException
     * is caught below), or on any other exception.
     */
    public boolean isChapterAccessible(Context context) {
        boolean isAccessible = true;
        try {
            Chapter chapter = getCurrentChapter(context);
            if (chapter != null && Integer.valueOf(NovelUtility.parseChapterExtraInfo(chapter.getExtraInfo(),
                    "status_code")) == 103) {
                isAccessible = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAccessible;
    }

    public Chapter getCurrentChapter(Context context) {
        Object object = ReaderManager.getInstance(context).invoke("getCurrentChapter");
        if (object != null) {
            return (Chapter) object;
        }
        return null;
    }

    public void setBuyContext(Chapter c, String scope, long gid) {
        mChapter = c;
        buyScope = scope;
        mGid = gid;
    }

    public void setBuyContextWithCount(Chapter c, String scope, long gid, int count) {
        mChapter = c;
        buyScope = scope;
        mGid = gid;
        mChapterCount = count;
    }

    /**
     * Reads the stored context, so the setBuyContext methods and setBuyMode must run first.
     * Balance -1 asks the buy methods to read the stored balance, and the empty cid makes
     * buyChapter take the id from the chapter.
     */
    public void performBuy(Context context) {
        if (buyMode == MODE_CHAPTER_BATCH) {
            buyBookOrChapter(context, buyScope, mGid, mChapter, -1);
        } else if (buyMode == MODE_SINGLE_CHAPTER) {
            buyChapter(context, mGid, "", mChapter, mChapterCount, -1);
        } else if (buyMode == 2) {
            buyPublishBook(context, mGid);
        }
    }

    public void buyBookOrChapter(Context context, String buyScope, long gid, Chapter c, int balance) {
        String topic = "";
        // Scope "all" sends topic "all" and "chapter" sends "one"; any other scope sends an empty
        // topic alongside the scope itself.
        if (TextUtils.equals("all", buyScope)) {
            topic = "all";
        } else if (TextUtils.equals("chapter", buyScope)) {
            topic = "one";
        }

        // -1 is replaced by the balance stored locally for this gid. If that value is null or not
        // a number, the exception is printed and -1 is sent.
        if (balance == -1) {
            String beansCount = NovelSqlOperator.getInstance().getBalance(gid);
            try {
                balance = Integer.valueOf(beansCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        String payCancel = "reader";

        // c must not be null. A cid in the extra info wins, then the chapter extra's cid. With
        // neither, the empty or null extraCid is sent.
        String extraCid = NovelUtility.parseChapterExtraInfo(c.getExtraInfo(), "cid");
        String cid;
        if (!TextUtils.isEmpty(extraCid)) {
            cid = extraCid;
        } else {
            cid = c.getChapterExtra() != null ? c.getChapterExtra().getCid() : extraCid;
        }
        BuyTask buyTask = new BuyTask(gid, cid, payCancel, buyScope, topic, balance);
        buyTask.setCallback(new IResponseCallback<BuyStatus>() {
            @Override
            public void onSuccess(BuyStatus data) {
                handleBuyStatus(data);

            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onBuyFailed();
                }
            }

            // Only status "1" moves on to the result query; null data or any other status is
            // reported as a failure.
            public void handleBuyStatus(BuyStatus data) {
                if (data == null) {
                    if (listener != null) {
                        listener.onBuyFailed();
                    }
                } else {
                    if (TextUtils.equals("1", data.mStatus)) {
                        queryBuyStatus(data);
                    } else if (listener != null) {
                        listener.onBuyFailed();
                    }
                }
            }
        });
        buyTask.execute();
    }

    /**
     * This is the second step of each purchase: the order id and source from the first response
     * name the order to check. A null info does nothing, and the listener is not called.
     */
    private void queryBuyStatus(BuyStatus info) {
        if (info != null) {
            BuyResultTask buyResultTask = new BuyResultTask(info.naOrderId, info.mSource);
            buyResultTask.setCallback(new IResponseCallback<BuyResult>() {
                @Override
                public void onSuccess(BuyResult data) {
                    handleBuyResult(data);
                }

                public void handleBuyResult(BuyResult data) {
                    if (data == null) {
                        if (listener != null) {
                            listener.onBuyFailed();
                        }
                    } else {
                        // A non-numeric result status is printed here, and neither listener method
                        // is called.
                        try {
                            if (listener != null) {
                                listener.onBuyStatus(Integer.valueOf(data.mStatus));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail() {
                    if (listener != null) {
                        listener.onBuyFailed();
                    }
                }
            });
            buyResultTask.execute();
        }
    }

    /**
     * Dropping sInstance makes the next getInstance build a new manager. This instance keeps its
     * listener but loses its extras.
     */
    public void destroy() {
        if (extras != null) {
            extras.clear();
            extras = null;
        }
        sInstance = null;
    }

    public void setOnPayStatusListener(OnPayStatusListener listener) {
        this.listener = listener;
    }

    public void requestMutiBuyInfo(Context context, long gid, String cid, int chapterCount, IResponseCallback<MutiBuyInfo> cb) {
        MutiBuyInfoTask mutiBuyInfoTask = new MutiBuyInfoTask(gid, cid, "reader", chapterCount);
        mutiBuyInfoTask.setCallback(cb);
        mutiBuyInfoTask.execute();
    }

    /**
     * This task is started with start() rather than execute(). As in requestMutiBuyInfo, the
     * caller's callback receives success and failure directly.
     */
    public void requestMutiBuySelfInfo(Context context, long gid, String cid, int mutiBuyMin, int mutiPrice, IResponseCallback<MutiBuySelfInfo> callback) {
        MutiBuySelfInfoTask mutiBuySelfInfoTask = new MutiBuySelfInfoTask(gid, cid, "reader", mutiBuyMin, mutiPrice);
        mutiBuySelfInfoTask.setCallback(callback);
        mutiBuySelfInfoTask.start();
    }

    public void buyChapter(Context context, long gid, String cid, Chapter c, int mutiMin, int balance) {
        String chapterId = cid;
        // An explicit cid is used as given, and c is then not read. Only an empty cid falls back
        // to the chapter, in the same order as buyBookOrChapter.
        if (TextUtils.isEmpty(chapterId)) {
            String extraCid = NovelUtility.parseChapterExtraInfo(c.getExtraInfo(), "cid");
            if (!TextUtils.isEmpty(extraCid)) {
                chapterId = extraCid;
            } else {
                chapterId = c.getChapterExtra() != null ? c.getChapterExtra().getCid() : extraCid;
            }
        }

        if (balance == -1) {
            String beansCount = NovelSqlOperator.getInstance().getBalance(gid);
            try {
                balance = Integer.valueOf(beansCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        BuyDetailTask buyDetailTask = new BuyDetailTask(gid, chapterId, "buy", "chapter", mutiMin, balance);
        buyDetailTask.setCallback(new IResponseCallback<BuyStatus>() {
            @Override
            public void onSuccess(BuyStatus data) {
                handleBuyStatus(data);
            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onBuyFailed();
                }
            }

            public void handleBuyStatus(BuyStatus data) {
                if (data == null) {
                    if (listener != null) {
                        listener.onBuyFailed();
                    }
                } else {
                    if (TextUtils.equals("1", data.mStatus)) {
                        queryBuyStatus(data);
                    } else if (listener != null) {
                        listener.onBuyFailed();
                    }
                }
            }
        });
        buyDetailTask.execute();
    }

    /**
     * Buys by gid alone and follows the same two-step status handling; handleSaleActInfo calls
     * this with a null context.
     */
    public void buyPublishBook(Context context, long gid) {
        BuyInfoTask buyInfoTask = new BuyInfoTask(gid);
        buyInfoTask.setCallback(new IResponseCallback<BuyStatus>() {
            @Override
            public void onSuccess(BuyStatus data) {
                handleBuyStatus(data);
            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onBuyFailed();
                }
            }

            public void handleBuyStatus(BuyStatus data) {
                if (data == null) {
                    if (listener != null) {
                        listener.onBuyFailed();
                    }
                } else {
                    if (TextUtils.equals("1", data.mStatus)) {
                        queryBuyStatus(data);
                    } else if (listener != null) {
                        listener.onBuyFailed();
                    }
                }
            }
        });
        buyInfoTask.execute();
    }

    public void setBuyMode(int mode) {
        buyMode = mode;
    }

    /**
     * A null info is ignored. When mBeansAffordable is 1, the book is bought at once with the gid
     * from the last setBuyContext call; otherwise the sale info goes to the listener.
     */
    public void handleSaleActInfo(BookSaleActInfo info) {
        if (info == null) {
            return;
        }
        if (info.mBeansAffordable == 1) {
            buyPublishBook(null, mGid);
        } else {
            if (listener != null) {
                listener.onSaleActInfo(info);
            }
        }
    }


    /**
     * The listener is held in a single field, so a new one replaces the old and null silences
     * every callback. onSaleActInfo comes only from handleSaleActInfo.
     */
    public interface OnPayStatusListener {

        /**
         * Callback with result of buy.
         *
         * @param status
         */
        void onBuyStatus(int status);

        void onBuyFailed();

        void onSaleActInfo(BookSaleActInfo info);

    }
}
