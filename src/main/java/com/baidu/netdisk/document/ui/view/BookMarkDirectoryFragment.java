/*
 * Lists bookmarks in a vertical recycler list, showing each title with its one-based page number
 * and a highlight color for selected entries. When there are no bookmarks it shows an empty view
 * instead. The list comes from setBookmarks and is read both when the view is built and on every
 * bind, so it must be supplied before the view is created. Tapping a row marks it selected and
 * reports its page to the listener. A touch listener lets ancestors take vertical drags once the
 * list is scrolled to the top.
 */
package com.baidu.netdisk.document.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.document.ui.bookmark.Bookmark;
import com.baidu.netdisk.document.ui.view.adapter.IRecyViewThumbListener;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.R;
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.List;

/**
 * 书签目录
 */
public class BookMarkDirectoryFragment extends BaseFragment {
    private PullWidgetRecyclerView mRecyclerView;
    private LinearLayout mEmptyView;
    private BookmarkAdapter mBookmarkAdapter;
    /**
     * Shared by reference with the caller; read by initViews and by the adapter.
     */
    private List<Bookmark> mBookmarks;
    /**
     * Receives a bookmark's page when a row is tapped; taps do nothing while this is null.
     */
    private IRecyViewThumbListener mListener;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the container argument is not used.
        return inflater.inflate(R.layout.bookmark_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mEmptyView = view.findViewById(R.id.bookmark_empty);
        // Hidden first; initViews makes it visible only when there are no bookmarks.
        mEmptyView.setVisibility(View.GONE);
        initViews(view);
    }

    private void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.list);
        mBookmarkAdapter = new BookmarkAdapter();
        mRecyclerView.setAdapter(mBookmarkAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // canScrollVertically(-1) is false only at the top of the list. Then ancestors may
                // intercept the drag; otherwise the list keeps it.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    mRecyclerView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mRecyclerView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the list's normal touch handling in place.
                return false;
            }
        });
        // With no bookmarks the empty view is shown and setup ends early, skipping the refresh and
        // the scroll.
        if (mBookmarks == null || mBookmarks.size() == 0) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Refreshes the rows from mBookmarks and then starts at the first one.
        mBookmarkAdapter.notifyDataSetChanged();
        if (mBookmarks != null && mBookmarks.size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }


    public void setBookmarks(List<Bookmark> Bookmarks) {
        mBookmarks = Bookmarks;
    }

    /**
     * Holds the label and page text views of one row.
     */
    private static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private TextView mLabel;
        private TextView pageView;

        BookmarkViewHolder(View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.bookmark_label);
            pageView = itemView.findViewById(R.id.bookmark_page);

        }
    }

    public void setListener(IRecyViewThumbListener listener) {
        mListener = listener;
    }

    private class BookmarkAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public BookmarkViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_document_bookmark, parent, false);
            return new BookmarkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BookmarkViewHolder) holder, position);
        }

        public void bindItem(final BookmarkViewHolder itemHolder, int position) {
            final Bookmark bookmark;
            // A null list, or a position past the end of the list, leaves the holder untouched.
            if (mBookmarks != null && mBookmarks.size() > position) {
                bookmark = mBookmarks.get(position);
            } else {
                bookmark = null;
            }
            if (bookmark == null) {
                return;
            }
            itemHolder.mLabel.setText(bookmark.getTitle());
            // Stored pages are zero-based: page 0 displays as "1" and page 9 as "10".
            itemHolder.pageView.setText(String.valueOf(bookmark.getPage() + 1));
            // Selected rows use the selected label color from the theme loader; the others use the
            // normal label color.
            if (bookmark.isSelected()) {
                itemHolder.mLabel.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_document_bookmark_label_selected));
            } else {
                itemHolder.mLabel.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_document_bookmark_label));
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Selection is set on the model only when a listener exists; the row's
                        // color changes when it is next bound. The listener receives the
                        // zero-based page.
                        bookmark.setSelected(true);
                        mListener.onThumbClick(bookmark.getPage());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mBookmarks == null ? 0 : mBookmarks.size();
        }
    }
}
