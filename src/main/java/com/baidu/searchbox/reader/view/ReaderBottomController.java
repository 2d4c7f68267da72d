/*
 * Builds a reading-time label and mounts a host-supplied bottom view into the container given at
 * construction. getDefaultStr starts from w.U(), adds the elapsed time of a voice session that is
 * playing and the server's "history" value, then formats the total as hours and minutes, or
 * returns "" when preconditions fail. initReaderBottomViewIfNeed asks ReaderManagerCallback for
 * the bottom view once and caches it. On every call it re-attaches that view, and when A.u() is
 * false it adds a transparent spacer below the view.
 */
package com.baidu.searchbox.reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.view.w;
import org.geometerplus.zlibrary.ui.android.view.A;
import org.json.JSONObject;

public final class ReaderBottomController {
    /**
     * Type key passed to onGetViewByType to ask the host for the bottom view.
     */
    public static final String GET_BOTTOM_VIEW = "get_bottom_view";
    public static final String SET_DEFAULT_BOTTOM_STR = "set_default_bottom_str";
    private LinearLayout mBottomView;
    private ViewGroup mBottomContainer;

    public ReaderBottomController(ViewGroup s) {
        this.mBottomContainer = s;
    }

    /**
     * Returns "" when the reader objects are missing, the user is not logged in, there is no book,
     * or the book is a local TXT file.
     */
    public String getDefaultStr() {
        FBReaderApp fbReaderApp = ReaderUtility.getFBReaderApp();
        FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReaderApp == null || fbReader == null) {
            return "";
        }

        ReaderManagerCallback readerManagerCallback = ReaderManager.getInstance(fbReaderApp.I()).getReaderManagerCallback();
        Book book = fbReaderApp.A();
        // 以下3个条件有一个没满足，就返回空串
        if (readerManagerCallback == null || !readerManagerCallback.isLogin() || (book == null || book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT)) {
            return "";
        }
        // The arithmetic below treats this total as seconds: added amounts are converted from ms
        // to seconds, and hours use a divisor of 3600.
        long totalReadTime = w.U();
        if (fbReaderApp.ba.l() == VoicePlayManager.VoicePlayState.PLAYING) {
            // 开始听书时间，单位：ms
            long cumulateTime = VoicePlayManager.q();
            // 最多只能添加30分钟的时间
            if (cumulateTime != 0L) {
                // Converts elapsed ms to seconds and caps it at 1800 s. For example, a session
                // that began 45 minutes ago gives 2700, which is capped to 1800.
                long cumulate = (System.currentTimeMillis() - cumulateTime) / 1000;
                if (cumulate >= 1800L) {
                    cumulate = 1800L;
                }
                totalReadTime += cumulate;
            }
        }

        // The server value is added as is. A parse failure is only logged, and the local total is
        // kept.
        JSONObject flowStateObject = readerManagerCallback.getReadFlowInitialStateFromServer();
        // 加上远端时间
        if (flowStateObject != null && flowStateObject.has("history")) {
            try {
                long remoteTime = flowStateObject.getLong("history");
                totalReadTime += remoteTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 这么大的数字，int肯定满足了
        int hour = (int) (totalReadTime / (ReaderConstant.CONTANT_1000 * ReaderConstant.CONTANT_60 * ReaderConstant.CONTANT_60 / 1000));
        int min = (int) ((totalReadTime - hour * (ReaderConstant.CONTANT_1000 * ReaderConstant.CONTANT_60 * ReaderConstant.CONTANT_60 / 1000)) / (ReaderConstant.CONTANT_1000 * ReaderConstant.CONTANT_60 / 1000));
        if (hour > 0) {
            return String.format(fbReaderApp.I().getResources().getString(R.string.bdreader_real_time_read_flow_str), hour, min);
        } else if (hour == 0 && min > 0) {
            return String.format(fbReaderApp.I().getResources().getString(R.string.bdreader_real_time_read_flow_str2), min);
        } else {
            return "";
        }
    }

    public void initReaderBottomViewIfNeed() {
        ReaderManagerCallback readerManagerCallback = ReaderUtility.getReaderManagerCallback();
        if (this.mBottomContainer == null || readerManagerCallback == null) {
            return;
        }
        if (this.mBottomView == null) {
            // The view is cached, so later calls re-mount the same instance. The host must return
            // a LinearLayout, or the cast fails.
            this.mBottomView = (LinearLayout) readerManagerCallback.onGetViewByType(GET_BOTTOM_VIEW, "");
        }
        boolean isSystemAnimation = A.u();
        // The view must be detached from any previous parent first, because addView throws
        // IllegalStateException for a view that already has a parent.
        this.mBottomContainer.removeAllViews();
        if (this.mBottomView.getParent() != null) {
            ((ViewGroup) this.mBottomView.getParent()).removeView(this.mBottomView);
        }
        // -2 is WRAP_CONTENT for both width and height.
        this.mBottomContainer.addView(this.mBottomView, new RelativeLayout.LayoutParams(-2, -2));
        if (!isSystemAnimation) {
            // The bottom view needs an id so the spacer's BELOW rule can refer to it. The spacer
            // is a transparent 10dp square.
            this.mBottomView.setId(R.id.id_activity_animation);
            View separateView = new View(this.mBottomContainer.getContext());
            separateView.setBackgroundColor(0x00000000);
            int height = (int) this.mBottomContainer.getContext().getResources().getDimension(R.dimen.dimen_10dp);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
            params.addRule(RelativeLayout.BELOW, this.mBottomView.getId());
            this.mBottomContainer.addView(separateView, params);
        }
    }
}
