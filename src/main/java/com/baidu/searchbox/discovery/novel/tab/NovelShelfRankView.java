/*
 * Shows up to six ranked books in a fixed two-column grid that never scrolls, and opens a book's
 * detail page on tap. The outer view and its adapter share one book list; setBookList replaces it
 * and refreshes the adapter once the view has been created. Each item holder binds a rank badge,
 * cover, title and reader count. On click it starts the detail activity with a JSON post payload
 * holding the book's gid, then reports a click event to the owning shelf view when one was given.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.discovery.novel.view.WangPanNovelBookShelfView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelShelfRankView extends NovelTab {
    public static final String KEY_REQUEST_URL = "key_request_url";
    public static final String KEY_GID = "gid";
    public static final String  DATA_PARAM_PREFIX = "data=";
    public static final String KEY_REQUEST_METHOD = "key_request_method";
    public static final String KEY_FROM_ACTION = "fromaction";
    public static final String KEY_REQUEST_POSTDATA = "key_request_postdata";
    public static final String KEY_NOVEL_TITLE = "key_novel_title";
    public static final String KEY_NEED_PARAMS = "key_need_params";
    /**
     * Built once, when the class loads, from the configured novel host.
     */
    public static final String NOVEL_DETAIL_URL = NovelRequestConfig.getNovelHost() + "/detail?action=novel&type=detail";
    private final String METHOD_POST = "post";
    /**
     * Cap on how many books the grid shows, however long the list is.
     */
    private final int LIMIT_COUNT = 6;
    /**
     * Number of grid columns; also used to work out an item's row for spacing.
     */
    private final int SPAN_COUNT = 2;
    private Context mContext;
    /**
     * Replaced, not copied, by the data constructors and setBookList; it must not be null, since
     * getItemCount calls size on it.
     */
    private List<NovelRecord> mBookList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RankAdapter mAdapter;
    /**
     * Picks the title color at bind time; it changes only through the constructors or
     * onNightModeChanged.
     */
    private boolean isNightMode;
    /**
     * Owning shelf view, set only by the last constructor; when present it receives click events.
     */
    private WangPanNovelBookShelfView mShelfView;

    public NovelShelfRankView(final Context context) {
        super(context);
        mContext = context;
    }

    public NovelShelfRankView(Context context, List<NovelRecord> data) {
        super(context);
        mContext = context;
        mBookList = data;
    }

    public NovelShelfRankView(Context context, List<NovelRecord> data, boolean isNightMode) {
        super(context);
        mContext = context;
        mBookList = data;
        this.isNightMode = isNightMode;
    }

    /**
     * Takes its context from shelfView, so shelfView must not be null.
     */
    public NovelShelfRankView(WangPanNovelBookShelfView shelfView ,List<NovelRecord> data, boolean isNightMode) {
        super(shelfView.getContext());
        mShelfView = shelfView;
        mContext = shelfView.getContext();
        mBookList = data;
        this.isNightMode = isNightMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setBackground(null);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Both scroll directions are turned off, so the grid never scrolls on its own; the minimum
        // height below reserves room for the rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // The grid itself is disabled and takes no focus in touch mode; each item view still gets
        // its own click listener.
        mRecyclerView.setEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);

        mAdapter = new RankAdapter();
        mRecyclerView.setMinimumHeight((int)getContext().getResources().getDimension(R.dimen.novel_dimens_259dp));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int spacing = (int) getContext().getResources().getDimension(R.dimen.dimens_15dp);
                // items below the first row get a top gap
                int convertSpanPosition = position / SPAN_COUNT;
                // E.g. position 3 / 2 gives row 1, so it gets the gap; positions 0 and 1 give row
                // 0 and get none.
                if (convertSpanPosition > 0) {
                    outRect.top = spacing;
                }

                // Every item in either column gets a left gap of the same size; no right gap is
                // set.
                outRect.left = spacing;
            }

        });

        return mRecyclerView;
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        // Rebinds only when the mode actually changes. mAdapter is set in onCreateView, so this
        // call expects the view to exist already.
        if (isNightMode != isNight) {
            isNightMode = isNight;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadData() {

    }

    public void setBookList(List<NovelRecord> bookList) {
        mBookList = bookList;
        // Before onCreateView there is no adapter yet, and the new list is read once the adapter
        // is created.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the outer mBookList directly, so any change to that list needs a notify call to show.
     */
    private class RankAdapter extends RecyclerView.Adapter {
        public RankAdapter() {
            setHasStableIds(true);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.novel_wangpan_pager_view_item, null);
            return new RankItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((RankItemViewHolder)holder).bindData(position);
        }

        /**
         * Ids are just positions, so an item's id follows its slot, not its book.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // E.g. 4 books give 4 items, and 10 books give 6.
            return (mBookList.size() <= LIMIT_COUNT) ? mBookList.size() : LIMIT_COUNT;
        }
    }

    private class RankItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private NovelRecord mBookInfo;
        private NovelTemplateImageCover mCoverView;
        private TextView mTitleView;
        private TextView mAuthorView;
        private TextView mRankNumView;

        public RankItemViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            mCoverView = (NovelTemplateImageCover) itemView.findViewById(R.id.book_shelf_rank_book_bg);
            mTitleView = (TextView) itemView.findViewById(R.id.book_shelf_rank_title);
            mAuthorView = (TextView) itemView.findViewById(R.id.book_shelf_rank_author);
            mRankNumView = (TextView) itemView.findViewById(R.id.book_shelf_rank_book_number);
        }

        /**
         * The rank badge is set before the null check, so a null entry still shows its number and
         * badge while cover, title and reader text keep what the reused holder last showed.
         */
        public void bindData(int position) {
            mBookInfo = mBookList.get(position);
            Resources res = getContext().getResources();
            // Only the title color follows night mode; the author text color is left as laid out.
            int color = isNightMode ? res.getColor(R.color.book_shelf_color_DBDBDB_night) : res.getColor(R.color.black);
            mTitleView.setTextColor(color);

            // Ranks are one-based: position 0 shows 1.
            mRankNumView.setText(String.valueOf(position + 1));
            // Positions 0 and 1 get their own badges; positions 2 to 5 share the third.
            switch (position) {
                case 0:
                    mRankNumView.setBackgroundResource(R.drawable.book_shelf_rank_book_number_one);
                    break;
                case 1:
                    mRankNumView.setBackgroundResource(R.drawable.book_shelf_rank_book_number_tow);
                    break;
                default:
                    mRankNumView.setBackgroundResource(R.drawable.book_shelf_rank_book_number_three);
            }
            if (mBookInfo == null) {
                return;
            }

            mCoverView.setImage(mBookInfo.getUrl());
            mTitleView.setText(mBookInfo.getNovelName());
            mAuthorView.setText(mBookInfo.getReaderCountText());
        }

        @Override
        public void onClick(View v) {
            // Taps on empty items are ignored, as are taps the throttle reports as rapid for a
            // 1500 ms window.
            if (mBookInfo == null) {
                return;
            }
            if (ClickThrottle.isRapidClick(1500)) {
                return;
            }
            Intent intent = new Intent(mContext,DiscoveryNovelDetailActivity.class);
            // The payload holds the gid, the home page's from-action and frombox; a JSON failure
            // is printed and the rest is still sent.
            JSONObject data = new JSONObject();
            try {
                data.put(KEY_GID, mBookInfo.getGId());
                data.put(KEY_FROM_ACTION, NovelHomeActivity.sFromAction);
                data.put("frombox", true);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The post body is the text data= followed by the JSON object's string form.
            String postData = DATA_PARAM_PREFIX + data.toString();
            String novelTitle = mBookInfo.getNovelName();
            intent.putExtra(KEY_REQUEST_URL, NOVEL_DETAIL_URL);
            intent.putExtra(KEY_REQUEST_METHOD, METHOD_POST);
            intent.putExtra(KEY_REQUEST_POSTDATA, postData);
            intent.putExtra(KEY_NOVEL_TITLE, novelTitle);
            intent.putExtra(KEY_NEED_PARAMS, true);
            // The toolbar setting is a JSON object whose toolids array holds the single id "3".
            JSONObject toolBaribonJson = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("3");
            try {
                toolBaribonJson.put("toolids", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("toolbaricons",toolBaribonJson.toString());
            // Starting an activity from a context that is not an Activity needs the new-task flag.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            // Event 1005 with the gid is sent only when both the shelf view and its listener
            // exist, and only after the activity has started.
            if (mShelfView != null && mShelfView.getOnlineShelfUBCEventListener() != null) {
                mShelfView.getOnlineShelfUBCEventListener().onUbcEvent(1005, String.valueOf(mBookInfo.getGId()));
            }
        }
    }
}
