/*
 * Binds search history rows from a cursor, and each row shows the text from column 1. Taps on a
 * row go to the inherited item click listener, while taps on the delete icon go to a separate
 * delete listener along with the row's text. Positions come from the cursor at bind time.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * 类功能：搜索历史Adapter
 */
public class SearchHistoryAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SearchHistoryAdapter";

    /**
     * Optional. It is checked when the delete icon is tapped, so it can be set at any time.
     */
    private OnItemDeleteClickListener deleteClickListener;

    public SearchHistoryAdapter(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void bindCursorToViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        // Cursor position captured at bind time and reused by both click handlers.
        final int position = cursor.getPosition();
        final HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        // The background drawable is fetched from ThemeSkinLoader on every bind rather than set
        // once in the holder.
        historyViewHolder.root.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.search_history_item_bg));
        // Column index 1 must hold the history text in the cursor this adapter is given.
        final String title = cursor.getString(1);
        historyViewHolder.title.setText(title);
        historyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != SearchHistoryAdapter.this.itemClickListener) {
                    // The cursor position is passed for both index arguments.
                    SearchHistoryAdapter.this.itemClickListener.onItemClick(v, position, position);
                }
            }
        });
        historyViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SearchHistoryAdapter.this.deleteClickListener != null) {
                    // The title captured at bind time is passed along, so the listener gets the
                    // text without rereading the cursor.
                    SearchHistoryAdapter.this.deleteClickListener.onDeleteClicked(v, position, title);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_hint_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public ImageView getHolderImageView(RecyclerView.ViewHolder holder) {
        // Rows have no image view, so this always returns null.
        return null;
    }

    private static class HistoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView deleteButton;
        TextView title;

        HistoryViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.search_root);
            deleteButton = (ImageView) itemView.findViewById(R.id.search_history_delete);
            title = (TextView) itemView.findViewById(R.id.search_history_text);
        }
    }

    public interface OnItemDeleteClickListener {
        void onDeleteClicked(View view, int position, String title);
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

}
