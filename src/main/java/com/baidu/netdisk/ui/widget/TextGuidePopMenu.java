/*
 * Text guide bubble built from one layout whose sections are shown or hidden per constructor, with
 * cancel, close and confirm buttons that report to an IGuideClickListener. The show methods wait
 * for the anchor's pre-draw pass and may defer to an IWindowChecker. They share mHasGetSize, so an
 * instance is shown at most once. showScreenBelow also closes the popup after five seconds, while
 * the other show methods leave closing to the buttons or the caller.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 弹出文字提示窗
 *
 */
public class TextGuidePopMenu extends BasePopupMenu {
    private static final String TAG = "TextGuidePopMenu";

    /**
     * Set on the first show and never cleared here; later show calls only unregister their
     * listener.
     */
    private boolean mHasGetSize = false;
    /**
     * Distinguishes confirm-button dismissals from other dismissals, so onClickClose is not
     * reported after onClickConfirm.
     */
    private boolean mClickOkDismiss = false;

    /**
     * 气泡引导，带取消和确认按钮
     */
    public TextGuidePopMenu(Context context, final IGuideClickListener listener) {
        // Shows only the third point section. This constructor sets no dismiss listener, so the
        // listener hears only onClickConfirm.
        super(context, R.layout.text_guide_layout);

        final View rootCloseView = mMenul.findViewById(R.id.root_layout);
        View pointLayout = rootCloseView.findViewById(R.id.point_root_layout);
        View allNormalLayout = rootCloseView.findViewById(R.id.all_normal_root_layout);
        View pointLayout3 = rootCloseView.findViewById(R.id.point_root_layout3);
        pointLayout.setVisibility(View.GONE);
        allNormalLayout.setVisibility(View.GONE);
        pointLayout3.setVisibility(View.VISIBLE);
        rootCloseView.findViewById(R.id.point_cancel_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        rootCloseView.findViewById(R.id.sure_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickOkDismiss = true;
                closePopupWindow();
                if (listener != null) {
                    listener.onClickConfirm();
                }
            }
        });
    }

    /**
     * 引导气泡，isDonePoint 决定显示 point 布局或普通布局
     */
    public TextGuidePopMenu(Context context, boolean isDonePoint, final IGuideClickListener listener) {
        super(context, R.layout.text_guide_layout);

        final View rootCloseView = mMenul.findViewById(R.id.root_layout);
        View pointLayout = rootCloseView.findViewById(R.id.point_root_layout);
        View allNormalLayout = rootCloseView.findViewById(R.id.all_normal_root_layout);
        if (isDonePoint) {
            pointLayout.setVisibility(View.VISIBLE);
            allNormalLayout.setVisibility(View.GONE);
            TextView textView = (TextView) rootCloseView.findViewById(R.id.point_text_1);
            // When the album_video_diff_open preference is true, the first point text is replaced
            // by back_property_file_browse; otherwise the layout's own text stays.
            if (AppConfig4.getPreferences().getBoolean("album_video_diff_open")) {
                textView.setText(R.string.back_property_file_browse);
            }
        } else {
            allNormalLayout.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.GONE);
            // Only the normal section reports onClickClose on dismissal, and only when the confirm
            // button did not cause it.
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
        // Both buttons are looked up whichever section is visible, so the layout must contain
        // close_view and sure_view in either case.
        rootCloseView.findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() { // 关闭按钮
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        rootCloseView.findViewById(R.id.sure_view).setOnClickListener(new View.OnClickListener() { // 带有确认按钮
            @Override
            public void onClick(View v) {
                // The flag must be true before closePopupWindow, so that a dismiss callback run
                // from the close skips onClickClose.
                mClickOkDismiss = true;
                closePopupWindow();
                if (listener != null) {
                    listener.onClickConfirm();
                }
            }
        });
    }

    /**
     * 左对齐显示
     */
    public void showScreenBelow(final View view) {
        // 默认在布局底部5dp
        showScreenBelow(view, 0, (int) mContext.getResources().getDimension(R.dimen.dimen_5dp), null);
    }

    /**
     * Null anchors are ignored. On the first allowed frame the popup drops below the anchor and
     * the checker is told. The listener then unregisters, and a close is posted on the anchor for
     * 5000 ms later. Returning false cancels that frame's draw.
     */
    public void showScreenBelow(final View view, final int offsetX, final int offsetY, final IWindowChecker windowChecker) {
        if (view == null) {
            return;
        }

        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // While the checker refuses, the listener stays registered and the frame is drawn
                // normally; the check repeats on later frames until it allows showing.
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
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closePopupWindow();
                        }
                    }, 5000);
                } else {
                    // Already shown by this instance: unregister and let the frame draw.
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
        // Same gating and flow as showScreenBelow, except that no close is scheduled, so the popup
        // stays until it is closed elsewhere.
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

    /**
     * Places the popup horizontally centred at the bottom with a y offset equal to the anchor's
     * height. No checker is consulted and nothing closes it on a timer.
     */
    public void showScreenBottom(final View view) {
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
        // From API 24 upward the popup spans the full width with wrap-content height; up to API 23
        // the base class builds the window.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return new PopupWindow(mMenul, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            return super.createPopupWindow();
        }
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
