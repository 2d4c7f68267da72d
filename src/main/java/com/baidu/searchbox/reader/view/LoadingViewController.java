/*
 * Controls a clickable loading overlay that is inflated once in the constructor and attached to
 * the parent view only when shown. show() stores the dismiss and cancel listeners, colors the
 * message for night or day and attaches the overlay at full size. hide() sets it GONE and fires
 * the dismiss listener, and cancel() hides it and then fires the cancel listener. The showing flag
 * tracks these calls for isShowing().
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;

import org.geometerplus.zlibrary.ui.android.view.A;

public class LoadingViewController {
    public static final String TAG = "LoadingViewController";
    public static final boolean DEBUG = false;

    private boolean showing;
    private LinearLayout loadingLayout;
    private TextView messageView;
    private Context context;
    private ViewGroup parentView;
    private OnDismissListener dismissListener;
    private OnCancelListener cancelListener;
    private boolean nightMode = false;

    public LoadingViewController(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;
        showing = false;
        inflateView();
    }

    private void inflateView() {
        if (loadingLayout == null) {
            // Inflated without a parent, so the XML root's layout params are ignored; show()
            // supplies full-size params when attaching.
            loadingLayout = (LinearLayout)LayoutInflater.from(context).inflate(
                    R.layout.bdreader_main_loading_layout, null);
            messageView = (TextView)loadingLayout.findViewById(R.id.message);
            // A clickable overlay consumes taps, so touches do not reach the views beneath it
            // while it is shown.
            loadingLayout.setClickable(true);
        }
    }

    /**
     * 取消loading
     */
    public synchronized void cancel() {
        // The dismiss listener fires first, inside hide(), and the cancel listener second.
        hide();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public synchronized void clear() {
        // After this, every method that uses loadingLayout does nothing, because only the
        // constructor inflates it.
        loadingLayout = null;
    }

    /**
     * 隐藏loading
     */
    public synchronized void hide() {
        if (loadingLayout != null) {
            // The dismiss listener fires on every call while the layout exists, even if the
            // overlay was already hidden.
            showing = false;
            loadingLayout.setVisibility(View.GONE);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * loading是否在显示
     */
    public boolean isShowing() {
        return showing;
    }

    public void setBackgroundColor(int color){
        if (loadingLayout != null){
            loadingLayout.setBackgroundColor(color);
        }
    }

    public void setNightMode(boolean nightMode){
        this.nightMode = nightMode;
    }

    /**
     * 显示loading
     *
     * @param dismissListener 当loading被隐藏时，回调的接口
     * @param cancelListener 当loading被取消时，回调的接口
     */
    public synchronized void show(OnDismissListener dismissListener,
            OnCancelListener cancelListener) {
        // When A.u() returns true, nothing is shown and the previously stored listeners are kept.
        if (A.u()) {
            return;
        }

        if (loadingLayout != null && messageView != null && parentView != null) {
            // Removing first means repeated show calls attach the overlay only once and bring it
            // to the top of parentView.
            parentView.removeView(loadingLayout);
            this.dismissListener = dismissListener;
            this.cancelListener = cancelListener;
            // The text color follows ReaderUtility.isNightMode() at the moment of showing.
            if (ReaderUtility.isNightMode()) {
                messageView.setTextColor(context.getResources().getColor(R.color.color_88ffffff));
            } else {
                messageView.setTextColor(context.getResources().getColor(R.color.ffffff));
            }
            parentView.addView(loadingLayout, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            showing = true;
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public interface OnCancelListener {
        public void onCancel();
    }

    public interface OnDismissListener {
        public void onDismiss();
    }
}
