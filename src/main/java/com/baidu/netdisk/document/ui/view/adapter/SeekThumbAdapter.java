/*
 * Shows one thumbnail per page of the document held by a DocumentFragment, with a one-based page
 * label and a highlight on the current page. On bind, a cached bitmap is shown if there is one.
 * Otherwise the fragment's PDFThumb is asked to render the page, and its callback stores the
 * bitmap in an LRU cache keyed by position and rebinds that item. The first such miss also sizes
 * every thumb from page 0's aspect ratio, fitted into fixed maximum dimensions. Recycling a holder
 * asks PDFThumb to release that page, and clicks report the position to an IRecyViewThumbListener.
 */
package com.baidu.netdisk.document.ui.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.document.ui.view.DocumentFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.R;
import com.github.barteksc.pdfviewer.PDFThumb;
import com.shockwave.pdfium.util.SizeF;

public class SeekThumbAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SeekThumbAdapter";

    DocumentFragment mCurrentFragment;
    /**
     * Compared directly with the zero-based adapter position in bindThumb, so this holds a
     * position, not a page label.
     */
    private int mCurrentPage = 1;
    /**
     * Shared thumb size. It stays -1 until the first cache miss with a usable page 0 size; after
     * that, applyThumbSize starts resizing views.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Upper bounds in pixels, read from dimension resources in the constructor.
     */
    private int maxWidth = -1;
    private int maxHeight = -1;

    private PDFThumb.IThumbCallback thumbCallback = new PDFThumb.IThumbCallback() {
        @Override
        public void onBitmapRendered(int userPage, Bitmap bitmap) {
            // userPage serves as both the cache key and the item position, so it must equal the
            // position passed to loadThumb. notifyItemChanged rebinds that item so bindThumb finds
            // the bitmap.
            bitmapCache.put(userPage, bitmap);
            KernelLog.i(TAG, "onBitmapRendered userPage = " + userPage);
            notifyItemChanged(userPage);
        }

        @Override
        public void onPageError(int userPage) {
            KernelLog.i(TAG, "onPageError userPage = " + userPage);
        }
    };

    /**
     * cache bitmap
     */
    private LruCache<Integer, Bitmap> bitmapCache = new LruCache<Integer, Bitmap>(30);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumb((SeekThumbViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseThumb((SeekThumbViewHolder) holder);
    }

    public SeekThumbAdapter(Context context) {
        maxWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_106dp);
        maxHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_132dp);
    }

    /**
     * set DocumentFragment
     * @param documentFragment fragment whose pages are shown
     */
    public void setDocumentFragment(DocumentFragment documentFragment) {
        mCurrentFragment = documentFragment;
        // The item count depends on the fragment, so the whole list is rebound.
        notifyDataSetChanged();
    }

    /**
     * set the highlighted page
     * @param pageIndex page position
     */
    public void setCurrentPage(int pageIndex) {
        mCurrentPage = pageIndex;
        // Full rebind so that both the old and the new current item switch background.
        notifyDataSetChanged();
    }

    /**
     * inflate item
     */
    public SeekThumbViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seekbar_thumb_view_item, parent, false);
        SeekThumbViewHolder viewHolder = new SeekThumbViewHolder(view);
        return viewHolder;
    }

    private IRecyViewThumbListener thumbClickListener;

    public void setThumbClickListener(IRecyViewThumbListener thumbClickListener) {
        this.thumbClickListener = thumbClickListener;
    }

    public void bindThumb(SeekThumbViewHolder viewHolder, final int position) {
        viewHolder.pageNumberText.setText("" + (position + 1));
        // The LruCache counts entries, so at most 30 bitmaps are kept; evicted pages are requested
        // again on their next bind.
        Bitmap thumb = bitmapCache.get(position);
        if (thumb == null) {
            viewHolder.mThumb.setImageBitmap(null);
            if (mCurrentFragment != null && mCurrentFragment.getPDFThumb() != null) {
                // Registered before each load so rendered bitmaps come back to this adapter's
                // cache.
                mCurrentFragment.getPDFThumb().setThumbCallback(thumbCallback);
                mCurrentFragment.getPDFThumb().loadThumb(position);
                SizeF original = mCurrentFragment.getPDFView().getPageSize(0);
                // Runs at most once, since both sizes must still be unset and page 0 must have a
                // nonzero size; every thumb then shares this size.
                if (mWidth <= 0 && mHeight <= 0 && original.getHeight() != 0 && original.getWidth() != 0) {
                    int oWidth = (int) original.getWidth();
                    int oHeight = (int) original.getHeight();
                    KernelLog.i(TAG, "onBindViewHolder width = " + oWidth + " height = " + oHeight);
                    KernelLog.i(TAG, "onBindViewHolder maxWidth = " + maxWidth + " height = " + maxHeight);
                    // Compares aspect ratios by cross-multiplying. With bounds 100×120, a 600×800
                    // page gives 72000 < 80000, so the height is capped at 120 and the width
                    // becomes 120*600/800 = 90. An 800×600 page gives 96000 ≥ 60000, so the width
                    // is 100 and the height 75.
                    if (oWidth * maxHeight >= oHeight * maxWidth) {
                        mWidth = maxWidth;
                        mHeight = mWidth * oHeight / oWidth;
                    } else {
                        mHeight = maxHeight;
                        mWidth = mHeight * oWidth / oHeight;
                    }
                }
            }
        } else {
            viewHolder.mThumb.setImageBitmap(thumb);
        }

        if (mCurrentPage == position) {
            viewHolder.thumbBackground.setBackgroundResource(R.drawable.thumbnail_selector_zero);
        } else {
            viewHolder.thumbBackground.setBackgroundResource(R.drawable.thumbnail_selector_zero_trans);
        }

        // The listener is checked at bind time and again at click time; position is the value
        // captured for this bind.
        if (thumbClickListener != null) {
            viewHolder.mThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (thumbClickListener != null) {
                        thumbClickListener.onThumbClick(position);
                    }
                }
            });
        }

        applyThumbSize(viewHolder);
    }

    /**
     * Adapt thumb size.
     * @param holder SeekThumbViewHolder.
     */
    private void applyThumbSize(SeekThumbViewHolder holder) {
        // Until the size is known, views keep their layout dimensions. Image and background get
        // the same size so the highlight frames the thumb.
        if (mWidth > 0 && mHeight > 0) {
            KernelLog.i(TAG, "mWidth = " + mWidth + " mHeight = " + mHeight);
            holder.mThumb.getLayoutParams().width = mWidth;
            holder.mThumb.getLayoutParams().height = mHeight;
            holder.thumbBackground.getLayoutParams().width = mWidth;
            holder.thumbBackground.getLayoutParams().height = mHeight;
        }
    }

    /**
     * The page to release is read back from the label text, which holds position + 1, so one is
     * subtracted to get the position passed to pK.
     */
    public void releaseThumb(SeekThumbViewHolder viewHolder) {
        // Runs the base recycling hook before releasing the page's render.
        super.onViewRecycled(viewHolder);
        if (mCurrentFragment != null && mCurrentFragment.getPDFThumb() != null) {
            mCurrentFragment.getPDFThumb().releaseThumb(Integer.parseInt((String) viewHolder.pageNumberText.getText()) - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The list is empty until a fragment is set.
        return mCurrentFragment == null ? 0 : mCurrentFragment.getPageCount();
    }

    public static class SeekThumbViewHolder extends RecyclerView.ViewHolder {
        private ImageView mThumb;
        private TextView pageNumberText;
        private ImageView thumbBackground;

        public SeekThumbViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind.
            pageNumberText = itemView.findViewById(R.id.item_page_id);
            mThumb = itemView.findViewById(R.id.item_thumb_id);
            thumbBackground = itemView.findViewById(R.id.item_thumb_bg);
        }
    }
}
