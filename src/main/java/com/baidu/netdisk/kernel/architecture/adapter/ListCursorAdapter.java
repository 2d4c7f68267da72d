/*
 * RecyclerView adapter whose rows come from an items list rather than from the cursor itself. Each
 * time a cursor is swapped in or reports a data change, the subclass's onCursorUpdated is called
 * to rebuild items from it, and then the whole list is redrawn. The adapter keeps its content
 * observer and data-set observer registered on the current cursor, moving them from the old cursor
 * to the new one on each swap. A content change only calls onContentChanged, which does nothing
 * unless overridden. Invalidation empties items and reports all rows removed.
 */
package com.baidu.netdisk.kernel.architecture.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListCursorAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context mContext;

    protected final List<T> items;

    protected OnItemClickListener itemClickListener;

    protected OnItemLongClickListener itemLongClickListener;

    protected Cursor mCursor;

    protected ListContentObserver contentObserver;

    protected DataSetObserver mDataSetObserver;


    public ListCursorAdapter(Context context) {
        mContext = context;
        items = new ArrayList<>();
        contentObserver = new ListContentObserver();
        mDataSetObserver = new ListDataObserver();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Cursor swapCursor(Cursor newCursor) {
        // Swapping in the same cursor, including null for null, changes nothing and returns null,
        // so changeCursor then has nothing to close.
        if (newCursor == mCursor) {
            return null;
        }

        Cursor oldCursor = mCursor;
        if (oldCursor != null) {
            if (contentObserver != null) {
                oldCursor.unregisterContentObserver(contentObserver);
            }
            if (mDataSetObserver != null) {
                oldCursor.unregisterDataSetObserver(mDataSetObserver);
            }
        }
        mCursor = newCursor;
        if (newCursor != null) {
            if (contentObserver != null) {
                newCursor.registerContentObserver(contentObserver);
            }
            if (mDataSetObserver != null) {
                newCursor.registerDataSetObserver(mDataSetObserver);
            }
        }
        // onCursorUpdated runs even when the new cursor is null, so subclasses must accept a null
        // cursor here.
        onCursorUpdated(mCursor);
        notifyDataSetChanged();
        return oldCursor;
    }

    public void changeCursor(Cursor cursor) {
        // Unlike swapCursor, this closes the replaced cursor, so the caller must not use the old
        // cursor afterwards.
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public abstract void onCursorUpdated(Cursor cursor);

    protected void onContentChanged() {
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    private class ListContentObserver extends ContentObserver {

        public ListContentObserver() {
            // A Handler built without a looper uses the constructing thread's looper, so the
            // adapter must be created on a thread that has one, and change callbacks run on that
            // thread.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }

    private class ListDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            onCursorUpdated(mCursor);
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // The count is read before clearing so the removal notice covers every row that was
            // shown; for example 5 items are reported as positions 0 to 4 removed.
            int count = items.size();
            items.clear();
            notifyItemRangeRemoved(0, count);
        }
    }
}
