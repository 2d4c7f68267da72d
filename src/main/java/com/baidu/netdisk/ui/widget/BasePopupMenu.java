package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A guide or menu shown in a popup window: the layout is inflated into mMenul, the window made by
 * createPopupWindow; a touch outside closes it.
 */
public class BasePopupMenu implements View.OnTouchListener {

    protected final Context mContext;
    protected final View mMenul;
    protected final PopupWindow mPopupWindow;
    private PopupWindowDismissListener mDismissListener;

    public BasePopupMenu(Context context, int layoutId) {
        mContext = context;
        mMenul = LayoutInflater.from(context).inflate(layoutId, null);
        mPopupWindow = createPopupWindow();
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchInterceptor(this);
        mPopupWindow.setOnDismissListener(() -> {
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        });
    }

    protected PopupWindow createPopupWindow() {
        return new PopupWindow(mMenul, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPopupWindowDismissListener(PopupWindowDismissListener listener) {
        mDismissListener = listener;
    }

    /** The menu's content view, to fill in before it is shown. */
    public View getRootView() {
        return mMenul;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void closePopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            closePopupWindow();
            return true;
        }
        return false;
    }

    /** A measure spec for a popup dimension: exact for a size, unspecified for WRAP_CONTENT. */
    protected static int makeDropDownMeasureSpec(int measureSpec) {
        int mode = measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    public interface PopupWindowDismissListener {
        void onDismiss();
    }
}
