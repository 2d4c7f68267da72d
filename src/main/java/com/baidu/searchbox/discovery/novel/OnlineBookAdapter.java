/*
 * Adapter that shows up to five shelf books as cards, followed by one "view all" footer card once
 * four or more books are held. setBooks fills a capped copy of the list, and getItemViewType and
 * onCreateViewHolder choose a book or footer holder by position. BookViewHolder.bind draws a
 * status tag and the reading progress. On click it picks a reader by read type, synced book type
 * and content type, then records the click in the database and shelf data. Both holders read the
 * shared night-mode flag when they bind, so a theme change has to go through
 * notifyNightModeChanged to redraw.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.download.core.FileClassifyHelper;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelAdLauncher;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.data.BookInfoExtro;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.data.RedirectInfo;
import com.baidu.searchbox.story.net.RedirectRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;
import com.baidu.searchbox.story.piratedwebsite.PiratedDialogHelper;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineBookAdapter extends RecyclerView.Adapter{

    /**
     * Cap applied by setBooks: a list of 8 items keeps only the first 5.
     */
    public static final int MAX_COUNT = 5;

    private Context mContext;
    /**
     * Read by both holders at bind time; changing it only shows on screen after the rebind that
     * notifyNightModeChanged triggers.
     */
    private volatile boolean isNightMode;
    /**
     * With 4 or 5 books getItemCount adds the footer slot; with 3 or fewer there is no footer.
     */
    private final int footThreshold = 4;
    private final int viewTypeBook = 0;
    private final int viewTypeFoot = 1;
    /**
     * Owned by the adapter and replaced only in place by setBooks, so the reference handed out by
     * getBooks stays valid.
     */
    private List<NovelShelfItem> books = new ArrayList<>();

    public OnlineBookAdapter(Context context) {
        mContext = context;
    }

    public OnlineBookAdapter(Context context, boolean isNightMode) {
        mContext = context;
        this.isNightMode = isNightMode;
    }

    /**
     * Returns the live backing list, not a copy; a caller that changes it must notify the adapter
     * itself.
     */
    public List<NovelShelfItem> getBooks() {
        return books;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == viewTypeFoot) {
            View footView = View.inflate(parent.getContext(), R.layout.book_shelf_recycler_view_foot, null);
            viewHolder = new FootViewHolder(footView);
        } else {
            View bookView = View.inflate(parent.getContext(), R.layout.book_shelf_recycler_view_item, null);
            viewHolder = new BookViewHolder(bookView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder fixed from the view type of
        // the position.
        if (holder instanceof BookViewHolder) {
            BookViewHolder bookViewHolder = (BookViewHolder) holder;
            bookViewHolder.bind(books.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.onBindView();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last book is the footer slot; it exists only when
        // getItemCount added it. With 5 books, positions 0 to 4 are books and 5 is the footer.
        return position == books.size() ? viewTypeFoot : viewTypeBook;
    }

    @Override
    public int getItemCount() {
        // 图书达到4本时, 末尾追加一张 查看全部 卡片
        return books.size() >= footThreshold ? books.size() + 1 : books.size();
    }

    /**
     * An unchanged value returns early and avoids a full rebind.
     */
    public void notifyNightModeChanged(boolean isNightMode) {
        if (isNightMode == this.isNightMode) {
            return;
        }
        this.isNightMode = isNightMode;
        notifyDataSetChanged();
    }

    public void setBooks(List<NovelShelfItem> data) {
        // Clears first, so a null list leaves the adapter empty, with no footer, and still
        // notifies.
        books.clear();
        if (data != null) {
            for (int i = 0; i < data.size() && i < MAX_COUNT; i++) {
                books.add(data.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null item counts as restricted, and an item with no summary counts as unrestricted.
     * Otherwise public_status is read from the summary JSON: "1" or an empty value means
     * unrestricted, and any other value, such as "0", means restricted.
     */
    private boolean isRestricted(NovelShelfItem novelItem) {
        if (novelItem == null) {
            return true;
        }
        String summaryJsonString = novelItem.itemSummary;
        if (summaryJsonString == null) {
            return false;
        }
        String reStatus = BookInfoExtro.getParamValues(summaryJsonString, "public_status");
        return !("1".equals(reStatus) || android.text.TextUtils.isEmpty(reStatus));
    }

    /**
     * Remembers the last bound book so that onClick acts on the card's current item.
     */
    private class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private NovelTemplateImageCover coverView;
        private TextView titleView;
        private TextView statusView;
        private TextView progressView;
        /**
         * Keeps its previous value when bind receives null, because bind returns before assigning
         * it.
         */
        private NovelShelfItem book;

        public BookViewHolder(View itemView) {
            super(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            coverView = (NovelTemplateImageCover) itemView.findViewById(R.id.book_shell_book_bg);
            titleView = (TextView) itemView.findViewById(R.id.book_shell_book_title);
            statusView = (TextView) itemView.findViewById(R.id.book_shelf_book_bg_status);
            progressView = (TextView) itemView.findViewById(R.id.book_shell_book_progress);
        }

        public void bind(NovelShelfItem item) {
            // The title colour is applied before the null check, so even a holder bound to null
            // matches the current theme.
            titleView.setTextColor(
                    isNightMode ? mContext.getResources().getColor(R.color.book_shelf_color_DBDBDB_night) : mContext.getResources().getColor(R.color.black));
            if (item == null) {
                return;
            }
            book = item;

            // 更新tag状态
            statusView.setVisibility(View.VISIBLE);
            // Tags are checked in priority order: restricted shows "offline", selected shows
            // "update", and a positive temp-free time shows "temp free" on the update background.
            // Otherwise the tag is hidden. It is made visible first so that a recycled holder that
            // was hidden earlier can show a tag again.
            if (isRestricted(item)) {
                statusView.setText(mContext.getString(R.string.book_shelf_wangpan_book_status_offline));
                statusView.setBackgroundResource(R.drawable.book_shelf_online_book_status_offline);
            } else if (item.getSelected()) {
                statusView.setText(mContext.getString(R.string.book_shelf_wangpan_book_status_update));
                statusView.setBackgroundResource(R.drawable.book_shelf_online_book_status_update);
            } else if (NovelShelfDataManager.getInstance().getTempFreeTime(item.getGid()) > 0) {
                statusView.setText(mContext.getString(R.string.book_shelf_wangpan_book_status_temp_free));
                statusView.setBackgroundResource(R.drawable.book_shelf_online_book_status_update);
            } else {
                statusView.setVisibility(View.GONE);
            }

            // 更新阅读进度
            float progress = (int) (book.getReadProgress() * 1000) * 1.0f / 10;
            // The progress above is truncated to a tenth of a percent: 0.12345 becomes (int)
            // 123.45 = 123, then 12.3, shown as "已读12.3%". Zero or negative progress shows the
            // author instead, and 99.9 or more shows the finished text.
            if (progress <= 0) {
                progressView.setText(book.getAuthor());
            } else if (progress >= 99.9f) {
                progressView.setText("已读完");
            } else {
                progressView.setText("已读" + progress + "%");
            }

            // The tag text is white in both themes; only its background drawable changes.
            statusView.setTextColor(mContext.getResources().getColor(android.R.color.white));
            coverView.setImage(item.getUrl());
            titleView.setText(item.getItemTitle());
        }

        @Override
        public void onClick(View v) {
            // Clicks on a holder that has never had a book bound are ignored.
            if (book == null) {
                return;
            }

            // 防连续快速点击
            if (ClickThrottle.isRapidClick(1500L)) {
                // A click that ClickThrottle reports as rapid within its 1500 ms window is dropped
                // before any routing or database write.
                return;
            }

            // A non-empty image URL forces read type 4, sending the book down the ad-launcher
            // branch.
            if (!TextUtils.isEmpty(book.getImageUrl())) {
                book.setReadType(4);
            }
            if (book.getReadType() == 4
                    || book.getReadType() == 5) {
                // The record is looked up by the image URL value. If no record is found nothing is
                // launched, but the record update and stat below still run.
                NovelRecord mNovelRecord = (NovelRecord) NovelSqlOperator.getInstance().queryNovelRecord(book.getImageUrl());

                if (mNovelRecord != null) {
                    NovelAdLauncher.launch(mNovelRecord.getNovelSrc(), book.getReadType());
                }
            } else {
                // With no synced type, content type 2 uses the redirect request. Any other type
                // looks up the local row: a BookStatusRecord opens from its file at the path held
                // by the shelf manager, and a null row reaches openOnlineNovel, which returns at
                // once.
                if (TextUtils.isEmpty(BookSyncState.getBookType("" + book.getGid()))) {
                    if (2 == book.getContentType()) {
                        openThirdNovel(book.getGid());
                    } else {
                        NovelBookBase baseBook = NovelSqlOperator.getInstance().queryBookByGid("" + book.getGid());

                        if (baseBook instanceof BookStatusRecord) {
                            baseBook.setBookPath(NovelShelfDataManager.getInstance().getBookPath(baseBook.getGId()));
                            openOfflineNovel((BookStatusRecord) baseBook);
                        } else {
                            openOnlineNovel((NovelRecord) baseBook);
                        }

                    }
                } else {
                    // Routing by synced type: "legal" with content 1 opens the local row, and
                    // "legal" with content 2 uses the redirect. "pirated" with content 3 and
                    // "hijack" open the hijack dialog, while "pirated" with other content opens
                    // the lite reader. Any other type launches nothing.
                    String type = BookSyncState.getBookType("" + book.getGid());

                    if ("legal".equals(type) && 1 == book.getContentType()) {
                        NovelBookBase baseBook = NovelSqlOperator.getInstance().queryBookByGid("" + book.getGid());

                        if (baseBook instanceof BookStatusRecord) {
                            baseBook.setBookPath(NovelShelfDataManager.getInstance().getBookPath(baseBook.getGId()));
                            openOfflineNovel((BookStatusRecord) baseBook);
                        } else {
                            openOnlineNovel((NovelRecord) baseBook);
                        }
                    } else if ("legal".equals(type) && 2 == book.getContentType()) {
                        openThirdNovel(book.getGid());
                    } else if ("pirated".equals(type)) {
                        if (book.getContentType() == 3) {
                            PiratedDialogHelper.startHijackBook(book.getGid(), book.getItemTitle(), book.getAuthor(),book.getHiJackParam(),book.getUrl());
                        } else {
                            openWiseBookFromShelf(book.getGid());
                        }
                    } else if ("hijack".equals(type)) {
                        PiratedDialogHelper.startHijackBook(book.getGid(), book.getItemTitle(), book.getAuthor(),book.getHiJackParam(),book.getUrl());
                    }
                }
            }

            // 更新书籍阅读记录
            NovelRecord novelRecord = new NovelRecord();
            // This runs after every branch, even when nothing was launched. It writes a record
            // with needNew 0 for this gid, refreshes shelf data for it and sends the click stat.
            novelRecord.setNeedNew(0);
            novelRecord.setGId(book.getGid());
            novelRecord.setContentType(book.getContentType());
            NovelSqlOperator.getInstance().updateNovelRecord(novelRecord);
            NovelShelfDataManager.getInstance().refreshBookData(mContext, book.getGid());
            NovelUbcLogger.sendStat("780", "click", "shelf", "book_cell");
        }
    }

    /**
     * Only the arrow icon follows the theme; this holder sets no click listener of its own.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {

        private ImageView arrowView;

        public FootViewHolder(View itemView) {
            super(itemView);
            arrowView = (ImageView) itemView.findViewById(R.id.book_shell_goto_all_arrow);
        }

        public void onBindView() {
            // If the layout has no arrow view, binding does nothing.
            if (arrowView == null) {
                return;
            }
            if (isNightMode) {
                arrowView.setImageResource(R.drawable.book_shelf_goto_all_left_arrow_night);
            } else {
                arrowView.setImageResource(R.drawable.book_shelf_goto_all_left_arrow);
            }
        }
    }

    /**
     * Needs a stored path. It checks that external storage is mounted before it checks that the
     * file exists, is a regular file and is readable; each failure shows a different toast. The
     * cast below requires mContext to be an Activity.
     */
    private void openOfflineNovel(BookStatusRecord bookStatusRecord) {
        if (bookStatusRecord == null || bookStatusRecord.getBookPath() == null) {
            return;
        }

        File file = new File(bookStatusRecord.getBookPath());

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            UniversalToast.makeText(mContext, R.string.novel_common_no_sdcard).showToast();
        } else if (file.exists() && file.isFile() && file.canRead()) {
            String bookId = String.valueOf(bookStatusRecord.getGId());
            String bookName = FileClassifyHelper.getFileNameExcludeExtension(bookStatusRecord.getNovelName());
            int bookType = bookStatusRecord.getType();
            String bookOffsetInfo = bookStatusRecord.getReadPosition();
            String bookTag = null;
            String bookPath = Uri.fromFile(file).getPath();
            long downloadTime = bookStatusRecord.getDownloadedTime();
            long downloadId = bookStatusRecord.getDownloadId();
            String downloadInfo = bookStatusRecord.getDownloadInfo();

            // The offline reader gets a null tag and the file's URI path instead of a source tag.
            NovelBookInfo readBook = new NovelBookInfo(bookId, bookName, bookType, bookOffsetInfo, bookTag, bookPath, downloadTime, downloadId);
            readBook.setFree(bookStatusRecord.getFree());
            readBook.setDownloadInfo(downloadInfo);
            readBook.setExtraInfo(readBook.getAuxInfo());

            OnlineNovelRecord.getInstance().startReader(mContext, readBook, false);
            ((Activity) mContext).overridePendingTransition(0, 0);
        } else {
            UniversalToast.makeText(mContext, R.string.novel_init_fail).showToast();
        }
    }

    /**
     * Opens an online book with type 1 and the novel source as its tag. PayFrom is set to
     * novel/shelf before the reader starts so that the reader sees this origin.
     */
    private void openOnlineNovel(NovelRecord novelRecord) {
        if (novelRecord == null) {
            return;
        }

        String bookId = String.valueOf(novelRecord.getGId());
        String bookName = FileClassifyHelper.getFileNameExcludeExtension(novelRecord.getNovelName());
        String bookOffsetInfo = novelRecord.getReadPosition();
        String bookTag = novelRecord.getNovelSrc();
        String bookAuthor = novelRecord.getAuthor();
        String bookImageUrl = novelRecord.getUrl();
        String bookLatestChapter = novelRecord.getLatestChapter();

        NovelBookInfo readBook = new NovelBookInfo(bookId, bookName, 1, bookOffsetInfo, null, bookTag, null, null, bookAuthor, bookImageUrl, bookLatestChapter, -1L);

        readBook.setDownloadInfo(novelRecord.getDownloadInfo());
        readBook.setFree(novelRecord.getFree());
        readBook.setExtraInfo(readBook.getAuxInfo());
        PayFrom.setFrom("novel");
        PayFrom.setValue("shelf");
        OnlineNovelRecord.getInstance().startReader(mContext, readBook, false);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    /**
     * Marks the book read before anything else. When offline it only shows a toast and still sends
     * the request, whose failure then shows the network-error toast in onFail. The response
     * arrives later and is routed by handleRedirectInfo.
     */
    private void openThirdNovel(final long currentGid) {
        NovelSqlOperator.getInstance().markBookRead(currentGid);
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            UniversalToast.makeText(mContext, mContext.getResources().getString(R.string.novel_net_error)).showToast();
        }

        RedirectRequest request = new RedirectRequest(currentGid);
        request.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleRedirectInfo((RedirectInfo)o);
            }

            @Override
            public void onFail() {
                UniversalToast.makeText(mContext, R.string.novel_common_net_error).showToast(true);
            }

            public void handleRedirectInfo(RedirectInfo info) {
                if (info == null) {
                    return;
                }
                //跳转类型是否为detail 判断是否是详情页跳转
                if (!TextUtils.isEmpty(info.getType()) && info.getType().equals("detail")) {
                    long gid = info.getGid();
                    // 跳转到详情页
                    String url = NovelRequestConfig.getRequestUrl() + "&type=detail";
                    String postData = "data=" + getPostData(gid);
                    Intent intent = new Intent(mContext, DiscoveryNovelDetailActivity.class);
                    intent.putExtra("key_request_url", url);
                    intent.putExtra("key_request_method", "post");
                    intent.putExtra("key_request_postdata", postData);
                    intent.putExtra("key_novel_title", "书籍详情");
                    intent.putExtra("key_need_params", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                } else if (!TextUtils.isEmpty(info.getType()) && info.getType().equals("content") && !TextUtils.isEmpty(info.getUrl())) {
                    //跳转到章节阅读页
                    String url = info.getUrl();
                    try {
                        String urlDecodeStr = URLDecoder.decode(Uri.parse(url).getQueryParameter("data"), "UTF-8");

                        JSONObject dataJson = new JSONObject(urlDecodeStr);

                        dataJson.put("frombox", true);

                        String str = dataJson.toString();

                        url=url.replace(URLEncoder.encode(urlDecodeStr), URLEncoder.encode(str));
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                    // The URL, changed or not, passes through UrlProcessor before the light
                    // activity receives it. Response types other than detail and content are
                    // ignored.
                    String postUrl = UrlProcessor.getInstance(mContext).processUrl(url);

                    Intent intent = new Intent(mContext, DiscoveryThirdNovelDetailActivity.class);
                    intent.putExtra("bdsb_light_start_url", postUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        request.execute();
    }

    /**
     * For gid 123 the result holds "gid":123 and "fromaction":"小说书架". If the JSON fails to build,
     * whatever was already put is returned.
     */
    private String getPostData(long gid) {
        JSONObject dataPost = new JSONObject();
        try {
            dataPost.put("gid", gid);
            dataPost.put("fromaction", "小说书架");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataPost.toString();
    }

    /**
     * Only a NovelRecord row opens the lite reader; any other row, or none, does nothing.
     */
    private void openWiseBookFromShelf(long gid) {
        NovelBookBase baseBook = NovelSqlOperator.getInstance().queryBookByGid(String.valueOf(gid));

        if (baseBook instanceof NovelRecord) {
            NovelRecord record = (NovelRecord) baseBook;
            String bookName = FileClassifyHelper.getFileNameExcludeExtension(record.getNovelName());
            int bookType = 1;
            int bookLengthPerSecond = -1;

            JSONObject hijackBookInfo = new JSONObject();
            try {
                hijackBookInfo.put("author", record.getAuthor());
                hijackBookInfo.put("image", record.getUrl());
                hijackBookInfo.put("cpsrc", record.getNovelSrc());
                // Stores the PayFrom origin from before this call; the origin is overwritten with
                // novel_encode only afterwards.
                hijackBookInfo.put("from", PayFrom.getFrom());
                JSONObject slogJson = new JSONObject();
                slogJson.put("page", "shelf");
                hijackBookInfo.put("slog", slogJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PayFrom.setFrom("novel_encode");
            PayFrom.setValue("shelf");
            // Builds the book with type 1, a length-per-second of -1, the record's read progress
            // and current chapter id, and the JSON above as extra info. The chapter offset is
            // added next, from NovelUtility for this gid.
            BookInfo readBook = new BookInfo(String.valueOf(record.getGId()), bookName, bookType, record.getFree(), bookLengthPerSecond, "", record.getReadProgress(), record.getCurrentCid(), hijackBookInfo.toString());
            readBook.setChapterOffset(NovelUtility.getChapterOffset(gid));
            OnlineNovelRecord.getInstance().startLiteReader(mContext, readBook, false);
        }
    }
}
