/*
 * Text bubble whose message and on-screen time come from the caller. It is anchored below a view
 * on the view's left or right side, or centred at the bottom. The show methods wait for the
 * anchor's pre-draw pass, may defer to an IWindowChecker, and share mHasGetSize, so each instance
 * shows once. The below-anchor method also closes the popup after the display time.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 弹出文字提示窗
 *
 */
public class TextPopupMenu extends BasePopupMenu {
    private static final String TAG = "TextGuidePopMenu";
    /**
     * Fallback display time in milliseconds, used when the stored time is zero or negative.
     */
    private static final long DEFALUT_DISPLAY_TIME = 5000;

    private boolean mHasGetSize = false;
    private boolean mClickOkDismiss = false;
    /**
     * Raw time from the constructor; it is checked against the default only when a below-anchor
     * show is requested.
     */
    private long mDisplayTime;

    public TextPopupMenu(Context context, boolean isDonePoint, final String text, final IGuideClickListener listener) {
        this(context, isDonePoint, text, 5 * 1000, listener);
    }

    public TextPopupMenu(Context context, boolean isDonePoint, final String text, long time, final IGuideClickListener listener) {
        super(context, R.layout.text_popup_layout);

        final View rootCloseView = mMenul.findViewById(R.id.root_layout);
        View pointLayout = rootCloseView.findViewById(R.id.point_root_layout);
        // The text only goes into the point section. When isDonePoint is false, that section is
        // hidden and the text is never shown.
        if (isDonePoint) {
            pointLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) rootCloseView.findViewById(R.id.point_text_1);
            textView.setText(text);
            // A tap anywhere on the point section closes the popup first, then reports
            // onClickConfirm.
            pointLayout.setOnClickListener(view -> {
                closePopupWindow();
                if (listener != null) {
                    listener.onClickConfirm();
                }
            });
        } else {
            pointLayout.setVisibility(View.GONE);
            // Only the hidden-point variant reports onClickClose on dismissal; the point variant
            // reports taps through onClickConfirm instead.
            setPopupWindowDismissListener(new PopupWindowDismissListener() {
                @Override
                public void onDismiss() {
                    KernelLog.d(TAG, "dismiss for " + mClickOkDismiss);
                    if (!mClickOkDismiss) {
                        if (listener != null) {
                            listener.onClickClose();
                        }
                    }
                }
            });
        }
        mDisplayTime = time;
    }

    public void showLeftScreenBelow(final View view) {
        // 默认在布局底部5dp
        showScreenBelow(view, 0, (int) mContext.getResources().getDimension(R.dimen.dimen_5dp), false, null);
    }

    public void showRightScreenBelow(final View view) {
        // Measures the content first because the right-side offset needs its width before the
        // popup has been shown.
        final View viewContent = mPopupWindow.getContentView();
        viewContent.measure(makeDropDownMeasureSpec(mPopupWindow.getWidth()),
                makeDropDownMeasureSpec(mPopupWindow.getHeight()));
        // 默认在布局底部5dp
        showScreenBelow(view, -viewContent.getMeasuredWidth(), (int) mContext.getResources().getDimension(R.dimen.dimen_5dp), true, null);
    }

    /**
     * With isRight the anchor width is added to offsetX. showRightScreenBelow passes minus the
     * content width, so the popup's right edge meets the anchor's right edge: an anchor 300 wide
     * and content 200 wide give an x offset of 100.
     */
    public void showScreenBelow(final View view, final int offsetX, final int offsetY, final boolean isRight, final IWindowChecker windowChecker) {
        if (view == null) {
            return;
        }
        // Resolved once per call and captured, so the scheduled close uses the value current at
        // call time.
        final long displayTime = mDisplayTime <= 0 ? DEFALUT_DISPLAY_TIME : mDisplayTime;
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Refusal keeps the listener and lets the frame draw; later frames check again.
                if (windowChecker != null && !windowChecker.canShow()) {
                    return true;
                }
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    if (isRight) {
                        showAsDropDown(view, offsetX + view.getWidth(), offsetY);
                    } else {
                        showAsDropDown(view, offsetX, offsetY);
                    }
                    if (windowChecker != null) {
                        windowChecker.onShown();
                    }
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The close is posted on the anchor after displayTime, for example 5000 ms
                    // when the stored time is not positive.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closePopupWindow();
                        }
                    }, displayTime);
                } else {
                    // Already shown: unregister and let this frame draw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * @param windowChecker 弹窗检查接口
     */
    public void showScreenBelowWithoutClose(final View view, final int offsetX, final int offsetY, final IWindowChecker windowChecker) {
        // Same gating as showScreenBelow, but with no left or right shift and no scheduled close.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (windowChecker != null && !windowChecker.canShow()) {
                    return true;
                }
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    showAsDropDown(view, offsetX, offsetY);
                    if (windowChecker != null) {
                        windowChecker.onShown();
                    }
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                } else {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                return false;
            }
        });
    }

    public void showScreenBottom(final View view) {
        // No checker and no timer: the popup sits centred at the bottom with a y offset equal to
        // the anchor's height.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (!mHasGetSize) {
                    mHasGetSize = true;
                    showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, view.getHeight());
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                } else {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected PopupWindow createPopupWindow() {
        // Wrap-content in both dimensions on every API level, unlike TextGuidePopMenu.
        return new PopupWindow(mMenul, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 弹窗前检查接口
     */
    public interface IWindowChecker {

        /**
         * 弹窗前，检查当前页面是否可弹窗
         */
        boolean canShow();

        /**
         * 弹窗后续需要处理事情
         */
        void onShown();
    }
}
