/*
 * Shows full-text search results in a RecyclerView. Position 0 is a header that shows a progress
 * bar while searching, or a result count once done. Each later position n shows the result at
 * index n-1 of the list held by the FTSSearchManager singleton. The adapter keeps no copy of the
 * results, so the item count and each binding read that shared list, and callers report changes
 * through addItem, setShowResult, clearList and backFromReader. Keyword matches are highlighted
 * with a plain colour span at night, or a KeyWordSpan by day.
 */
package com.baidu.bdreader.bdnetdisk.fulltextsearch.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.manager.FTSSearchManager;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.ui.KeyWordSpan;
import com.baidu.bdreader.ui.widget.YueduText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Matched literally against each result's content at bind time, and replaced by setKeyWord or
     * backFromReader.
     */
    public String keyWord;
    private Context mContext;
    /**
     * Read when view holders are created, to fix their text colours, and again at each bind to
     * pick the highlight style. Changing it later recolours only new holders' text.
     */
    private boolean isNightMode = false;//是否为夜间模式
    //判断是tab头还是正文
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_RESULT = 1;
    //tab中是否显示结果数量（否则显示“正在搜索”）
    private boolean showResult = false;
    private int mResultNum;
    private onItemClickListener mItemClickListener;

    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    public void setNightMode(boolean isNightMode) {
        this.isNightMode = isNightMode;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据viewType创建ViewHolder
        switch (viewType) {
            // getItemViewType yields only TYPE_HEAD or TYPE_RESULT, so this branch is not reached.
            default:
                return null;
            case TYPE_HEAD:
                //搜索结果显示“正在搜索”的ViewHolder
                return new MyHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.reader_search_result_header,
                        parent, false));
            case TYPE_RESULT:
                //正文显示的ViewHolder
                return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.reader_search_result_item,
                        parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //设置View的状态
        switch (holder.getItemViewType()) {
            //显示“正在搜索”的ViewHolder
            case TYPE_HEAD:
                MyHeaderViewHolder mHeaderViewHolder = (MyHeaderViewHolder) holder;
                if (showResult) {
                    mHeaderViewHolder.mProgressBar.setVisibility(View.GONE);
                    mHeaderViewHolder.mResultNumber.setVisibility(View.VISIBLE);
                    mHeaderViewHolder.mResultNumber.setText(String.format(mContext.getString(R.string.full_text_search_result_number),
                            mResultNum));
                } else {
                    //显示“搜索中”
                    mHeaderViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                    mHeaderViewHolder.mResultNumber.setVisibility(View.GONE);
                }
                break;
            //显示正文内容的ViewHolder
            case TYPE_RESULT:
                MyViewHolder mMyHolder = (MyViewHolder) holder;
                //获取内容
                String content = FTSSearchManager.getInstance().getmResultList().get(position - 1).getContent();
                int pageNum = FTSSearchManager.getInstance().getmResultList().get(position - 1).getPageNum();
                String chapter = FTSSearchManager.getInstance().getmResultList().get(position - 1).getChapterName();
                //在content中标出关键字所在位置
                SpannableString spannableString = new SpannableString(content);
                //关键字按普通文本匹配
                Pattern pattern = Pattern.compile(Pattern.quote(keyWord));
                Matcher matcher = pattern.matcher(spannableString);
                // Each non-overlapping match gets its own span object; a span instance is not
                // shared between ranges.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    if (isNightMode) {
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources()
                                        .getColor(R.color.color_306232)), start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // A new span is built per match, using the content view's current text
                        // size.
                        KeyWordSpan keyWordSpan = new KeyWordSpan(mContext.getResources().getColor(R.color.color_46b751),
                                mContext.getResources().getColor(R.color.color_FFFFFF),
                                mMyHolder.mResultContent.getTextSize());
                        spannableString.setSpan(keyWordSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mMyHolder.mResultContent.setText(spannableString);
                mMyHolder.mResultPage.setText(String.format(mContext.getString(R.string.full_text_search_page_num), pageNum));
                mMyHolder.mResultChapter.setText(chapter);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty result list still yields 1 and shows just the
        // header.
        return FTSSearchManager.getInstance().getmResultList().size() + 1;
    }

    //清空列表
    public void clearList() {
        // This empties the manager's shared list itself, not a local copy, so the manager loses
        // the results too.
        FTSSearchManager.getInstance().getmResultList().clear();
        notifyDataSetChanged();
    }

    //从阅读页面返回时更新list和adapter
    public void backFromReader(boolean searchListCompeleted, String key) {
        // When the search is not complete, the header keeps its current state and only the keyword
        // and rows refresh.
        if (searchListCompeleted) {
            showResult = true;
            mResultNum = FTSSearchManager.getInstance().getmResultList().size();
        }
        keyWord = key;
        notifyDataSetChanged();
    }

    //全文搜索结束时显示结果数量
    public void setShowResult(int num) {
        showResult = true;
        mResultNum = num;
        // Only the header row is rebound to show the count.
        notifyItemChanged(0);
    }

    //将新增项显示
    public void addItem(boolean isFirst) {
        // The first result of a new search switches the header back to the progress bar.
        if (isFirst) {
            showResult = false;
        }
        // After an append, the list size equals the adapter position of the newest row because of
        // the header offset, e.g. a list of 3 rebinds position 3, which shows index 2.
        notifyItemChanged(FTSSearchManager.getInstance().getmResultList().size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public YueduText mResultChapter;
        public YueduText mResultPage;
        public YueduText mResultContent;

        public MyViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Converts the adapter position back to a result-list index by removing
                        // the header offset.
                        mItemClickListener.onItemClick(itemView, getPosition() - 1);
                    }
                }
            });
            mResultChapter = itemView.findViewById(R.id.result_chapter);
            mResultPage = itemView.findViewById(R.id.result_page);
            mResultContent = itemView.findViewById(R.id.result_content);
            // Colours are applied once, from the night flag as it is at creation time.
            if (isNightMode) {
                mResultChapter.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
                mResultPage.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
                mResultContent.setTextColor(mContext.getResources().getColor(R.color.color_727272));
            }
        }
    }

    public class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar mProgressBar;
        public YueduText mResultNumber;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.full_text_search_progress);
            mResultNumber = itemView.findViewById(R.id.result_number);
            if (isNightMode) {
                mResultNumber.setTextColor(mContext.getResources().getColor(R.color.color_727272));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a result row.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_RESULT;
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setmItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
