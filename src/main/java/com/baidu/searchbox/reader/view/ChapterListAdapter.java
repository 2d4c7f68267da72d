/*
 * Feeds a book's chapter directory into a ListView, with rows that show a title, a free or
 * limited-free label and an offline status. setBookDirectory fills the chapter list on the UI
 * thread. The book flags and current chapter index come from the reader app singleton, read in the
 * constructor and again in getCurrentChapterIndex. Row positions map straight to chapter indices
 * in ascending order and are reversed otherwise; getView and getItem apply that mapping before
 * bindView fills a row. A single shared click listener passes the clicked chapter index to the
 * menu listener and reports statistics according to the book's read type.
 */
package com.baidu.searchbox.reader.view;

import reader.common.text.util.StringResources;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.novel.base.AbsFragmentActivity;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.reader.statistic.StatisticManager;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;

/**
 * 章节目录列表适配器
 */
public class ChapterListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private int textColor;
    private int textFreeColor;
    private int textOfflineColor;
    private int textCurrentColor;
    /**
     * True for local TXT books; bindView then hides both labels and skips the free/offline texts.
     */
    private boolean isLocalTxt = false;
    /**
     * One listener is shared by every row and finds its chapter through the row's tag.
     */
    private final ItemClickListener itemClickListener = new ItemClickListener();
    /**
     * Holds a chapter index, not a row position; a negative value makes getCount return 0.
     */
    private int currentChapterIndex;
    // 章节信息
    private ArrayList<g.a_2> chapters;

    /**
     * Background resource applied to every row in getView; it stays 0 until setConvertViewBgRes is
     * called.
     */
    private int convertViewBgRes;

    // 章节顺序
    private boolean ascendingOrder = true;

    // 为false时显示章节免费标签
    private boolean showFreeLabel = true;

    private boolean enabledFlag = true;

    /**
     * 各类点击事件监听器接口
     */
    private BMenuView.MenuClickListener menuListener;
    private StatisticListener statisticListener;


    public static final String KEY_CHAPTER_EXTRAINFO_START_OFFSET = "startoffset";
    public static final String KEY_CHAPTER_EXTRAINFO_END_OFFSET = "endoffset";

    public ChapterListAdapter(final Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FBReaderApp reader = (FBReaderApp) ReaderBaseApplication
                .Instance();
        if (reader != null) {
            Book book = reader.A();
            // A book whose free flag is "0" turns showFreeLabel off, which lets bindView mark the
            // individual chapters that are free.
            if (book != null && TextUtils.equals("0", book.getFree())) {
                showFreeLabel = false;
            }
            if (book != null
                    && book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT) {
                isLocalTxt = true;
            } else {
                isLocalTxt = false;
            }
            // A snapshot of the reader's current chapter, refreshed only by getCurrentChapterIndex
            // or setCurrentChapterIndex.
            this.currentChapterIndex = reader.getCurrentChapterIndex();
        }
        // Captured once and may be null; sendStatistic checks for that before each event.
        this.statisticListener = StatisticManager.getInstance().getListener();
    }

    private String getChapterName(final int position) {
        // A missing list, an out-of-range position, a null entry or an empty name all give "",
        // never null.
        if (chapters == null || position < 0 || position >= chapters.size()) {
            return "";
        }
        g.a_2 chapterEntry = chapters.get(position);
        if (chapterEntry == null) {
            return "";
        }
        String chaptername = chapterEntry.d();
        if (!TextUtils.isEmpty(chaptername)) {
            return chaptername;
        }
        return "";
    }

    private void bindView(final int position, final View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final int wdlen = 16;
        final int length = 35;
        // The chapter name is shortened through ellipsize with the limits 16 and 35.
        holder.chapterNameView.setText(StringResources.ellipsize(getChapterName(position), wdlen, length));

        holder.chapterNameView
                .setTextColor(position == currentChapterIndex ? textCurrentColor
                        : textColor);
        holder.chapterFreeView.setTextColor(textFreeColor);
        holder.chapterOfflineView.setTextColor(textOfflineColor);
        // When showFreeLabel is false and the chapter is free, the label reads as chapter-free; in
        // every other case it is hidden.
        if (!showFreeLabel && isChapterFree(position)) {
            // limit_free novel or chapter
            holder.chapterFreeView.setVisibility(View.VISIBLE);
            holder.chapterFreeView.setText(R.string.bdreader_chapter_free);
        } else {
            holder.chapterFreeView.setVisibility(View.GONE);
        }

        if (isLocalTxt) {
            // INVISIBLE keeps the labels' space, so local TXT rows keep the same layout as other
            // rows.
            holder.chapterFreeView.setVisibility(View.INVISIBLE);
            holder.chapterOfflineView.setVisibility(View.INVISIBLE);
        } else {
            FBReaderApp reader = (FBReaderApp) ReaderBaseApplication
                    .Instance();
            if (reader != null) {
                Book book = reader.A();
                ReaderManagerCallback callback = ReaderManager.getInstance(context).getReaderManagerCallback();
                // For a limited-free novel the label is always shown: chapter-free text for free
                // chapters and book-limit-free text otherwise. This overrides the visibility set
                // above.
                if (book != null
                        && callback != null && callback.isNovelLimitFree()) {
                    holder.chapterFreeView.setVisibility(View.VISIBLE);
                    if (!isChapterFree(position)) {
                        // not limit_free novels or chapters
                        holder.chapterFreeView.setText(R.string.bdreader_book_limit_free);
                    } else {
                        holder.chapterFreeView.setText(R.string.bdreader_chapter_free);
                    }
                }
                boolean isOffline = isChapterOffline(position);
                holder.chapterOfflineView
                        .setText(isOffline ? R.string.bdreader_chapter_offline
                                : R.string.bdreader_chapter_unoffline);
            }
        }
        // Stores the chapter index under the key 788660240, and ItemClickListener reads it back
        // with the same key, so the two places must stay in step.
        convertView.setTag(788660240, position);
        convertView.setOnClickListener(itemClickListener);
    }

    /**
     * Does nothing when no statistic listener was found at construction.
     */
    private void sendStatistic(StatisticEvent event, String ... params){
        if(statisticListener != null){
            statisticListener.onStatisticEvent(event, params);
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // Reads the chapter index that bindView stored, so the value has already been mapped
            // for the current order.
            final int curPos = (Integer) v.getTag(788660240);
            FBReaderApp reader = (FBReaderApp) ReaderBaseApplication
                    .Instance();
            /**
             * 捕获跳转章节时的CachedCharStorageException
             */
            try {
                // A CachedCharStorageException from the jump is caught and the reader's qa() is
                // called; statistics are sent in either case.
                menuListener.onItemClick(curPos);
            } catch (CachedCharStorageException e) {
                if (reader != null) {
                    reader.qa();
                }
            }
            if (reader != null) {
                Book book = reader.A();
                if (book != null) {
                    // EVENT_SWITCH_CHAPTER is sent only when the clicked chapter differs from this
                    // adapter's current index.
                    boolean switchFlag = curPos != currentChapterIndex;
                    // Read types are reported as code strings: 0 plain offline, 1 organized
                    // online, 2 organized offline, 3 organized mixture and 4 local TXT; any other
                    // type sends no event.
                    switch (book.getReadType()) {
                    case PLAIN_OFFLINE:
                        sendStatistic(StatisticEvent.EVENT_CLICK_CATALOG_ITEM, String.valueOf(0));
                        if(switchFlag){
                            sendStatistic(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(0));
                        }
                        break;
                    case ORGANIZED_ONLINE:
                        sendStatistic(StatisticEvent.EVENT_CLICK_CATALOG_ITEM, String.valueOf(1));
                        if(switchFlag){
                            sendStatistic(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(1));
                        }
                        break;
                    case ORGANIZED_OFFLINE:
                        sendStatistic(StatisticEvent.EVENT_CLICK_CATALOG_ITEM, String.valueOf(2));
                        if(switchFlag){
                            sendStatistic(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(2));
                        }
                        break;
                    case ORGANIZED_MIXTURE:
                        sendStatistic(StatisticEvent.EVENT_CLICK_CATALOG_ITEM, String.valueOf(3));
                        if(switchFlag){
                            sendStatistic(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(3));
                        }
                        break;
                    case LOCAL_TXT:
                        sendStatistic(StatisticEvent.EVENT_CLICK_CATALOG_ITEM, String.valueOf(4));
                        if(switchFlag){
                            sendStatistic(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(4));
                        }
                        break;
                    }
                }
            }
        }

    }

    private boolean isChapterFree(final int position) {
        if (chapters == null || position < 0 || position >= chapters.size()) {
            // Unknown positions and null entries count as free; a chapter counts as paid only when
            // the entry's f() value equals "0".
            return true;
        }
        g.a_2 chapterEntry = chapters.get(position);
        if (chapterEntry == null) {
            return true;
        }
        return !TextUtils.equals(chapterEntry.f(), "0");
    }

    private boolean isChapterOffline(final int position) {
        if (chapters == null || position < 0 || position >= chapters.size()) {
            // Unknown positions and null entries count as not offline; otherwise the result is the
            // entry's l() value.
            return false;
        }
        g.a_2 chapterEntry = chapters.get(position);
        if (chapterEntry == null) {
            return false;
        }
        return chapterEntry.l();
    }

    @Override
    public int getCount() {
        // Reports no rows until the chapters are loaded and the current index is non-negative.
        if (this.chapters == null || currentChapterIndex < 0) {
            return 0;
        }
        return this.chapters.size();
    }

    /**
     * Refreshes the book flags and current index from the reader, then converts that index into a
     * row position for the current order.
     */
    public int getCurrentChapterIndex() {
        FBReaderApp reader = (FBReaderApp) ReaderBaseApplication
                .Instance();
        if (reader != null) {
            Book book = reader.A();
            if (book != null && TextUtils.equals("0", book.getFree())) {
                showFreeLabel = false;
            }
            if (book != null
                    && book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT) {
                isLocalTxt = true;
            } else {
                isLocalTxt = false;
            }
            this.currentChapterIndex = reader.getCurrentChapterIndex();
        }
        int count = getCount();
        if (ascendingOrder) {
            return currentChapterIndex;
        } else {
            // In descending order this returns count minus the index minus 1. For example, with 10
            // chapters and current 2, it returns 7, the row showing chapter 2.
            return count - currentChapterIndex - 1;
        }
    }

    @Override
    public Object getItem(final int position) {
        int i = position;
        if (!ascendingOrder) {
            // In descending order, with 10 chapters row 0 maps to chapter 9 and row 9 to chapter
            // 0.
            i = this.chapters.size() - position - 1;
        }
        return getChapterName(i);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.bdreader_chapter_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.chapterNameView = (TextView) view.findViewById(R.id.chapter_name);
            holder.chapterFreeView = (TextView) view.findViewById(R.id.chapter_free);
            holder.chapterOfflineView = (TextView) view.findViewById(R.id.chapter_offline);
            view.setTag(holder);
        }

        // Reapplied on every call, because a recycled row may still carry another background.
        view.setBackgroundResource(convertViewBgRes);

        // Converts the row position into a chapter index, so bindView, the tag and the
        // current-chapter colour all work on chapter indices.
        final int trueN = (ascendingOrder ? position : (chapters.size() - position - 1));
        bindView(trueN, view);
        return view;
    }

    static class ViewHolder {
        TextView chapterNameView;
        TextView chapterFreeView;
        TextView chapterOfflineView;
    }

    public void setBookDirectory(final g bookDirectory) {

        AbsFragmentActivity fbReader = ReaderUtility.getFbReader();
        // With no reader activity, the list is left exactly as it was.
        if (fbReader == null) {
            return;
        }
        // Posted to the UI thread so the list is changed and the adapter notified on the thread
        // the ListView reads from.
        fbReader.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (chapters == null) {
                    chapters = new ArrayList<g.a_2>();
                }
                // The existing list object is cleared and refilled rather than replaced.
                chapters.clear();
                // A null directory or a null entry list leaves the adapter empty.
                if (bookDirectory == null || bookDirectory.b() == null) {
                    notifyDataSetChanged();
                    return;
                }

                //此处对开头若干章节中相邻目录名称都为空的情况做了处理
                List<g.a_2> nativeList = bookDirectory.b();
                // Limits the scan to the first five entries, or fewer for a shorter list.
                int checkCount = (nativeList.size() > 5) ? 5 : nativeList.size();
                int entrysWithoutNames = 0;
                int i = 0;
                for (g.a_2 entry : nativeList) {
                    String chapterTitle = entry.d();
                    if (!TextUtils.isEmpty(chapterTitle)) {
                        chapterTitle = chapterTitle.trim();
                    }
                    if (TextUtils.isEmpty(chapterTitle)) {
                        entrysWithoutNames += 1;
                    } else {
                        entrysWithoutNames = 0;
                    }
                    i ++;
                    //只要有其中两个相邻的目录名为空,认为是有问题的,退出本次循环,后续不再循环
                    if (entrysWithoutNames >= 2 || i > checkCount) {
                        break;
                    }
                }
                // Titles "Intro", "", "" reach two consecutive blanks at the third entry, so only
                // "Intro" is kept; titles "A", "", "B" never do, so every entry is copied.
                if (entrysWithoutNames >= 2) {
                    chapters.add(nativeList.get(0));
                } else {
                    chapters.addAll(bookDirectory.b());
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setConvertViewBgRes(final int convertViewBgRes) {
        this.convertViewBgRes = convertViewBgRes;
    }

    public void setCurrentChapterIndex(final int chapterIndex) {
        // Expects a chapter index, not a row position; the new value shows when rows are next
        // bound.
        this.currentChapterIndex = chapterIndex;
    }

    public void setMenuListener(BMenuView.MenuClickListener listener) {
        this.menuListener = listener;
    }

    public void setOrder(final boolean ascendingOrder) {
        // Does not notify the list, so the new order appears only once rows are rebound.
        this.ascendingOrder = ascendingOrder;
    }

    public void setTextColor(final int textColor) {
        // This and the other colour setters only store values, which bindView applies when it next
        // binds a row.
        this.textColor = textColor;
    }

    public void setTextCurrentColor(final int textCurrentColor) {
        this.textCurrentColor = textCurrentColor;
    }

    public void setTextFreeColor(final int textFreeColor) {
        this.textFreeColor = textFreeColor;
    }

    public void setTextOfflineColor(final int textOfflineColor) {
        this.textOfflineColor = textOfflineColor;
    }

}
