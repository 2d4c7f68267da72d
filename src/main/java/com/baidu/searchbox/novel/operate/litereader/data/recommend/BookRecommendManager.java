/*
 * Keeps a queue of recommended books for the current book and hands them out one per key,
 * refilling from the network when the queue runs low. loadRecommend remembers gid, from and bookId
 * and starts a BookRecommendRequest. Its success callback moves to the UI thread, appends the
 * batch to datas and sends the first item's frequency and show count to the reader. nextInfo
 * serves a key from cache first; otherwise it pops the queue head and caches it. resetIfGidChanged
 * empties both collections and bumps requestGeneration, so responses still in flight for the old
 * book are ignored.
 */
package com.baidu.searchbox.novel.operate.litereader.data.recommend;

import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.operate.litereader.LiteReaderManager;
import com.baidu.searchbox.novel.operate.litereader.data.BookRecommendInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.net.BookRecommendRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// 负责更新书籍推荐数据，摆渡每个有效的 BookRecommendInfo
public class BookRecommendManager {

    private String bookId;
    private String gid;
    private String from;
    public static final String BOOK_RECOMMEND_META_DATA = "bookRecommendMetaData";

    /**
     * Defaults used until a successful response overwrites them with its first item's
     * frequencyChapter and eachShowNum.
     */
    private int frequencyChapter = 3;
    private int count = 1;

    private List<BookRecommendInfo> datas = new ArrayList<>();
    /**
     * Maps a caller's key to the book already handed out for it, so repeated nextInfo calls with
     * the same key return the same book until the gid changes.
     */
    private Map<String, BookRecommendInfo> cache = new HashMap<>();
    /**
     * Bumped whenever the book changes, so responses to requests made for an earlier book are
     * dropped.
     */
    private int requestGeneration = 0;

    /**
     * Repeats the last loadRecommend arguments; before any loadRecommend call all three are null.
     */
    public void requestData() {
        loadRecommend(gid, from, bookId);
    }

    public void loadRecommend(String gid, String from, String bookId) {
        this.gid = gid;
        this.from = from;
        this.bookId = bookId;

        // Captured when the request starts and compared when the response arrives; a
        // resetIfGidChanged in between makes them differ, and the batch is discarded.
        final int generation = requestGeneration;
        BookRecommendRequest request = new BookRecommendRequest(from, gid, bookId);
        request.setResponseCallback(new IResponseCallback<List<BookRecommendInfo>>() {
            @Override
            public void onSuccess(final List<BookRecommendInfo> result) {
                // Posted to the UI thread, so the queue, the two settings and the generation check
                // are all touched there.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result changes nothing; the next nextInfo on an empty
                        // queue requests again.
                        if (generation == requestGeneration && result != null && result.size() > 0) {

                            // Appended rather than replaced, so books left from earlier batches
                            // are served first.
                            datas.addAll(result);
                            // Head of this response, so settings come from the newest batch.
                            BookRecommendInfo info = result.get(0);
                            if (info != null) {
                                frequencyChapter = info.frequencyChapter;
                                count = info.eachShowNum;
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("fraq", frequencyChapter);
                                    json.put("itemCount", count);
                                    // The reader receives a JSON string under
                                    // BOOK_RECOMMEND_META_DATA, for example
                                    // {"fraq":3,"itemCount":1}.
                                    ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader(BOOK_RECOMMEND_META_DATA, json.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }

            // A failure leaves the queue and settings as they were.
            @Override
            public void onFail() {

            }
        });
        request.execute();
    }

    /**
     * Returns the cached book for key if there is one, otherwise the queue head, which is then
     * cached under key; returns null on an empty queue after starting a request.
     */
    public BookRecommendInfo nextInfo(String key) {
        BookRecommendInfo data = getCached(key);
        if (data != null) {
            return data;
        }

        if (datas != null) {
            if (datas.size() > 0) {
                BookRecommendInfo info = datas.remove(0);
                // Refills once fewer than count + 3 items remain after the pop. With count 1 and
                // four items queued, the pop leaves 3, which is below 4, so a request starts and
                // one book is still returned.
                if (datas.size() < count + 3) {
                    requestData();
                }
                // A null entry is returned but not cached, so the same key pops a new item next
                // time.
                if (info != null) {
                    cache.put(key, info);
                }
                return info;
            } else {
                requestData();
            }
        }
        return null;
    }

    /**
     * Returns null only when key was never served, since only non-null infos are stored.
     */
    private BookRecommendInfo getCached(String key) {
        if (cache != null && cache.size() > 0) {
            Set<String> keys = cache.keySet();
            if (keys != null && keys.contains(key)) {
                BookRecommendInfo data = cache.get(key);
                return data;
            }
        }
        return null;
    }

    /**
     * gid 如果变化 做清理 清理书籍推荐历史数据 清理书章推荐的章数
     */
    public void resetIfGidChanged(String gid) {
        // An empty gid leaves all state untouched.
        if (TextUtils.isEmpty(gid)) {
            return;
        }

        // Compares against the gid last stored by loadRecommend; this method does not store the
        // new gid itself.
        if (!gid.equals(this.gid)) {
            requestGeneration++;
            if (cache != null) {
                cache.clear();
            }
            if (datas != null) {
                datas.clear();
            }
            // Also sets the chapter counter in LiteReaderManager back to zero.
            LiteReaderManager.getInstance().setChapterCount(0);

        }
    }
}
