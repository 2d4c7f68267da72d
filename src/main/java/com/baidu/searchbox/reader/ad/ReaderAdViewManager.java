/*
 * Manages one reader ad. It asks the host callback for an ad view, renders that view into a bitmap
 * for page drawing, and shows or hides the live view inside the reader's ad container. Data flows
 * from prepareAd to prepareAdView, which on the UI thread creates mAdView and calls regenAdBitmap,
 * genAdBitmap and drawViewToBitmap. requestUpdateAdShowState switches between the live view
 * (showAdView) and the hidden container (hideAdView), and reports state to the host through
 * setAdShowState. The inherited mAdDataState, mAdShowState, mAdView and mAdBitmap are shared by
 * all these paths, and a signed page-turn counter is kept alongside.
 */
package com.baidu.searchbox.reader.ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.base.AbsFragmentActivity;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.view.INovelInnerAdView;
import com.baidu.searchbox.reader.view.ReaderUtility;
import com.baidu.swan.map.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.view.A;
import org.geometerplus.zlibrary.ui.android.view.g;

public class ReaderAdViewManager extends AbstractReaderViewManager {

    /**
     * Created lazily by getInstance; release clears it so the next getInstance builds a fresh
     * manager.
     */
    private static ReaderAdViewManager sInstance;

    /**
     * Id of the page the current ad view was requested for. It is set in prepareAdView before the
     * UI-thread request and passed to the host on show and resume.
     */
    public String mCurAdPageId;

    /**
     * Net page turns: forward adds one and backward subtracts one, so 3 forward and 1 back gives
     * 2.
     */
    private long mTurnPageCount = 0;

    public static final String GET_LITE_READER_AD_VIEW = "get_lite_reader_ad_view";
    public static final String GET_LITE_READER_AD_BANNER_VIEW = "get_lite_reader_ad_banner_view";

    private ReaderAdViewManager() {

    }

    public static ReaderAdViewManager getInstance() {
        if (sInstance == null) {
            synchronized (ReaderAdViewManager.class) {
                if (sInstance == null) {
                    sInstance = new ReaderAdViewManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Drops only the singleton reference; the old instance's view and bitmap are not cleared here.
     */
    public static void release() {
        if (sInstance != null) {
            sInstance = null;
        }
    }


    /**
     * Runs the base check first, then regenerates the bitmap when it is missing or g.c is set. It
     * is true with a bitmap, or with no bitmap only when A.u() is false and data state is 3.
     */
    @Override
    protected boolean isAdShowable() {
        if (!super.isAdShowable()) {
            return false;
        }
        if(mAdBitmap == null || g.c){
            regenAdBitmap();
        }
        if(mAdBitmap != null){
            return true;
        }
        if (!A.u() && mAdDataState == 3) {
            return true;
        }
        return false;
    }

    /**
     * True once a live ad view exists, or, when A.u() is false, when data state is 2 or 3 even
     * before the view exists.
     */
    @Override
    protected boolean readyToShowAdView() {
        if (!super.readyToShowAdView()) {
            return false;
        }
        if(mAdView != null){
            return true;
        }
        if (!A.u()
                && (mAdDataState == 3 || mAdDataState == 2)) {
            return true;
        }
        return false;
    }

    /**
     * The host hears only real changes, but entering 0 always calls onReaderAdResume, so repeated
     * 0 requests resend the resume.
     */
    private void setAdShowState(int state) {
        if (mAdShowState != state) {
            ReaderUtility.notifyHost("onCanvasAdStateChange", String.valueOf(state));
        }
        mAdShowState = state;
        if (state == 0) {
            onReaderAdResume();
        }
    }

    /**
     * Reports to the host only while the ad view is showing and a callback is available.
     */
    public void onReaderAdResume() {
        if (!this.isAdViewShowing()) {
            return;
        }
        ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
        if (callback == null) {
            return;
        }
        Log.d("adInside", "onReaderAdResume()");
        callback.onAdViewShowInVer(mCurAdPageId, mAdView);
    }

    /**
     * Skips when the reader is missing or fbReader.s() is true. Otherwise it hands the work to the
     * reader through fbReader.a.
     */
    @Override
    public void prepareAd() {
        final FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null || fbReader.s()) {
            return;
        }
        fbReader.a(new Runnable() {
            @Override
            public void run() {
                Log.d("adInside", "s1.0 : prepareAd() prepareAd start");
                // Only an idle state starts preparation; state 1 marks work in progress, so
                // overlapping calls do nothing.
                if (mAdDataState != 0) {
                    return;
                }
                mAdDataState = 1;
                boolean prepared = prepareAdView();
                // prepareAdView returns true once the request is posted, so 2 means requested. The
                // UI runnable's regenAdBitmap may later move the state to 3, or back to 0 if
                // drawing fails.
                mAdDataState = prepared ? 2 : 0;
                Log.d("adInside", "s1.3 : prepareAd() prepareAd end + mAdDataState = " + mAdDataState);
            }
        });
    }

    /**
     * Returns false without a text view, a reader or a widget. The page and its id are captured on
     * the calling thread, so the view is built for the page current at request time.
     */
    public boolean prepareAdView() {
        Log.d("adInside", "s1.1 : prepareAdView");
        final ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
        ZLTextView view = ReaderUtility.getZLTextView();
        final AbsFragmentActivity fbReader = ReaderUtility.getFbReader();
        if (view == null || fbReader == null) {
            return false;
        }
        if (ReaderUtility.getWidget() == null) {
            return false;
        }
        final ZLTextPage page = view.G();
        mCurAdPageId = ReaderUtility.getPageId(page);
        fbReader.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback == null || page == null) {
                    return;
                }
                // Clears images and the pending mRunnable on the outgoing view before the
                // reference is replaced.
                clearImageView(mAdView);
                mAdView = callback.onGetViewByTypeWithId(
                        "get_ad_view",
                        ReaderUtility.genAdParams(page.f),
                        mCurAdPageId);
                // Renders the new view at once so the data state becomes 3 if drawing succeeds.
                regenAdBitmap();
            }
        });
        return true;
    }


    /**
     * Hides the container without removing the ad view, so showAdView can later just make it
     * visible again.
     */
    public void hideAdView() {
        final FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null) {
            return;
        }
        fbReader.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout adRoot = fbReader.i();
                if (adRoot == null) {
                    return;
                }
                adRoot.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Case 0 shows the live view, cases 1 and 2 hide it only when a bitmap can stand in, and case
     * 3 hides it unconditionally. When a branch condition fails the stored state is returned
     * unchanged; for example, requesting 1 with no bitmap and A.u() true leaves the previous
     * state.
     */
    @Override
    public int requestUpdateAdShowState(int state) {
        Log.d("adInside", "s2 : requestUpdateAdShowState adShowState = " + state);
        switch (state) {
            case 0: {
                if (readyToShowAdView() && !isAdViewShowing()) {
                    ReaderLog.d("adinside", "ReadAd requestUpdateAdShowState = showAdView()");
                    showAdView();
                }
                break;
            }
            case 1: {
                if (isAdShowable() && !isToBitmap()) {
                    hideAdView();
                    setAdShowState(1);
                }
                break;
            }
            case 2: {
                if (isAdShowable() && !isFromBitmap()) {
                    hideAdView();
                    setAdShowState(2);
                }
                break;
            }
            case 3: {
                if (!isAdViewHiden()) {
                    hideAdView();
                }
                setAdShowState(3);
                break;
            }
        }
        return mAdShowState;
    }



    @Override
    public Bitmap genAdBitmap(Bitmap bitmap, View view) {
        FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null) {
            return null;
        }
        RelativeLayout adRoot = fbReader.i();
        if (adRoot == null) {
            return null;
        }
        int w = adRoot.getMeasuredWidth();
        // An unmeasured container reports 0, so screen size is used until its first layout.
        if (w <= 0) {
            w = getScreenWidth();
        }
        int h = adRoot.getMeasuredHeight();
        if (h <= 0) {
            h = getScreenHeight();
        }
        Bitmap b;
        try {
            // A recycled bitmap or one of another size cannot be reused and is replaced. On a
            // 1080x1920 container, a 720x1280 bitmap is replaced by a new one.
            if (bitmap == null || bitmap.isRecycled()
                    || bitmap.getHeight() != h || bitmap.getWidth() != w) {
                b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } else {
                b = bitmap;
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            // If allocation fails, the caller's bitmap is handed back unchanged.
            return bitmap;
        }
        b = drawViewToBitmap(b, view, w, h);
        // The banner is also added when there is no ad view at all.
        if (view == null || adViewHasBanner()) {
            b = ReaderBannerAdViewManager.getInstance().addBannerIfNeed(b, ZLView.PageIndex.current);
        }
        return b;
    }

    /**
     * The banner is on by default. Only a Boolean false tag under R.color.BC145 on the ad view
     * turns it off, so a null view or a missing tag gives true.
     */
    public boolean adViewHasBanner() {
        boolean showBanner = true;
        if (mAdView != null) {
            Object object = mAdView.getTag(R.color.BC145);
            if (object != null && !(boolean) object) {
                showBanner = false;
            }
        }
        return showBanner;
    }

    private Bitmap drawViewToBitmap(Bitmap src, View view, int width, int height) {
        try {
            // EXACTLY specs make the view fill the whole bitmap at the container's size.
            int mWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int mHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);


            if (view == null) {
                return null;
            }

            view.measure(mWidthMeasureSpec, mHeightMeasureSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // inner ad views provide a separate view to be drawn into the bitmap
            if (view instanceof INovelInnerAdView) {
                // The replacement is a different view, so it is measured and laid out again below
                // before drawing.
                view = ((INovelInnerAdView) view).getBitmapView();
            }

            view.measure(mWidthMeasureSpec, mHeightMeasureSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Canvas canvas = new Canvas(src);
            // The fill overwrites whatever a reused bitmap held from the previous ad.
            canvas.drawColor(ReaderUtility.getAdBgColorByTheme(view.getContext()));
            view.draw(canvas);
            return src;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Bitmap getAdBitmap() {
        return mAdBitmap;
    }

    /**
     * setAdShowState(0) at the end runs on the calling thread, possibly before the posted UI work.
     */
    @Override
    public void showAdView() {
        final FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null) {
            return;
        }
        fbReader.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout adRoot = fbReader.i();
                if (adRoot == null || mAdView == null) {
                    return;
                }
                // If the container already holds exactly this view, it only becomes visible and no
                // banner update or bitmap refresh is posted.
                if (adRoot.getChildCount() == 1 && adRoot.getChildAt(0) == mAdView) {
                    adRoot.setVisibility(View.VISIBLE);
                } else {
                    adRoot.removeAllViews();
                    ReaderLog.d("adinside", "adRoot.removeAllViews(); ");
                    // An AdapterView parent is skipped because AdapterView does not support
                    // removeView.
                    if (mAdView.getParent() != null && !(mAdView.getParent() instanceof AdapterView)) {
                        ((ViewGroup)mAdView.getParent()).removeView(mAdView);
                        ReaderLog.d("adinside", "adRoot.removeView(mAdView) = " +mAdView);
                    }
                    ReaderUtility.setCurAdPageId(mCurAdPageId);

                    adRoot.addView(mAdView);
                    ReaderLog.d("adinside", "adRoot.addView(); ");
                    adRoot.setVisibility(View.VISIBLE);
                    if (adViewHasBanner()) {
                        ReaderBannerAdViewManager.getInstance().requestUpdateAdShowState(0);
                    } else {
                        ReaderBannerAdViewManager.getInstance().requestUpdateAdShowState(3);
                    }
                    if(mRunnable != null){
                        // Regenerates the bitmap half a second later, after the newly added view
                        // has had a chance to lay out.
                        mAdView.postDelayed(mRunnable,500);
                    }
                }
            }
        });
        setAdShowState(0);
    }

    /**
     * Kept in a field so clearImageView can cancel it with removeCallbacks.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            regenAdBitmap();
        }
    };

    @Override
    public void clearImageView(View view){
        // Does nothing unless A.u() is true and the view is a ViewGroup. Descendants are walked
        // recursively, and every ImageView's bitmap is released.
        if(!A.u() || !(view instanceof ViewGroup)){
            return;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View childView = ((ViewGroup) view).getChildAt(i);
            if(childView instanceof ViewGroup){
                clearImageView(childView);
            }else if(childView instanceof ImageView){
                ((ImageView)childView).setImageBitmap(null);
            }
        }
        view.removeCallbacks(mRunnable);
    }

    public View getAdView() {
        return mAdView;
    }

    /**
     * Passes the current bitmap so genAdBitmap can reuse it. Success sets data state 3 and failure
     * sets 0; without an ad view nothing changes.
     */
    public void regenAdBitmap() {
        if (mAdView != null) {
            mAdBitmap = genAdBitmap(mAdBitmap, mAdView);
            mAdDataState = mAdBitmap != null ? 3 : 0;
        }
    }

    public void resetBitmap(){
        // Clearing the field first forces genAdBitmap to allocate a new bitmap.
        mAdBitmap = null;
        regenAdBitmap();
    }

    public void resetTurnPageCount() {
        mTurnPageCount = 0;
    }

    public long getTurnPageCount() {
        return Math.abs(mTurnPageCount);
    }

    public void increaseTurnPageCount(boolean forward) {
        mTurnPageCount = forward ? ++mTurnPageCount : --mTurnPageCount;
    }

    public void resetAdState() {
        // Must be 0 before prepareAd, whose runnable only proceeds from state 0.
        mAdDataState = 0;
        ReaderUtility.notifyHost("resetad", "");
        prepareAd();
    }

    public void reGenAdView() {
        resetAdState();
    }

    /**
     * The delay is in milliseconds. After regenerating, it also calls m() on the app, and nothing
     * is posted when there is no ad view.
     */
    public void delayRegenAdBitmap(final int delay) {
        if (mAdView != null) {
            mAdView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    regenAdBitmap();
                    ((FBReaderApp) ReaderBaseApplication.Instance()).m();
                }
            }, delay);
        }
    }
}
