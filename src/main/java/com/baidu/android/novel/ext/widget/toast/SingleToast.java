/*
 * Builds and shows several toast layouts: plain text, bottom text, image highlight, loading,
 * clickable, left-icon, right-button, icon-title-message-button, double-icon, big-picture and
 * caller-supplied views. Each show method inflates a layout and fills its views from the
 * arguments. It then takes one of two routes, chosen by ToastUtils.shouldShowSystemToast. The
 * first is an Android Toast, built and shown inside a Runnable posted to the main-thread handler;
 * the second is a ToastCustom, built and shown at once on the calling thread. All methods share
 * static state: mSystemToast holds the newest system toast, mToastRef weakly holds the newest
 * ToastCustom, and onDismissListener holds a one-shot listener that setOnDismissListener must
 * store before the show call meant to use it. cancel() cancels both newest toasts and then fires
 * that listener once.
 */
package com.baidu.android.novel.ext.widget.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.ext.manage.MutexPopManager;
import com.baidu.android.toast.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.skin.SkinManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.___.____2;
import rx.___2.___2.___3;
import rx.functions.Action1;

/**
 * Shows the various toast styles; only the latest custom toast is kept for cancel()
 */
final class SingleToast {
    private static final String TAG = "SingleToast";
    /**
     * Delay in milliseconds before MutexPopManager.doNextTask runs after a system toast whose
     * duration is anything other than Toast.LENGTH_LONG; used only by show and showClickableToast.
     */
    private static final int SYSTEMTOAST_SHORTDURATION = 2000;
    /**
     * Delay in milliseconds before MutexPopManager.doNextTask runs after a system toast whose
     * duration is Toast.LENGTH_LONG.
     */
    private static final int SYSTEMTOAST_LONGDURATION = 3500;
    /**
     * The Log.d calls in this class run only when this is true.
     */
    private static boolean sDebug = false;
    /**
     * Bound to the main looper, so every system Toast is constructed, configured and shown on the
     * main thread, whichever thread called the show method; the layouts themselves are inflated on
     * the caller's thread before posting.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Weak link to the newest ToastCustom, replaced through setToastRef by every custom route;
     * being weak, it does not keep a dismissed toast reachable, so get() may return null.
     */
    private static WeakReference<ToastCustom> mToastRef;
    /**
     * Newest system Toast, overwritten inside each posted Runnable, so cancel() reaches only the
     * most recently shown one; it is never reset to null.
     */
    private static Toast mSystemToast = null;
    /**
     * One-shot dismiss listener shared by all calls; show, showClickableToast and
     * showClickablePopToast clear it, and cancel() clears it after firing it.
     */
    private static UniversalToast.OnDismissListener onDismissListener;

    /**
     * Text toast centred on screen; the caller's duration and mask reach only the custom route,
     * and the pending dismiss listener is handed to a custom toast or dropped on the system route.
     */
    static void show(final Context context, CharSequence text, int duration, boolean wrap, int maxLines,
                     boolean mask) {
        // The application context inflates the layout and backs the toast, while colours and
        // drawables come from the caller's context resources.
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        final RelativeLayout toastLayout = (RelativeLayout) LayoutInflater
                .from(appContext).inflate(
                        R.layout.normal_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.normal_toast_view_bg));
        // A clickable root handles touch events itself instead of leaving them to views behind it
        // in the same hierarchy.
        toastLayout.setClickable(true);
        // With empty or null text the text view keeps whatever the layout defines; neither colour
        // nor line rules are applied.
        if (!TextUtils.isEmpty(text)) {
            TextView toastTextView = (TextView) toastLayout
                    .findViewById(R.id.normal_toast_text);
            if (toastTextView != null) {
                toastTextView.setTextColor(res.getColor(R.color.white_text));
                toastTextView.setText(text);
                // Worked cases: maxLines 3 gives multi-line text capped at 3 lines and centred;
                // maxLines 0 with wrap true gives a single line; maxLines 0 with wrap false gives
                // unlimited lines with the layout's own gravity.
                boolean useMaxLines = maxLines >= 2;
                boolean wrapToastText = useMaxLines || (!wrap);
                toastTextView.setSingleLine(!wrapToastText);
                if (useMaxLines) {
                    toastTextView.setMaxLines(maxLines);
                    toastTextView.setGravity(Gravity.CENTER);
                }
            }
        }

        // The decision uses the application context; in this method both routes show the same
        // already-filled layout.
        if (ToastUtils.shouldShowSystemToast(appContext)) {
            // The layout is captured by the Runnable and attached to the Toast only when the main
            // thread runs it, so the view must not be reused by the caller in between.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(toastLayout);
                    mSystemToast.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    // Only Toast.LENGTH_LONG maps to 3500 ms; any other value, including the
                    // LENGTH_SHORT a newly built Toast reports, maps to 2000 ms, so the caller's
                    // duration argument plays no part here.
                    int duration = mSystemToast.getDuration() == Toast.LENGTH_LONG ? SYSTEMTOAST_LONGDURATION : SYSTEMTOAST_SHORTDURATION;

                    // The pending listener is cleared without being called, so after a system
                    // toast cancel() finds nothing to notify.
                    onDismissListener = null;
                    // Arms a one-shot timer for that many milliseconds, applies the two scheduler
                    // arguments and subscribes an action that calls MutexPopManager.doNextTask
                    // when it fires. cancel() does not touch this subscription, so doNextTask
                    // still runs at the scheduled time even if the toast is cancelled early.
                    Observable.timer(duration, TimeUnit.MILLISECONDS).a(____2.fXq()).____(___3.fUe()).e(new Action1<Long>() {

                        @Override
                        public void call(Long aLong) {
                            MutexPopManager.doNextTask();
                        }
                    });

                    // The toast is shown after the timer is armed, so the delay is counted from
                    // roughly the moment the toast appears.
                    mSystemToast.show();
                    if (sDebug) {
                        Log.d(TAG, "mSystemToast.show() invoked in show");
                    }
                }
            });
        } else {
            // The custom route runs synchronously on the caller's thread; nothing is posted to
            // mHandler.
            ToastCustom toastCustom = new ToastCustom(appContext);
            // Registered before show so that cancel() can reach this toast as soon as it is
            // visible; the previous toast's weak link is cleared.
            setToastRef(toastCustom);
            toastCustom.setView(toastLayout);
            toastCustom.setMask(mask);
            toastCustom.setGravity(Gravity.CENTER, 0, 0);
            // On this route the caller's duration value is passed through unchanged.
            toastCustom.setDuration(duration);
            toastCustom.setWindowAnimation(R.style.toast_animation);

            // The listener is handed to this toast and then cleared, so it belongs to this one
            // toast and a later cancel() will not call it again.
            toastCustom.setOnDissmissListener(onDismissListener);
            onDismissListener = null;

            toastCustom.show();
        }
    }


    /**
     * Text toast near the bottom edge. Unlike show it sets the text even when empty, does not mark
     * the root clickable, takes no mask, arms no MutexPopManager timer and leaves
     * onDismissListener untouched.
     */
    static void showToastBottom(final Context context, CharSequence text, int duration) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        final RelativeLayout toastLayout = (RelativeLayout) LayoutInflater
                .from(appContext).inflate(
                        R.layout.normal_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.normal_toast_view_bg));
        TextView toastTextView = (TextView) toastLayout
                .findViewById(R.id.normal_toast_text);
        if (toastTextView != null) {
            toastTextView.setTextColor(res.getColor(R.color.white_text));
            toastTextView.setText(text);
        }

        if (ToastUtils.shouldShowSystemToast(appContext)) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(toastLayout);
                    // getDimension returns pixels as a float; the cast drops the fraction, and the
                    // result is the y offset measured up from the bottom edge because of BOTTOM
                    // gravity.
                    int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
                    mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    mSystemToast.show();
                    if (sDebug) {
                        Log.d(TAG, "mSystemToast.show() invoked in showToastBottom");
                    }
                }
            });

        } else {
            // The custom route mirrors the system one: same layout, same bottom offset, plus the
            // caller's duration.
            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            toastCustom.setView(toastLayout);
            int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
            toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
            toastCustom.setDuration(duration);
            toastCustom.setWindowAnimation(R.style.toast_animation);
            toastCustom.show();
        }

    }

    /**
     * Centred toast with an image and optional text; when drawable is null the image view falls
     * back to R.drawable.highlight_toast_image.
     */
    static void showHighlight(final Context context, CharSequence text, Drawable drawable, int duration,
                              boolean mask) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(appContext).inflate(
                        R.layout.highlight_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.highlight_toast_view_bg));
        toastLayout.setClickable(true);
        if (!TextUtils.isEmpty(text)) {
            TextView toastTextView = (TextView) toastLayout
                    .findViewById(R.id.highlight_toast_text);
            if (toastTextView != null) {
                toastTextView.setTextColor(res.getColor(R.color.white_text));
                toastTextView.setText(text);
            }
        }
        ImageView imageView = (ImageView) toastLayout.findViewById(R.id.highlight_toast_imageView);
        if (imageView != null) {
            // A caller-supplied drawable wins; with null, the default drawable is loaded from the
            // caller's resources.
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setImageDrawable(res
                        .getDrawable(R.drawable.highlight_toast_image));
            }
        }
        if (ToastUtils.shouldShowSystemToast(appContext)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This route builds the Toast with the caller's context rather than
                    // appContext, so the Runnable keeps that context alive until it runs.
                    mSystemToast = new Toast(context);
                    mSystemToast.setView(toastLayout);
                    mSystemToast.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.highlight_toast_animation);
                    mSystemToast.show();
                }
            });
        } else {
            // The mask flag and duration reach only this custom route; the system route uses the
            // Toast defaults.
            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            toastCustom.setView(toastLayout);
            toastCustom.setMask(mask);
            toastCustom.setGravity(Gravity.CENTER, 0, 0);
            toastCustom.setDuration(duration);
            toastCustom.setWindowAnimation(R.style.highlight_toast_animation);
            toastCustom.show();
        }
    }

    /**
     * Centred loading-style toast whose single title view shows the given text.
     */
    static void showHighLoadingToast(final Context context, CharSequence text,
                                     int duration, boolean mask) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(appContext).inflate(
                        R.layout.highloading_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.highlight_toast_view_bg));
        toastLayout.setClickable(true);
        TextView tv_title = (TextView) toastLayout
                .findViewById(R.id.highLoading_progress_toast_title);

        // Text and colour are both applied only when the text is non-empty and the title view
        // exists; otherwise the layout's own title stays.
        if (!TextUtils.isEmpty(text) && tv_title != null) {
            tv_title.setText(text);
            tv_title.setTextColor(res.getColor(R.color.white_text));
        }

        if (ToastUtils.shouldShowSystemToast(appContext)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // As in showHighlight, the Toast is built from the caller's context, not
                    // appContext.
                    mSystemToast = new Toast(context);
                    mSystemToast.setView(toastLayout);
                    mSystemToast.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.highlight_toast_animation);
                    mSystemToast.show();
                }
            });
        } else {
            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            toastCustom.setView(toastLayout);
            toastCustom.setMask(mask);
            toastCustom.setGravity(Gravity.CENTER, 0, 0);
            toastCustom.setDuration(duration);
            toastCustom.setWindowAnimation(R.style.highlight_toast_animation);
            toastCustom.show();
        }
    }

    /**
     * Bottom toast with a tap action. The two routes use different layouts: the system route shows
     * only the info text in the plain layout, while the custom route shows info text, a divider, a
     * check text and an icon.
     */
    static void showClickableToast(final Context context, CharSequence info, int infoSize,
                                   CharSequence check, int duration, final UniversalToast.ToastCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        // This check is made with the caller's context, whereas show uses appContext; the layout
        // is chosen only after it, so each route inflates just what it uses.
        if (ToastUtils.shouldShowSystemToast(context)) {
            final RelativeLayout toastLayout = (RelativeLayout) LayoutInflater
                    .from(appContext).inflate(
                            R.layout.normal_toast_view, null);
            toastLayout.setBackground(res.getDrawable(R.drawable.normal_toast_view_bg));
            toastLayout.setClickable(true);
            if (!TextUtils.isEmpty(info)) {
                TextView toastTextView = (TextView) toastLayout
                        .findViewById(R.id.normal_toast_text);
                if (toastTextView != null) {
                    toastTextView.setText(info);
                    toastTextView.setTextColor(res.getColor(R.color.white_text));
                    // infoSize is read as dp, so 14 becomes 14 times the display density in
                    // pixels, for example 42 px at density 3.
                    toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(toastLayout);
                    int marginBottom = (int) appContext.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
                    mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    // The click listener is attached inside the Runnable, after setView, and calls
                    // the callback only when it is non-null.
                    toastLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onToastClick();
                            }
                        }
                    });
                    // Same delay mapping as in show: 3500 ms only for LENGTH_LONG, otherwise 2000
                    // ms.
                    int duration = mSystemToast.getDuration() == Toast.LENGTH_LONG ? SYSTEMTOAST_LONGDURATION : SYSTEMTOAST_SHORTDURATION;

                    // The pending dismiss listener is dropped on this route too, before the
                    // MutexPopManager timer is armed.
                    onDismissListener = null;
                    Observable.timer(duration, TimeUnit.MILLISECONDS).a(____2.fXq()).____(___3.fUe()).e(new Action1<Long>() {

                        @Override
                        public void call(Long aLong) {
                            MutexPopManager.doNextTask();
                        }
                    });

                    mSystemToast.show();
                }
            });
        } else {
            // The custom route inflates the richer clickable layout and fills each part only when
            // its view exists.
            final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                    .from(appContext).inflate(
                            R.layout.clickable_toast_view, null);
            toastLayout.setBackground(res.getDrawable(R.drawable.clickable_toast_view_bg));
            toastLayout.setClickable(true);
            if (!TextUtils.isEmpty(info)) {
                TextView toastTextView = (TextView) toastLayout
                        .findViewById(R.id.clickable_toast_info_view);
                if (toastTextView != null) {
                    toastTextView.setText(info);
                    toastTextView.setTextColor(res.getColor(R.color.white_text));
                    toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
                }
            }
            View lineView = toastLayout.findViewById(R.id.clickable_toast_line);
            if (lineView != null) {
                lineView.setBackgroundColor(res.getColor(R.color.white_text));
            }
            TextView toastCheckView = (TextView) toastLayout
                    .findViewById(R.id.clickable_toast_check_text);

            if (toastCheckView != null) {
                toastCheckView.setTextColor(res.getColor(R.color.white_text));
                // The check text colour is set even when check is empty, but the text and size
                // change only when check has content.
                if (!TextUtils.isEmpty(check)) {
                    toastCheckView.setText(check);
                    // The check text reuses infoSize, so both texts always share one size.
                    toastCheckView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
                }

            }
            ImageView iconView = (ImageView) toastLayout.findViewById(R.id.clickable_toast_icon_view);
            if (iconView != null) {
                iconView.setImageDrawable(res
                        .getDrawable(R.drawable.clickable_toast_icon));
            }

            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            // When ToastUtils.checkIsOppoRom() reports true, the window type is switched to
            // TYPE_SYSTEM_ALERT before the view is set; otherwise ToastCustom keeps its own
            // default type.
            if (ToastUtils.checkIsOppoRom()) {
                toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d(TAG, "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toastCustom.setView(toastLayout);
            int marginBottom = (int) appContext.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
            toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
            toastCustom.setDuration(duration);
            // The callback goes to ToastCustom; how and when it fires is decided there, not by a
            // listener in this method.
            toastCustom.setOnClick(callback);
            toastCustom.setWindowAnimation(R.style.toast_animation);

            // As in show, the pending listener is bound to this toast and then cleared.
            toastCustom.setOnDissmissListener(onDismissListener);
            onDismissListener = null;

            toastCustom.show();
        }
    }

    /**
     * Always uses ToastCustom, never consults shouldShowSystemToast, and uses the caller's context
     * as given for inflation, resources and the toast itself.
     */
    static void showClickablePopToast(Context context, CharSequence info, int infoSize,
                                      CharSequence check, int duration, UniversalToast.ToastCallback callback) {
        final Resources res = context.getResources();
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(context).inflate(
                        R.layout.clickable_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.clickable_toast_view_bg));
        toastLayout.setClickable(true);
        if (!TextUtils.isEmpty(info)) {
            TextView toastTextView = (TextView) toastLayout
                    .findViewById(R.id.clickable_toast_info_view);
            if (toastTextView != null) {
                toastTextView.setText(info);
                toastTextView.setTextColor(res.getColor(R.color.white_text));
                toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
            }
        }
        View lineView = toastLayout.findViewById(R.id.clickable_toast_line);
        if (lineView != null) {
            lineView.setBackgroundColor(res.getColor(R.color.white_text));
        }
        TextView toastCheckView = (TextView) toastLayout
                .findViewById(R.id.clickable_toast_check_text);

        if (toastCheckView != null) {
            toastCheckView.setTextColor(res.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(check)) {
                toastCheckView.setText(check);
                toastCheckView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
            }

        }
        ImageView iconView = (ImageView) toastLayout.findViewById(R.id.clickable_toast_icon_view);
        if (iconView != null) {
            iconView.setImageDrawable(res
                    .getDrawable(R.drawable.clickable_toast_icon));
        }

        // Built from the passed context, not the application context that the other custom routes
        // use.
        ToastCustom toastCustom = new ToastCustom(context);
        setToastRef(toastCustom);
        // Android attaches a sub-panel window to a parent application window, unlike the
        // system-alert type chosen elsewhere under checkIsOppoRom.
        toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        toastCustom.setView(toastLayout);
        int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
        toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
        toastCustom.setDuration(duration);
        toastCustom.setOnClick(callback);
        toastCustom.setWindowAnimation(R.style.toast_animation);
        // This method also consumes the pending dismiss listener, passing it on and then clearing
        // it.
        toastCustom.setOnDissmissListener(onDismissListener);
        onDismissListener = null;

        toastCustom.show();
    }

    /**
     * Bottom toast with info text, a divider, a check text and a fixed icon drawable in the icon
     * view; the layout is filled once and then shown by either route.
     */
    static void showClickableToastWithLeftGif(final Context context, CharSequence info,
                                              Uri leftIconUri, CharSequence check, int duration, final UniversalToast.ToastCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(appContext).inflate(
                        R.layout.left_icon_clickable_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.clickable_toast_view_bg));
        toastLayout.setClickable(true);
        if (!TextUtils.isEmpty(info)) {
            TextView toastTextView = (TextView) toastLayout
                    .findViewById(R.id.gif_toast_info_view);
            if (toastTextView != null) {
                toastTextView.setTextColor(res.getColor(R.color.white_text));
                toastTextView.setText(info);
            }
        }

        View lineView = toastLayout.findViewById(R.id.gif_toast_line);
        if (lineView != null) {
            lineView.setBackgroundColor(res.getColor(R.color.white_text));
        }
        TextView toastCheckView = (TextView) toastLayout
                .findViewById(R.id.gif_toast_check_text);

        if (toastCheckView != null) {
            toastCheckView.setTextColor(res.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(check)) {
                toastCheckView.setText(check);
            }
        }

        ImageView iconView = (ImageView) toastLayout.findViewById(R.id.gif_toast_icon_view);
        if (iconView != null) {
            iconView.setImageDrawable(res
                    .getDrawable(R.drawable.clickable_toast_icon));
        }

        if (ToastUtils.shouldShowSystemToast(appContext)) {
            // On the system route the divider and click area are hidden, so only the text and icon
            // remain visible.
            toastLayout.findViewById(R.id.gif_toast_line).setVisibility(View.GONE);
            toastLayout.findViewById(R.id.gif_toast_click_area).setVisibility(View.GONE);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(toastLayout);
                    int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
                    mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    // The whole layout becomes the tap target on this route, calling the callback
                    // when it is non-null.
                    toastLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onToastClick();
                            }
                        }
                    });
                    mSystemToast.show();
                }
            });
        } else {
            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            // Same TYPE_SYSTEM_ALERT switch as in showClickableToast, taken only when
            // checkIsOppoRom() reports true.
            if (ToastUtils.checkIsOppoRom()) {
                toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d(TAG, "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toastCustom.setView(toastLayout);
            int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
            toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
            toastCustom.setDuration(duration);
            // On the custom route the divider and click area stay visible, and the callback is
            // handed to ToastCustom instead of a view listener.
            toastCustom.setOnClick(callback);
            toastCustom.setWindowAnimation(R.style.toast_animation);

            toastCustom.show();
        }
    }

    /**
     * Fills the same layout ids and follows the same two routes as showClickableToastWithLeftGif,
     * with R.drawable.clickable_toast_icon placed in the icon view.
     */
    static void showClickableToastWithLeftIcon(final Context context, CharSequence info,
                                               Drawable leftIcon, CharSequence check, int duration, final UniversalToast.ToastCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(appContext).inflate(
                        R.layout.left_icon_clickable_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.clickable_toast_view_bg));
        toastLayout.setClickable(true);
        if (!TextUtils.isEmpty(info)) {
            TextView toastTextView = (TextView) toastLayout
                    .findViewById(R.id.gif_toast_info_view);
            if (toastTextView != null) {
                toastTextView.setTextColor(res.getColor(R.color.white_text));
                toastTextView.setText(info);
            }
        }

        View lineView = toastLayout.findViewById(R.id.gif_toast_line);
        if (lineView != null) {
            lineView.setBackgroundColor(res.getColor(R.color.white_text));
        }
        TextView toastCheckView = (TextView) toastLayout
                .findViewById(R.id.gif_toast_check_text);

        if (toastCheckView != null) {
            toastCheckView.setTextColor(res.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(check)) {
                toastCheckView.setText(check);
            }
        }

        ImageView iconView = (ImageView) toastLayout.findViewById(R.id.gif_toast_icon_view);
        if (iconView != null) {
            iconView.setImageDrawable(res
                    .getDrawable(R.drawable.clickable_toast_icon));
        }

        if (ToastUtils.shouldShowSystemToast(appContext)) {
            // The system route removes the divider and click area before posting, as in the gif
            // variant.
            toastLayout.findViewById(R.id.gif_toast_line).setVisibility(View.GONE);
            toastLayout.findViewById(R.id.gif_toast_click_area).setVisibility(View.GONE);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(toastLayout);
                    int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
                    mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    toastLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onToastClick();
                            }
                        }
                    });
                    mSystemToast.show();
                }
            });
        } else {
            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            if (ToastUtils.checkIsOppoRom()) {
                toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d(TAG, "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toastCustom.setView(toastLayout);
            int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
            toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
            toastCustom.setDuration(duration);
            toastCustom.setOnClick(callback);
            toastCustom.setWindowAnimation(R.style.toast_animation);

            toastCustom.show();
        }
    }

    /**
     * Bottom toast with info text and a button. The system route has no button at all, only the
     * plain text layout, whose whole surface calls the callback; the custom route shows a real
     * button.
     */
    static void showRightButtonToast(final Context context, CharSequence info, int infoSize,
                                     CharSequence button, int buttonSize, int duration, final UniversalToast.ToastCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        // Decided with the caller's context, before any layout is inflated, so each route inflates
        // only its own layout.
        if (ToastUtils.shouldShowSystemToast(context)) {
            final RelativeLayout toastLayout = (RelativeLayout) LayoutInflater
                    .from(appContext).inflate(
                            R.layout.normal_toast_view, null);
            toastLayout.setBackground(res.getDrawable(R.drawable.normal_toast_view_bg));
            toastLayout.setClickable(true);
            if (!TextUtils.isEmpty(info)) {
                TextView toastTextView = (TextView) toastLayout
                        .findViewById(R.id.normal_toast_text);
                if (toastTextView != null) {
                    toastTextView.setText(info);
                    toastTextView.setTextColor(res.getColor(R.color.white_text));
                    toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(toastLayout);
                    // Both routes here use button_toast_view_margin_bottom, a different offset
                    // from the clickable toasts.
                    int marginBottom = (int) appContext.getResources().getDimension(R.dimen.button_toast_view_margin_bottom);
                    mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    toastLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onToastClick();
                            }
                        }
                    });
                    mSystemToast.show();
                }
            });
        } else {
            final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                    .from(appContext).inflate(
                            R.layout.right_button_toast_view, null);
            toastLayout.setBackground(res.getDrawable(R.drawable.right_button_toast_view_bg));
            toastLayout.setClickable(true);
            if (!TextUtils.isEmpty(info)) {
                TextView toastTextView = (TextView) toastLayout
                        .findViewById(R.id.right_button_toast_info_view);
                if (toastTextView != null) {
                    toastTextView.setText(info);
                    toastTextView.setTextColor(res.getColor(R.color.white_text));
                    toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
                }
            }
            Button toastButton = (Button) toastLayout
                    .findViewById(R.id.right_button_toast_btn_view);
            if (toastButton != null) {
                // The button background is always set, but the text, colour and size change only
                // when button is non-empty.
                toastButton.setBackground(res.getDrawable(R.drawable.toast_button_view_bg));
                if (!TextUtils.isEmpty(button)) {
                    toastButton.setText(button);
                    toastButton.setTextColor(res.getColor(R.color.white_text));
                    toastButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
                }
                toastButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onToastClick();
                        }
                        // After the callback, cancel() closes the newest toasts and fires any
                        // pending dismiss listener; if a newer custom toast has been shown since,
                        // that newer one is cancelled instead of this one.
                        cancel();
                    }
                });
            }
            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            if (ToastUtils.checkIsOppoRom()) {
                toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d(TAG, "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toastCustom.setView(toastLayout);
            // The offset is read from the application context's resources, while the drawables and
            // colours above come from the caller's context.
            int marginBottom = (int) appContext.getResources().getDimension(R.dimen.button_toast_view_margin_bottom);
            toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
            toastCustom.setDuration(duration);
            toastCustom.setWindowAnimation(R.style.toast_animation);

            toastCustom.show();
        }
    }

    /**
     * Right-button toast that always uses ToastCustom with a sub-panel window and the caller's
     * context, mirroring showClickablePopToast; the button calls the callback and then cancel().
     */
    static void showRightButtonPopToast(Context context, CharSequence info, int infoSize,
                                        CharSequence button, int buttonSize, int duration, final UniversalToast.ToastCallback callback) {
        final Resources res = context.getResources();
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(context).inflate(
                        R.layout.right_button_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.right_button_toast_view_bg));
        toastLayout.setClickable(true);
        if (!TextUtils.isEmpty(info)) {
            TextView toastTextView = (TextView) toastLayout
                    .findViewById(R.id.right_button_toast_info_view);
            if (toastTextView != null) {
                toastTextView.setText(info);
                toastTextView.setTextColor(res.getColor(R.color.white_text));
                toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize);
            }
        }
        Button toastButton = (Button) toastLayout
                .findViewById(R.id.right_button_toast_btn_view);
        if (toastButton != null) {
            toastButton.setBackground(res.getDrawable(R.drawable.toast_button_view_bg));
            if (!TextUtils.isEmpty(button)) {
                toastButton.setText(button);
                toastButton.setTextColor(res.getColor(R.color.white_text));
                toastButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
            }
            toastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onToastClick();
                    }
                    cancel();
                }
            });
        }
        // Unlike showRightButtonToast, no checkIsOppoRom branch runs here; the window type is
        // always TYPE_APPLICATION_SUB_PANEL.
        ToastCustom toastCustom = new ToastCustom(context);
        setToastRef(toastCustom);
        toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        toastCustom.setView(toastLayout);
        int marginBottom = (int) context.getResources().getDimension(R.dimen.button_toast_view_margin_bottom);
        toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
        toastCustom.setDuration(duration);
        toastCustom.setWindowAnimation(R.style.toast_animation);
        toastCustom.show();
    }

    /**
     * Bottom toast with an optional icon, one or two text lines and an optional button in one of
     * two styles.
     */
    static void showIconTitleMsgBtnToast(final Context context, Uri leftIconUri, int mode,
                                         CharSequence title, CharSequence msg, CharSequence button,
                                         int buttonMode, int duration, int distanceToBottom,
                                         UniversalToast.ToastCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(appContext).inflate(
                        R.layout.icon_title_message_button_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.clickable_toast_view_bg));
        toastLayout.setClickable(true);

        BaseNovelImageView leftIcon = (BaseNovelImageView) toastLayout.findViewById(R.id.left_icon);
        // A null Uri hides the icon view entirely instead of leaving an empty slot.
        if (leftIconUri != null) {
            leftIcon.setImageURI(leftIconUri);
        } else {
            leftIcon.setVisibility(View.GONE);
        }

        TextView toastTitleView = (TextView) toastLayout
                .findViewById(R.id.title_text);
        TextView toastMessageView = (TextView) toastLayout
                .findViewById(R.id.message_text);
        toastTitleView.setTextColor(res.getColor(R.color.white_text));
        toastMessageView.setTextColor(res.getColor(R.color.white_text));
        // hasText ends true only when both title and message are non-empty; every other case sets
        // it to false.
        boolean hasText = true;
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
            toastTitleView.setText(title);
            toastMessageView.setText(msg);
        } else if (!TextUtils.isEmpty(title)) {
            hasText = false;
            toastMessageView.setVisibility(View.GONE);
            toastTitleView.setText(title);
        } else if (!TextUtils.isEmpty(msg)) {
            hasText = false;
            toastMessageView.setVisibility(View.GONE);
            toastTitleView.setText(msg);
        } else {
            hasText = false;
            toastTitleView.setVisibility(View.GONE);
            toastMessageView.setVisibility(View.GONE);
        }

        // Without an icon and without two lines of text, the text area gets equal top and bottom
        // margins; for example, no icon and only a title gives margins of
        // clickable_toast_single_line_padding pixels above and below.
        if (leftIconUri == null && !hasText) {
            View textArea = toastLayout.findViewById(R.id.text_area);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textArea.getLayoutParams();
            // getDimensionPixelSize rounds the dimension to whole pixels, which setMargins needs.
            int padding = res.getDimensionPixelSize(R.dimen.clickable_toast_single_line_padding);
            lp.setMargins(0, padding, 0, padding);
        }

        // The click area is hidden when there is no button text, and also on the system route.
        final View clickArea = toastLayout.findViewById(R.id.clickable_toast_click_area);
        if (!TextUtils.isEmpty(button)) {
            final View touchStateView;
            // buttonMode 1 selects the divider-text-icon style and hides the background button;
            // any other value selects the background button and hides the divider-text-icon group.
            if (buttonMode == 1) {
                toastLayout.findViewById(R.id.bg_text_btn).setVisibility(View.GONE);
                toastLayout.findViewById(R.id.clickable_toast_line)
                        .setBackgroundColor(res.getColor(R.color.white_text));
                TextView toastCheckView = (TextView) toastLayout
                        .findViewById(R.id.clickable_toast_check_text);
                // touchStateView is the visible part of the chosen style, and only it is dimmed
                // while pressed.
                touchStateView = toastCheckView;
                toastCheckView.setTextColor(res.getColor(R.color.white_text));
                toastCheckView.setText(button);

                ((ImageView) toastLayout.findViewById(R.id.clickable_toast_icon_view))
                        .setImageDrawable(res.getDrawable(R.drawable.clickable_toast_icon));

            } else {
                toastLayout.findViewById(R.id.line_text_icon_btn).setVisibility(View.GONE);

                TextView toastButtonView = (TextView) toastLayout
                        .findViewById(R.id.bg_text_btn);
                touchStateView = toastButtonView;
                toastButtonView.setBackground(res.getDrawable(R.drawable.toast_button_view_bg));
                toastButtonView.setTextColor(res.getColor(R.color.white_text));
                toastButtonView.setText(button);
            }

            // The touch listener sits on the whole click area but changes only the alpha of the
            // chosen button view.
            clickArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            //DarkMode模式按下特殊效果0.5f
                            boolean isDarkMode = SkinManager.isNightModeEnabled();
                            float alpha = isDarkMode ? 0.5f : 0.2f;
                            touchStateView.setAlpha(alpha);
                            break;
                        // Moves keep the pressed alpha; every other action, such as ACTION_UP or
                        // ACTION_CANCEL, restores full opacity.
                        case MotionEvent.ACTION_MOVE:
                            break;
                        default:
                            touchStateView.setAlpha(1f);
                    }
                    // Returning false leaves the event unconsumed, so the click area's own touch
                    // and click handling still receive it.
                    return false;
                }
            });
        } else { //没有按钮的话，将button区域隐藏
            // With no button text the click area is removed on both routes.
            clickArea.setVisibility(View.GONE);
        }

        // Decided with the caller's context; the layout, button included, is already fully built
        // at this point.
        if (ToastUtils.shouldShowSystemToast(context)) {
            //system toast把Button点击区域隐藏
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Run inside the Runnable, before setView, so the system route never shows the
                    // button area even when button text was given.
                    clickArea.setVisibility(View.GONE);
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(toastLayout);
                    int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
                    mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    mSystemToast.show();
                }
            });

        } else {
            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            if (ToastUtils.checkIsOppoRom()) {
                toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d(TAG, "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toastCustom.setView(toastLayout);
            // A distanceToBottom of zero or less falls back to the default dimension; for example
            // 0 uses clickable_toast_view_margin_bottom, while 120 puts the toast 120 px from the
            // bottom. The system route always uses the default.
            if (distanceToBottom <= 0) {
                distanceToBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
            }
            toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, distanceToBottom);
            toastCustom.setDuration(duration);
            // The callback reaches only the custom route; the system route above attaches none.
            toastCustom.setOnClick(callback);
            toastCustom.setWindowAnimation(R.style.toast_animation);

            toastCustom.show();
        }
    }

    /**
     * Bottom toast with optional left and right icons, an info text and a check text, plus two
     * click areas whose taps reach the callback.
     */
    public static void show2Icon2BtnToast(final Context context, final Uri leftIcon, final CharSequence info,
                                          final Uri rightIcon, final CharSequence checkInfo,
                                          int duration, final UniversalToast.ToastCallback mToastCallback) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        // Inflated with the caller's context, while both routes later build the toast with
        // appContext.
        final LinearLayout toastLayout = (LinearLayout) LayoutInflater
                .from(context).inflate(
                        R.layout.double_icon_double_text_clickable_toast_view, null);
        toastLayout.setBackground(res.getDrawable(R.drawable.clickable_toast_view_bg));
        toastLayout.setClickable(true);

        BaseNovelImageView leftIconView = (BaseNovelImageView) toastLayout.findViewById(R.id.gif_toast_left_icon);
        // Either icon is hidden when its Uri is null; the left one loads through
        // BaseNovelImageView and the right one through ImageView.setImageURI.
        if (leftIcon != null) {
            leftIconView.setImageURI(leftIcon);
        } else {
            leftIconView.setVisibility(View.GONE);
        }

        ImageView rightIconView = (ImageView) toastLayout.findViewById(R.id.gif_toast_icon_view);
        if (rightIcon != null) {
            rightIconView.setImageURI(rightIcon);
        } else {
            rightIconView.setVisibility(View.GONE);
        }

        TextView toastTextView = (TextView) toastLayout
                .findViewById(R.id.gif_toast_info_view);
        toastTextView.setTextColor(res.getColor(R.color.white_text));
        // Both texts are set without emptiness checks, so the caller's values replace the layout's
        // defaults.
        toastTextView.setText(info);

        TextView toastCheckView = (TextView) toastLayout
                .findViewById(R.id.gif_toast_check_text);
        toastCheckView.setTextColor(res.getColor(R.color.white_text));
        toastCheckView.setText(checkInfo);

        final View confirmView = toastLayout.findViewById(R.id.gif_toast_click_area_left);
        final View dismissView = toastLayout.findViewById(R.id.gif_toast_click_area);

        // One listener serves both click areas and tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A ToastCallbackWithAction receives 0 for the confirm area and -1 for the dismiss
                // area; any other callback gets the plain onToastClick for either area.
                if (mToastCallback instanceof UniversalToast.ToastCallbackWithAction) {
                    UniversalToast.ToastCallbackWithAction callbackWithAction = (UniversalToast.ToastCallbackWithAction) mToastCallback;
                    if (v.getId() == confirmView.getId()) {
                        callbackWithAction.onToastClick(0);
                    } else if (v.getId() == dismissView.getId()) {
                        callbackWithAction.onToastClick(-1);
                    }
                } else {
                    // A plain callback is called only when mToastCallback is non-null.
                    if (mToastCallback != null) {
                        mToastCallback.onToastClick();
                    }
                }
            }
        };

        // Each area gets the listener only if the layout contains it.
        if (confirmView != null) {
            confirmView.setOnClickListener(listener);
        }

        if (dismissView != null) {
            dismissView.setOnClickListener(listener);
        }

        // Unlike the other clickable variants, this system route does not hide the click areas.
        if (ToastUtils.shouldShowSystemToast(context)) {

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(toastLayout);
                    // The offset here comes from the caller's resources captured as res.
                    int marginBottom = (int) res.getDimension(R.dimen.clickable_toast_view_margin_bottom);
                    mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    mSystemToast.show();
                }
            });
        } else {
            ToastCustom toastCustom = new ToastCustom(appContext);
            setToastRef(toastCustom);
            if (ToastUtils.checkIsOppoRom()) {
                toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d(TAG, "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }

            toastCustom.setView(toastLayout);
            int marginBottom = (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom);
            toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
            // No setOnClick is passed to ToastCustom; clicks reach the callback only through the
            // two area listeners.
            toastCustom.setDuration(duration);
            toastCustom.setWindowAnimation(R.style.toast_animation);

            toastCustom.show();
        }
    }


    /**
     * Full-width picture toast shown only through ToastCustom.
     */
    static void showBigPicToast(final Context context, Drawable leftImg, Drawable rightImg,
                                CharSequence info, CharSequence check, int duration,
                                final UniversalToast.ToastCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources res = context.getResources();
        // When a system toast is chosen the method returns at once, so nothing is shown and the
        // callback never fires.
        if (ToastUtils.shouldShowSystemToast(context)) {
            return;
        }
        View toastView = LayoutInflater.from(appContext).inflate(R.layout.big_pic_toast_view, null);
        toastView.setClickable(true);
        // A null image leaves the layout's own image in place.
        if (leftImg != null) {
            ImageView iv_left = toastView.findViewById(R.id.left_img);
            iv_left.setImageDrawable(leftImg);
        }
        if (rightImg != null) {
            ImageView iv_right = toastView.findViewById(R.id.right_img);
            iv_right.setImageDrawable(rightImg);
        }
        if (!TextUtils.isEmpty(info)) {
            TextView toastTextView = toastView
                    .findViewById(R.id.text_title);
            if (toastTextView != null) {
                toastTextView.setText(info);
            }
        }
        View big_pic_root = toastView.findViewById(R.id.big_pic_root);
        if (null != big_pic_root) {
            // The root background is set from R.color.black, regardless of the night-mode state
            // read elsewhere in this class.
            big_pic_root.setBackgroundColor(res.getColor(R.color.black));
        }

        View close = toastView.findViewById(R.id.btn_close);
        // The close control cancels without calling the callback.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        TextView toastCheckView = toastView.findViewById(R.id.btn_open_night_mode);

        if (toastCheckView != null) {
            // The check control calls the callback when it is non-null and then cancel(), so it
            // also fires any pending dismiss listener.
            toastCheckView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onToastClick();
                    }
                    cancel();
                }
            });
            if (!TextUtils.isEmpty(check)) {
                toastCheckView.setText(check);
            }
        }

        ToastCustom toastCustom = new ToastCustom(appContext);
        setToastRef(toastCustom);
        if (ToastUtils.checkIsOppoRom()) {
            toastCustom.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            if (sDebug) {
                Log.d(TAG, "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
            }
        }
        toastCustom.setView(toastView);
        // Uses its own bottom offset dimension, read from the application context's resources.
        int marginBottom = (int) appContext.getResources().getDimension(R.dimen.big_pic_toast_view_margin_bottom);
        toastCustom.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
        toastCustom.setDuration(duration);
        // The same callback is also handed to ToastCustom.setOnClick, in addition to the check
        // control's listener.
        toastCustom.setOnClick(callback);
        // Uses a big-picture window animation instead of the toast animation the other custom
        // routes use.
        toastCustom.setWindowAnimation(R.style.big_pic_animation);

        toastCustom.show();
    }

    /**
     * Always shows a system Toast, regardless of shouldShowSystemToast, with the caller's view as
     * is and marginBottom as the y offset up from the bottom edge.
     */
    static void showCustomToast(final Context context, final View customView, final int marginBottom) {
        final Context appContext = context.getApplicationContext();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stored in mSystemToast like every other system toast, so cancel() can reach it;
                // it is not registered in mToastRef.
                mSystemToast = new Toast(appContext);
                mSystemToast.setView(customView);
                mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, marginBottom);
                ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                mSystemToast.show();
            }
        });
    }

    /**
     * Closes the newest custom toast, then the newest system toast, then fires the pending dismiss
     * listener once.
     */
    static void cancel() {
        if (mToastRef != null) {
            ToastCustom customToast = mToastRef.get();
            if (customToast != null) { //avoid NULL
                customToast.cancel();
            }
        }

        // mSystemToast is never reset, so repeated calls call cancel on the same Toast again.
        if (mSystemToast != null) {
            mSystemToast.cancel();
        }

        // The listener fires even if no toast was on screen, and it is cleared so a second
        // cancel() does not call it again.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
            onDismissListener = null;
        }
    }

    /**
     * Only the link is replaced: clearing the old weak reference does not cancel the earlier
     * toast, it just stops cancel() from reaching it.
     */
    private static void setToastRef(ToastCustom customToast) {
        if (mToastRef != null) {
            mToastRef.clear();
        }
        mToastRef = new WeakReference<>(customToast);
    }

    /**
     * Replaces any earlier listener without calling it. It must be set before the show call meant
     * to use it: show, showClickableToast and showClickablePopToast hand it to a custom toast or
     * discard it on a system route, and cancel() fires it if it is still pending.
     */
    public static void setOnDismissListener(UniversalToast.OnDismissListener onDismissListener) {
        SingleToast.onDismissListener = onDismissListener;
    }
}
