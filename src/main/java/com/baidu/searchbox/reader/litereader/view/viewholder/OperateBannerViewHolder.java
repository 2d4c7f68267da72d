/*
 * Row holder that shows an operation banner built from shared chapter extra data. Each bind
 * requests that data from ReaderBookRepository. When the result holds an adBanner,
 * OperateBannerViewProxy builds a banner view from its picture and scheme, and the view is tagged
 * with a scheme-picture key and set as the only child on the UI thread. A banner already shown
 * with the same key is kept, and errors, missing data or a null view leave the row unchanged.
 */
package com.baidu.searchbox.reader.litereader.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.utils.ReaderLog;

import org.geometerplus.zlibrary.text.view.ZLTextPage;

public class OperateBannerViewHolder extends BaseViewHolder<ZLTextPage> {
    private static final String TAG = "AdViewHolder";

    public OperateBannerViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
    }

    /**
     * True only when the first child has a String tag equal to key, so an empty key always leads
     * to a rebuild.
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
     * Scheme "a" and picture "b" give "a-b"; a null field appears as "null" through string
     * concatenation.
     */
    private String getViewKey(final PiratedChapterExtra.AdBanner banner) {
        return banner.topBannerScheme + "-" + banner.topBannerPic;
    }

    private void showAdBannerView() {
        // The bind returns at once; the banner is placed later, when the callback fires, and the
        // view change itself is posted to the UI thread.
        ReaderBookRepository.getInstance().getPiratedChapterExtra(new IReaderDataService.LoadDataCallback() {

            @Override
            public void onSuccess(Object o) {
                onChapterExtraLoaded((PiratedChapterExtra) o);
            }

            @Override
            public void onError(int ret, String msg) {

            }

            public void onChapterExtraLoaded(final PiratedChapterExtra piratedChapterExtra) {
                if (piratedChapterExtra != null && piratedChapterExtra.adBanner != null) {
                    // Compares against the tag of the child currently shown; that tag is set only
                    // inside the posted runnable below.
                    if (checkChildViewIsMatch(getViewKey(piratedChapterExtra.adBanner))) {
                        ReaderLog.d(TAG, "match top operate view");
                        return;
                    }
                    Context context = itemView.getContext();
                    final View bannerView = OperateBannerViewProxy.getBannerView(context,
                            piratedChapterExtra.adBanner.topBannerPic, piratedChapterExtra.adBanner.topBannerScheme, 0);
                    if (bannerView == null) {
                        ReaderLog.e(TAG, "getAdBannerView is null");
                        return;
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The tag is set just before the view is added, so later binds can
                            // recognise the same banner and skip the rebuild.
                            bannerView.setTag(getViewKey(piratedChapterExtra.adBanner));
                            ((ViewGroup) itemView).removeAllViews();
                            ((ViewGroup) itemView).addView(bannerView);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void bindData(ZLTextPage data, int position) {
        super.bindData(data, position);
        // Reads data.f for the log, so data must not be null here.
        ReaderLog.d(TAG, "bind adData" + data.f + "-" + position);
        // No page data is passed, so every bind shows the same shared chapter-extra banner.
        showAdBannerView();
    }
}
