/*
 * Row holder that shows a book recommendation view, which the reader manager callback supplies
 * under the "get_book_recommend_view" type. bindData builds a key from the page's a() and f values
 * joined by "--" and fetches the view. Then, on the UI thread, it replaces the FrameLayout's
 * children with that view, or empties the row when nothing came back.
 */
package com.baidu.searchbox.reader.litereader.view.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;

import org.geometerplus.zlibrary.text.view.ZLTextPage;

public class BooksRecommendViewHolder extends BaseViewHolder<ZLTextPage> {

    private static final String GET_BOOK_RECOMMED_VIEW = "get_book_recommend_view";

    public BooksRecommendViewHolder(View view) {
        // Wraps the content in a new FrameLayout; the passed view only supplies the context.
        super(new FrameLayout(view.getContext()));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
    }

    private View getBookRecommendViewFromOuter(Context ctx, String key) {
        ReaderManager readerManager = ReaderManager.getInstance(ctx);
        ReaderManagerCallback callback = readerManager.getReaderManagerCallback();
        View view = null;
        // With no callback, null is returned and the row is emptied.
        if (callback != null) {
            view = (View) callback.onGetViewByType(GET_BOOK_RECOMMED_VIEW, key);
            if (view == null) {
                return null;
            }

            // Detached first, since a view can have only one parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void bindData(ZLTextPage data, int position) {
        super.bindData(data, position);
        // A null page leaves the current children in place.
        if (data == null) {
            return;
        }
        String bookId = data.a();
        int pageIndex = data.f;
        final View recommendView = getBookRecommendViewFromOuter(itemView.getContext(), bookId + "--" + pageIndex);
        if (recommendView == null) {
            // Empties the row rather than keeping a view left over from an earlier bind.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) itemView).removeAllViews();
                }
            });
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) itemView).removeAllViews();
                ((ViewGroup) itemView).addView(recommendView);
            }
        });
    }
}
