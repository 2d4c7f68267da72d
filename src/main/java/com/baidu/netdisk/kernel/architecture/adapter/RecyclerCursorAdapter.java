/*
 * RecyclerView adapter that reads rows straight from a cursor: the item count is the cursor's
 * count, item ids come from its "_id" column, and binding moves the cursor to the row before
 * handing it to bindCursorToViewHolder. mDataValid decides whether the cursor may be read. It is
 * set when a cursor is supplied or reports a change, and cleared when the cursor is null or
 * invalidated, which makes the list report zero rows. Observers move from the old cursor to the
 * new one on swap. Subclasses that return an ImageView from getHolderImageView get its GIF
 * drawable started on attach and stopped on detach.
 */
package com.baidu.netdisk.kernel.architecture.adapter;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.kernel.log.Logger2;

public abstract class RecyclerCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected OnItemClickListener itemClickListener;

    protected OnItemLongClickListener itemLongClickListener;

    private RecyclerContentObserver contentObserver;

    private DataSetObserver mDataSetObserver;

    private Cursor mCursor;

    /**
     * Gates every cursor read; while false the adapter reports no rows even if mCursor is still
     * set.
     */
    private boolean mDataValid;


    /**
     * Index of the "_id" column in the current cursor, or -1 when there is none; getItemId reads
     * it.
     */
    private int mRowIDColumn;

    public RecyclerCursorAdapter(Cursor cursor) {
        initCursor(cursor);
    }

    private void initCursor(Cursor c) {
        boolean cursorPresent = c != null;
        mCursor = c;
        mDataValid = cursorPresent;
        // getColumnIndexOrThrow makes a cursor without an "_id" column throw here, at
        // construction.
        mRowIDColumn = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
        // Observers are created even for a null cursor so that a later swapCursor has them ready
        // to register.
        contentObserver = new RecyclerContentObserver();
        mDataSetObserver = new RecyclerDataObserver();
        if (!cursorPresent) {
            return;
        }
        if (contentObserver != null) {
            c.registerContentObserver(contentObserver);
        }
        if (mDataSetObserver != null) {
            c.registerDataSetObserver(mDataSetObserver);
        }
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        Logger2.d("RecyclerCursorAdapter", "onViewAttachedToWindow");
        super.onViewAttachedToWindow(holder);
        if (holder instanceof RecyclerView.ViewHolder) {
            ImageView imageView = getHolderImageView(holder);
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                    // A failure to start is caught and only logged, so attaching the row
                    // continues.
                    try {
                        com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) drawable;
                        gifDrawable.start();
                    } catch (Exception e) {
                        Logger2.d("TimelineListAdapter", e.toString());
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        Logger2.d("RecyclerCursorAdapter", "onViewDetachedFromWindow");
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof RecyclerView.ViewHolder) {
            ImageView imageView = getHolderImageView(holder);
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                    com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) drawable;
                    gifDrawable.stop();
                }
            }
        }
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        Logger2.d("RecyclerCursorAdapter", "onViewRecycled");
    }

    public boolean hasValidCursor() {
        return mDataValid;
    }

    @Override
    public void onBindViewHolder(VH holder, int pos) {
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // Binding needs a cursor that can reach the position; for example pos equal to getCount()
        // throws here.
        if (!mCursor.moveToPosition(pos)) {
            throw new IllegalStateException("couldn't move cursor to position " + pos);
        }
        bindCursorToViewHolder(holder, mCursor);
    }

    public abstract void bindCursorToViewHolder(VH holder, Cursor cursor);

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when there is no valid cursor or the position cannot be reached, so 0 also
        // stands for no id.
        if (mDataValid && mCursor != null && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIDColumn);
        } else {
            return 0;
        }
    }

    public Cursor getCursorAtPosition(int position) {
        if (mDataValid && mCursor != null) {
            // The move result is ignored and the shared cursor itself is returned, so any later
            // move, such as a bind, changes the row the caller reads.
            mCursor.moveToPosition(position);
            return mCursor;
        } else {
            return null;
        }
    }


    public Cursor getCursor() {
        return mCursor;
    }

    public CharSequence convertToString(Cursor cursor) {
        return cursor == null ? "" : cursor.toString();
    }

    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public Cursor swapCursor(Cursor newCursor) {
        // onDataChanged runs on every swap, even when the same cursor is passed and nothing else
        // happens.
        onDataChanged();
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
        // The count is taken while the old cursor is still installed, so the removal covers the
        // rows that were shown; for example an 8-row cursor replaced by null reports positions 0
        // to 7 removed.
        int oldCount = getItemCount();
        mCursor = newCursor;
        if (newCursor != null) {
            if (contentObserver != null) {
                newCursor.registerContentObserver(contentObserver);
            }
            if (mDataSetObserver != null) {
                newCursor.registerDataSetObserver(mDataSetObserver);
            }
            // A new cursor must have an "_id" column, or this throws.
            mRowIDColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            mRowIDColumn = -1;
            mDataValid = false;
            // notify the observers about the lack of a data set
            notifyItemRangeRemoved(0, oldCount);        }
        return oldCursor;
    }

    public void setOnItemClickListener2(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Returns null by default, which turns off the GIF start and stop on attach and detach until a
     * subclass overrides it.
     */
    public ImageView getHolderImageView(VH holder) {
        return null;
    }

    protected void onContentChanged() {
    }

    protected void onDataChanged() {
    }


    private class RecyclerContentObserver extends ContentObserver {

        public RecyclerContentObserver() {
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
            onDataChanged();
        }
    }

    private class RecyclerDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // A change makes the data readable again, for example after an invalidated cursor is
            // requeried.
            mDataValid = true;
            notifyDataSetChanged();
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            // Read before clearing mDataValid, because getItemCount returns 0 once the flag is
            // false.
            int oldCount = getItemCount();
            mDataValid = false;
            notifyItemRangeRemoved(0, oldCount);
            onDataChanged();
        }
    }
}
