/*
 * Row holder that fills its FrameLayout with an ad view for a text page. bindData builds a key
 * from the page and keeps the current child if that child's tag equals the key. Otherwise it asks
 * the reader manager callback for a view of type "get_lite_reader_ad_view", tags the view with the
 * key and makes it the only child. When no view comes back, the row is emptied.
 */
package com.baidu.searchbox.reader.litereader.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.utils.ReaderLog;

import org.geometerplus.zlibrary.text.view.ZLTextPage;

public class AdViewHolder extends BaseViewHolder<ZLTextPage> {
    private static final String TAG = "AdViewHolder";
    /**
     * LRU map from page key to view, capped at 100 entries; since sizeOf is not overridden, each
     * view counts as one.
     */
    private AdViewCache mCacheAdView = new AdViewCache(AdViewCache.DEFALT_CACHE_SIZE);

    private static class AdViewCache extends LruCache<String, View> {
        static final int DEFALT_CACHE_SIZE = 100;
        private int cacheSize = DEFALT_CACHE_SIZE;

        AdViewCache(int maxSize) {
            super(maxSize);
        }
    }

    public AdViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
    }

    /**
     * True only when the first child carries a String tag equal to key; an empty key or an
     * untagged child gives false, which forces a fresh fetch.
     */
    private boolean checkChildViewIsMatch(String key) {
        if (itemView != null && !TextUtils.isEmpty(key)) {
            View view = ((ViewGroup) itemView).getChildAt(0);
            if (view != null) {
                Object tag = view.getTag();
                if (tag instanceof String) {
                    return ((String) tag).equals(key);
                }
            }
        }

        return false;
    }

    /**
     * Joins f, g and the ordinal of h with hyphens. Two pages that agree on all three get the same
     * key and so share one ad view.
     */
    public static String getAdTextPageKey(ZLTextPage textPage) {
        ZLTextPage page = textPage;
        StringBuilder builder = new StringBuilder();
        builder.append(page.f);
        builder.append("-");
        builder.append(page.g);
        builder.append("-");
        builder.append(page.h.ordinal());

        ReaderLog.d(TAG, "getAdTextPageKey:" + builder.toString());
        return builder.toString();
    }

    private View getAdViewFromCache(String key) {
        View view = null;
        if (mCacheAdView != null) {
            view = mCacheAdView.get(key);

            if (view == null) {
                return null;
            }
            // The view is detached from any earlier parent because a view can have only one
            // parent, and adding it elsewhere would throw otherwise.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private View getAdViewFromOuter(Context ctx, String key) {
        ReaderManager readerManager = ReaderManager.getInstance(ctx);
        ReaderManagerCallback callback = readerManager.getReaderManagerCallback();
        View view = null;
        // With no callback or an empty key, nothing is requested and null is returned.
        if (callback != null && !TextUtils.isEmpty(key)) {
            view = (View) callback.onGetViewByType("get_lite_reader_ad_view", key);
            if (view == null) {
                return null;
            }

            // The same view may still sit in another row's container; removing it first lets
            // addView here succeed.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void bindData(ZLTextPage textPage, final int position) {
        super.bindData(textPage, position);

        ReaderLog.d(TAG, "bind ad  Data" + textPage.f + "-"
                + position);

        String key = getAdTextPageKey(textPage);
        // Rebinding the same page keeps the existing child, so the ad view is not added again.
        if (checkChildViewIsMatch(key)) {
            ReaderLog.d(TAG, "is same view");
            return;
        }

        View adView = getAdViewFromOuter(itemView.getContext(), key);

        if (adView == null) {
            ReaderLog.d(TAG, "getAdViewFromOuter null");
            ((ViewGroup) itemView).removeAllViews();
            return;
        }

        adView.setTag(key);

        ReaderLog.d(TAG, "getAdViewFromOuter success");
        ((ViewGroup) itemView).removeAllViews();
        ((ViewGroup) itemView).addView(adView);

        ((ViewGroup) itemView)
                .setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
