/*
 * Generic RecyclerView holder base that caches child lookups by id and keeps the item view's
 * Resources. Subclasses override bindData and onTheme, which do nothing here.
 */
package com.baidu.searchbox.reader.litereader.view.viewholder;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.NoProGuard;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements NoProGuard {
    /**
     * 反正ViewHolder都是缓存的，所以也干脆将View缓存下来，这样就只需要find一次
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        mResources = itemView.getResources();
    }

    /**
     * to make getResources() fast
     */
    protected final Resources mResources;

    /**
     * Looks up each id once and remembers it; a null result is looked up again on later calls. The
     * cast is unchecked, so a wrong V fails at the caller.
     */
    protected <V extends View> V getView(int id) {
        View v = mViews.get(id);
        if (null == v) {
            v = itemView.findViewById(id);
            mViews.put(id, v);
        }
        return (V) v;
    }

    public void onTheme() {
    }

    public void bindData(T data, int position) {
    }
}
