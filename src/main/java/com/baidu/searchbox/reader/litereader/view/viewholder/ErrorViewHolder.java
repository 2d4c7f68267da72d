/*
 * Row holder whose item view is a LiteErrorView that fills the list's width and height. bindData
 * picks a set of mode bits from the night setting and the page state, and logs an exception page
 * show. It then attaches a retry listener that forwards both network and chapter retries, with the
 * bound page and position, to the single OnErrorRetryListener stored on this holder.
 */
package com.baidu.searchbox.reader.litereader.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.litemenu.LiteErrorView;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.view.ReaderUtility;

import org.geometerplus.zlibrary.text.view.ZLTextPage;

public class ErrorViewHolder extends BaseViewHolder<ZLTextPage> {

    public static final String TAG = "ErrorViewHolder";
    private OnErrorRetryListener mOnErrorRetryListener;

    public ErrorViewHolder(View view, boolean isNight) {
        // isNight is passed to the view when it is created; bindData still sets the mode from
        // ReaderUtility.isNightMode() on every bind.
        super(new LiteErrorView(view.getContext(), isNight));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(params);
    }

    @Override
    public void bindData(final ZLTextPage page, final int index) {
        super.bindData(page, index);
        LiteErrorView errorView = (LiteErrorView) itemView;

        // mode flags: 16 night, 8 day, 4 chapter offline, 1 network error
        int errorViewMode = 0;
        if (ReaderUtility.isNightMode()) {
            errorViewMode |= 16;
        } else {
            errorViewMode |= 8;
        }

        // Only the UNSHELVE state counts as an offline chapter; every other state is treated as a
        // network error. For example, a night-mode page in UNSHELVE gets 16 | 4 = 20, and a
        // day-mode page in any other state gets 8 | 1 = 9.
        if (page.h == ZLTextPage.PageDataState.UNSHELVE) {
            StatisticUtils.ubcExceptionPageShow("chapterlost");
            errorViewMode |= 4;
        } else {
            StatisticUtils.ubcExceptionPageShow("networklost");
            errorViewMode |= 1;
        }

        errorView.changeMode(errorViewMode);
        // A new listener is set on every bind, so its captured page and index always match the
        // latest data.
        errorView.setOnErrorRetryListener(new LiteErrorView.OnErrorRetryListener() {
            @Override
            public void retryNetwork() {
                // Retry taps do nothing until setOnErrorRetryListener has been called. The field
                // is read at tap time, so setting it after binding still works.
                if (mOnErrorRetryListener != null) {
                    mOnErrorRetryListener.onClick(page, index);
                    ReaderLog.d(TAG, "network error retry on click");
                }
            }

            @Override
            public void retryChapter() {
                if (mOnErrorRetryListener != null) {
                    mOnErrorRetryListener.onClick(page, index);
                    ReaderLog.d(TAG, "chapter error retry on click");
                }
            }

            @Override
            public void retryBook() {

            }

            @Override
            public void exitTransReader() {
                if (mOnErrorRetryListener != null) {
                    mOnErrorRetryListener.exitTransReader();
                }
            }
        });
    }

    public void setOnErrorRetryListener(OnErrorRetryListener onErrorRetryListener) {
        mOnErrorRetryListener = onErrorRetryListener;
    }

    public interface OnErrorRetryListener {
        void onClick(ZLTextPage page, int index);

        void exitTransReader();
    }
}
