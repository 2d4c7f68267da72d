/*
 * Builds small transient notification views from layout resources and shows each one in one of two
 * ways. Most methods fill a layout's text, colors and images, then ask
 * ToastUtils.shouldShowSystemToast which way to go. If it reports true, a platform Toast is
 * created and shown inside a runnable posted to the main-looper handler; otherwise a ToastCustom
 * is given the view, gravity, duration, animation and, for some variants, a mask, window type and
 * click callback, and is shown directly. Static state links the calls: mSystemToast and a weak
 * reference to the newest ToastCustom let cancel() dismiss whatever is up, and a listener stored
 * by setOnDismissListener is used up by the next show, showClickableToast or showClickablePopToast
 * call. The two pop variants and showBigPicToast only ever use ToastCustom, and showCustomToast
 * only ever uses a platform Toast.
 */
package com.baidu.searchbox.novel.common.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
 * 统一的Toast（系统Toast和自定义样式的PopWindow）
 */
final class SingleToast {

    private static final String TAG = "SingleToast";
    private static boolean sDebug = false;

    /**
     * A single pending slot: registering a second listener before any show replaces the first. On
     * their custom path, show, showClickableToast and showClickablePopToast hand it to their
     * ToastCustom and reset it to null. The system-toast branches of show and showClickableToast
     * also reset it, so the listener is dropped there. cancel() fires it if it is still set. The
     * other show methods never read it, so a listener registered before them waits for a later
     * call.
     */
    private static UniversalToast.OnDismissListener onDismissListener = null;

    /**
     * Points to the ToastCustom made by the most recent custom-path call and is replaced in
     * setToastRef. Because the reference is weak, this static field alone does not keep that toast
     * or its view alive. cancel() can reach only this newest instance; toasts created earlier are
     * no longer reachable through this field.
     */
    private static WeakReference<ToastCustom> mToastRef;

    /**
     * The last platform Toast built. It is assigned only inside runnables run on the main looper,
     * and each system-path call overwrites it. Because of that, cancel() can hide only the latest
     * system toast, not one that an earlier call is still showing.
     */
    private static Toast mSystemToast;

    /**
     * An assumed on-screen time in milliseconds for a system toast whose getDuration() is not
     * LENGTH_LONG. It is used only to schedule MutexPopManager.doNextTask() after show.
     */
    private static final int SYSTEMTOAST_SHORTDURATION = 2000;

    /**
     * An assumed on-screen time in milliseconds for a system toast whose getDuration() is
     * LENGTH_LONG. Like the short value, it only sets when MutexPopManager.doNextTask() runs.
     */
    private static final int SYSTEMTOAST_LONGDURATION = 3500;

    /**
     * Bound to the main looper, so every posted Toast construction, setView and show runs on the
     * UI thread whatever thread called the show method. The layout itself is inflated and filled
     * on the calling thread before the runnable is posted.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示Toast
     *
     * @param context
     * @param title          标题
     * @param duration       显示时长
     * @param calcMultiLines 为true且maxLines小于2时单行显示
     * @param maxLines       最大显示行数
     * @param isMask         是否显示遮罩
     */
    static void show(
            final Context context,
            final CharSequence title,
            int duration,
            boolean calcMultiLines,
            int maxLines,
            boolean isMask) {
        // The application context is used for inflation and for the toast objects, while colors
        // and drawables come from the passed context's resources. Inflating with a null parent
        // leaves the root unattached until the toast window adopts it.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(appContext).inflate(
                R.layout.normal_toast_view,
                null);

        layout.setBackground(resources.getDrawable(R.drawable.normal_toast_view_bg));
        layout.setClickable(true);

        // A null or empty title leaves the layout's own default text, line settings and alpha
        // untouched. A non-empty title is painted white and may be dimmed below.
        if (!TextUtils.isEmpty(title)) {
            final TextView textView = (TextView) layout.findViewById(R.id.normal_toast_text);
            if (textView != null) {
                textView.setTextColor(resources.getColor(R.color.white_text));
                textView.setText(title);
                // Worked cases: maxLines 3 makes isMultiLines true, so single-line is turned off,
                // the text is capped at 3 lines and centered. maxLines 1 with calcMultiLines true
                // forces one line. maxLines 1 with calcMultiLines false sets neither a single line
                // nor a cap, so the text wraps freely.
                boolean isMultiLines = maxLines >= 2;
                textView.setSingleLine(!isMultiLines && calcMultiLines);
                if (isMultiLines) {
                    textView.setMaxLines(maxLines);
                    textView.setGravity(Gravity.CENTER);
                }
            }
            // SkinManager's night mode halves the title's opacity to 0.5; in day mode the opacity
            // is set back to 1 explicitly.
            if (SkinManager.isNightModeEnabled()) {
                textView.setAlpha(0.5f);
            } else {
                textView.setAlpha(1f);
            }
        }

        // Only here is the display way chosen. The duration and isMask arguments are used only on
        // the ToastCustom branch; the system branch never reads them.
        if (ToastUtils.shouldShowSystemToast(appContext)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    // The delay follows the new Toast's own getDuration(): LENGTH_LONG gives 3500
                    // ms, and anything else, such as LENGTH_SHORT, gives 2000 ms.
                    int delay = SYSTEMTOAST_SHORTDURATION;
                    if (mSystemToast.getDuration() == Toast.LENGTH_LONG) {
                        delay = SYSTEMTOAST_LONGDURATION;
                    }
                    // A platform Toast offers no dismiss hook here, so any pending listener is
                    // dropped instead of being left for a later, unrelated toast.
                    onDismissListener = null;
                    // 系统Toast展示结束后执行下一个互斥弹窗任务
                    Observable.timer(delay, TimeUnit.MILLISECONDS).a(____2.fXq()).____(___3.fUe()).e(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            MutexPopManager.doNextTask();
                        }
                    });
                    mSystemToast.show();

                }
            });
        } else {
            // The weak reference is updated before the toast is configured and shown, so cancel()
            // targets this instance from now on, even if a button in an earlier layout is pressed.
            ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            toast.setView(layout);
            toast.setMask(isMask);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setWindowAnimation(R.style.toast_animation);
            // The pending listener, which may be null, is attached to exactly this toast and then
            // cleared, so it can never be fired by cancel() or attached a second time.
            toast.setOnDissmissListener(onDismissListener);
            onDismissListener = null;
            toast.show();
        }
    }

    /**
     * 显示在底部的提示
     *
     * @param context
     * @param title    标题
     * @param duration 显示时长
     */
    static void showToastBottom(
            final Context context,
            final CharSequence title,
            int duration) {
        // Uses the same text layout as show but anchors it at the bottom center. It has no
        // line-count handling, no clickable root, no mask and no MutexPopManager timer, and it
        // leaves any pending dismiss listener in place for a later call.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final RelativeLayout layout = (RelativeLayout) LayoutInflater
                .from(appContext)
                .inflate(R.layout.normal_toast_view, null);
        layout.setBackground(resources.getDrawable(R.drawable.normal_toast_view_bg));

        // Unlike show, the title is set even when it is empty: a null title clears the text view,
        // and the night-mode alpha is applied in every case.
        final TextView textView = (TextView) layout.findViewById(R.id.normal_toast_text);
        if (textView != null) {
            textView.setTextColor(resources.getColor(R.color.white_text));
            textView.setText(title);

            if (SkinManager.isNightModeEnabled()) {
                textView.setAlpha(0.5f);
            } else {
                textView.setAlpha(1f);
            }
        }

        // The duration argument matters only on the custom branch. The system branch uses the
        // platform Toast's default length.
        if (ToastUtils.shouldShowSystemToast(appContext)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(layout);
                    // The bottom offset is the clickable_toast_view_margin_bottom dimension,
                    // converted to pixels by getDimension and cut down to an int. For example,
                    // 40.7 px becomes 40.
                    mSystemToast.setGravity(
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0,
                            (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    mSystemToast.show();
                }
            });
        } else {
            ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            toast.setView(layout);
            toast.setGravity(
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0,
                    (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
            toast.setDuration(duration);
            toast.setWindowAnimation(R.style.toast_animation);
            toast.show();
        }
    }

    /**
     * 显示高亮提示信息
     *
     * @param context
     * @param title      文字提示
     * @param imgDrawable 资源图片
     * @param duration   显示时间
     * @param isMask     是否显示遮罩
     */
    static void showHighlight(
            final Context context,
            CharSequence title,
            Drawable imgDrawable,
            int duration,
            boolean isMask) {
        // The highlight variant places a title and an image in highlight_toast_view and always
        // centers it. It uses the highlight animation on both branches and does not touch the
        // pending dismiss listener.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.highlight_toast_view,
                null);
        layout.setBackground(resources.getDrawable(R.drawable.highlight_toast_view_bg));
        layout.setClickable(true);

        // A null or empty title keeps the layout's default text; the image is handled on its own
        // either way.
        if (!TextUtils.isEmpty(title)) {
            final TextView textView = (TextView) layout.findViewById(R.id.highlight_toast_text);
            if (textView != null) {
                textView.setTextColor(resources.getColor(R.color.white_text));
                textView.setText(title);
            }
        }

        // When imgDrawable is null, the highlight_toast_image resource is used instead, so the
        // image view never stays empty because of a missing argument.
        final ImageView imageView = (ImageView) layout.findViewById(R.id.highlight_toast_imageView);
        if (imageView != null) {
            if (imgDrawable != null) {
                imageView.setImageDrawable(imgDrawable);
            } else {
                imageView.setImageDrawable(resources.getDrawable(R.drawable.highlight_toast_image));
            }
        }

        // On this branch the Toast is built from the passed context, which the runnable captures,
        // rather than from the application context that show uses.
        if (ToastUtils.shouldShowSystemToast(appContext)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(context);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.highlight_toast_animation);
                    mSystemToast.show();
                }
            });
        } else {
            // The custom branch mirrors show's custom setup but gives no dismiss listener and uses
            // the highlight window animation.
            ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            toast.setView(layout);
            toast.setMask(isMask);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setWindowAnimation(R.style.highlight_toast_animation);
            toast.show();
        }
    }

    /**
     * 显示 HighLoading Toast
     *
     * @param title
     */
    static void showHighLoadingToast(Context context, CharSequence title, int duration, boolean isMask) {
        // Reuses the highlight background, the centered gravity and the highlight animation, but
        // with highloading_toast_view, where only the title text is filled; no image is set here.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(appContext).inflate(
                R.layout.highloading_toast_view,
                null);
        layout.setBackground(resources.getDrawable(R.drawable.highlight_toast_view_bg));
        layout.setClickable(true);

        // The text color is applied only together with a non-empty title, so an empty title keeps
        // both the layout's default text and its default color.
        final TextView textView = (TextView) layout.findViewById(R.id.highLoading_progress_toast_title);
        if (!TextUtils.isEmpty(title) && textView != null) {
            textView.setText(title);
            textView.setTextColor(resources.getColor(R.color.white_text));
        }

        // As in showHighlight, the system Toast is constructed with the passed context, which is
        // captured by the posted runnable.
        if (ToastUtils.shouldShowSystemToast(appContext)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(context);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.setToastAnimation(mSystemToast, R.style.highlight_toast_animation);
                    mSystemToast.show();
                }
            });
        } else {
            ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            toast.setView(layout);
            toast.setMask(isMask);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setWindowAnimation(R.style.highlight_toast_animation);
            toast.show();
        }
    }

    /**
     * 显示可点击的Toast
     *
     * @param context
     * @param title     标题
     * @param titleSize 文字大小
     * @param checkText 点击区域文字
     * @param duration  显示时长
     * @param callback  点击回调
     */
    static void showClickableToast(
            final Context context,
            final CharSequence title,
            final int titleSize,
            final CharSequence checkText,
            int duration,
            final UniversalToast.ToastCallback callback) {
        // The two branches build different layouts. The system branch uses the plain
        // normal_toast_view with only the title, so checkText and the arrow icon never appear. The
        // custom branch uses clickable_toast_view with the title, a divider, the check text, an
        // icon and the callback.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();

        // The decision is made with the passed context here, while show asks with the application
        // context.
        if (ToastUtils.shouldShowSystemToast(context)) {//使用系统toast

            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(appContext).inflate(
                    R.layout.normal_toast_view,
                    null);
            layout.setBackground(resources.getDrawable(R.drawable.normal_toast_view_bg));
            layout.setClickable(true);

            if (!TextUtils.isEmpty(title)) {
                TextView textView = (TextView) layout.findViewById(R.id.normal_toast_text);
                if (textView != null) {
                    textView.setText(title);
                    textView.setTextColor(resources.getColor(R.color.white_text));
                    // titleSize is taken in density-independent pixels. For example, 14 becomes 14
                    // × density pixels, which is 42 px on a density-3 screen.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
                }
            }

            // The layout is inflated on the caller's thread, but the click listener and Toast
            // setup happen inside this posted runnable on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0,
                            (int) appContext.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    // A tap on the toast's root calls the callback if there is one. It does not
                    // cancel the toast and does not touch MutexPopManager.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onToastClick();
                            }
                        }
                    });
                    // The delay is worked out as in show: 3500 ms for LENGTH_LONG, otherwise 2000
                    // ms, after which doNextTask runs.
                    int delay = SYSTEMTOAST_SHORTDURATION;
                    if (mSystemToast.getDuration() == Toast.LENGTH_LONG) {
                        delay = SYSTEMTOAST_LONGDURATION;
                    }
                    // The pending dismiss listener is dropped on this branch, as in show, because
                    // a platform Toast has nothing to attach it to.
                    onDismissListener = null;
                    // 系统Toast展示结束后执行下一个互斥弹窗任务
                    Observable.timer(delay, TimeUnit.MILLISECONDS).a(____2.fXq()).____(___3.fUe()).e(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            MutexPopManager.doNextTask();
                        }
                    });
                    mSystemToast.show();

                }
            });
        } else {//否则走自定义view
            // From here on, the custom branch fills every part of the clickable layout. Each
            // lookup is null-checked, so a layout without one of these ids simply skips that part.
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(appContext).inflate(
                    R.layout.clickable_toast_view,
                    null);
            layout.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
            layout.setClickable(true);

            if (!TextUtils.isEmpty(title)) {
                TextView textView = (TextView) layout.findViewById(R.id.clickable_toast_info_view);
                if (textView != null) {
                    textView.setText(title);
                    textView.setTextColor(resources.getColor(R.color.white_text));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
                }
            }

            // The divider between the title and the check area takes the same white color as the
            // text.
            View toastLine = layout.findViewById(R.id.clickable_toast_line);
            if (toastLine != null) {
                toastLine.setBackgroundColor(resources.getColor(R.color.white_text));
            }

            TextView checkTextView = (TextView) layout.findViewById(R.id.clickable_toast_check_text);
            if (checkTextView != null) {
                checkTextView.setTextColor(resources.getColor(R.color.white_text));
                // An empty checkText keeps the layout's default label and text size; the white
                // color is still applied.
                if (!TextUtils.isEmpty(checkText)) {
                    checkTextView.setText(checkText);
                    checkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
                }
            }

            ImageView imageView = (ImageView) layout.findViewById(R.id.clickable_toast_icon_view);
            if (imageView != null) {
                imageView.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
            }

            // The weak reference is updated before the window type and view are set, so cancel()
            // can reach this toast as soon as this method returns.
            ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            // Only when ToastUtils.checkIsOppoRom() reports true is the window type set to
            // TYPE_SYSTEM_ALERT, and it is set before setView. Otherwise no window type is chosen
            // here.
            if (ToastUtils.checkIsOppoRom()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            toast.setView(layout);
            toast.setGravity(
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0,
                    (int) appContext.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
            toast.setDuration(duration);
            // The callback is handed to ToastCustom as given, including null. Here the root layout
            // gets no click listener of its own.
            toast.setOnClick(callback);
            toast.setWindowAnimation(R.style.toast_animation);
            // The pending listener goes to this custom toast and is then cleared, the same
            // one-shot handover as in show.
            toast.setOnDissmissListener(onDismissListener);
            onDismissListener = null;
            toast.show();
        }
    }


    /**
     * 显示弹窗Toast
     *
     * @param context
     * @param title     标题
     * @param titleSize 文字大小
     * @param checkText 点击区域文字
     * @param duration  显示时长
     * @param callback  点击回调
     */
    static void showClickablePopToast(
            final Context context,
            final CharSequence title,
            final int titleSize,
            final CharSequence checkText,
            int duration,
            final UniversalToast.ToastCallback callback) {
        // Always shows a ToastCustom, never a platform Toast. The passed context, not the
        // application context, is used to inflate the view and to create the toast, and the window
        // type is TYPE_APPLICATION_SUB_PANEL. The content is the same as the custom branch of
        // showClickableToast.
        final Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.clickable_toast_view,
                null);
        layout.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
        layout.setClickable(true);

        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) layout.findViewById(R.id.clickable_toast_info_view);
            if (textView != null) {
                textView.setText(title);
                textView.setTextColor(resources.getColor(R.color.white_text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            }
        }

        View toastLine = layout.findViewById(R.id.clickable_toast_line);
        if (toastLine != null) {
            toastLine.setBackgroundColor(resources.getColor(R.color.white_text));
        }

        TextView checkTextView = (TextView) layout.findViewById(R.id.clickable_toast_check_text);
        if (checkTextView != null) {
            checkTextView.setTextColor(resources.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(checkText)) {
                checkTextView.setText(checkText);
                checkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            }
        }

        ImageView imageView = (ImageView) layout.findViewById(R.id.clickable_toast_icon_view);
        if (imageView != null) {
            imageView.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
        }

        // This ToastCustom gets the caller's context, so it is tied to that context's lifetime
        // rather than to the application's.
        ToastCustom toast = new ToastCustom(context);
        setToastRef(toast);
        // The sub-panel window type is set on every call, with no check on
        // ToastUtils.checkIsOppoRom().
        toast.setWindowType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        toast.setView(layout);
        toast.setGravity(
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0,
                (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
        toast.setDuration(duration);
        toast.setOnClick(callback);
        toast.setWindowAnimation(R.style.toast_animation);
        // This toast uses up the pending dismiss listener and clears the slot, like
        // showClickableToast's custom branch.
        toast.setOnDissmissListener(onDismissListener);
        onDismissListener = null;
        toast.show();
    }


    /**
     * 显示左侧带图片的可点击Toast
     *
     * @param context
     * @param title     标题
     * @param uri       左侧图片地址
     * @param checkText 点击区域文字
     * @param duration  显示时长
     * @param callback  点击回调
     */
    static void showClickableToastWithLeftGif(
            final Context context,
            final CharSequence title,
            final Uri uri,
            final CharSequence checkText,
            int duration,
            final UniversalToast.ToastCallback callback) {
        // The whole left_icon_clickable_toast_view is filled before the branch is chosen: a left
        // image loaded from the uri, the title, the divider, the check text and the arrow icon.
        // The branch then decides which parts stay visible and how taps are handled.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(appContext).inflate(
                R.layout.left_icon_clickable_toast_view,
                null);
        layout.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
        layout.setClickable(true);

        // The left image is the only view here used without a null check; it is loaded from the
        // given uri through setImageURI.
        BaseNovelImageView imageView = (BaseNovelImageView) layout.findViewById(R.id.gif_toast_left_icon);
        imageView.setImageURI(uri);

        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) layout.findViewById(R.id.gif_toast_info_view);
            if (textView != null) {
                textView.setTextColor(resources.getColor(R.color.white_text));
                textView.setText(title);
            }
        }

        View toastLine = layout.findViewById(R.id.gif_toast_line);
        if (toastLine != null) {
            toastLine.setBackgroundColor(resources.getColor(R.color.white_text));
        }

        TextView checkTextView = (TextView) layout.findViewById(R.id.gif_toast_check_text);
        if (checkTextView != null) {
            checkTextView.setTextColor(resources.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(checkText)) {
                checkTextView.setText(checkText);
            }
        }

        ImageView postImageView = (ImageView) layout.findViewById(R.id.gif_toast_icon_view);
        if (postImageView != null) {
            postImageView.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
        }

        // The pending dismiss listener is never read in this method, so on both branches it stays
        // in place for a later call.
        if (ToastUtils.shouldShowSystemToast(appContext)) {//使用系统toast
            // The system branch hides the divider and the whole click area, so only the left image
            // and the title remain.
            layout.findViewById(R.id.gif_toast_line).setVisibility(View.GONE);
            layout.findViewById(R.id.gif_toast_click_area).setVisibility(View.GONE);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0,
                            (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    // With the click area hidden, a tap anywhere on the root reaches the callback,
                    // if one was given.
                    layout.setOnClickListener(new View.OnClickListener() {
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
        } else {//否则走自定义view
            // The custom branch keeps the click area, passes the callback to ToastCustom and sets
            // no mask.
            final ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            if (ToastUtils.checkIsOppoRom()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            toast.setView(layout);
            toast.setGravity(
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0,
                    (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
            toast.setDuration(duration);
            toast.setOnClick(callback);
            toast.setWindowAnimation(R.style.toast_animation);
            toast.show();
        }
    }

    /**
     * 显示左侧带图标的可点击Toast
     *
     * @param context
     * @param title         标题
     * @param imageDrawable 左侧图标
     * @param checkText     点击区域文字
     * @param duration      显示时长
     * @param callback      点击回调
     */
    static void showClickableToastWithLeftIcon(
            final Context context,
            final CharSequence title,
            final Drawable imageDrawable,
            final CharSequence checkText,
            int duration,
            final UniversalToast.ToastCallback callback) {
        // Identical in structure to showClickableToastWithLeftGif, except that the left image
        // comes from a Drawable. A null imageDrawable clears the image instead of hiding the view.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(appContext).inflate(
                R.layout.left_icon_clickable_toast_view,
                null);
        layout.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
        layout.setClickable(true);

        // A null-checked lookup, unlike the uri variant; a layout without gif_toast_left_icon just
        // skips the icon.
        BaseNovelImageView imageView = (BaseNovelImageView) layout.findViewById(R.id.gif_toast_left_icon);
        if (imageView != null) {
            imageView.setImageDrawable(imageDrawable);
        }

        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) layout.findViewById(R.id.gif_toast_info_view);
            if (textView != null) {
                textView.setTextColor(resources.getColor(R.color.white_text));
                textView.setText(title);
            }
        }

        View toastLine = layout.findViewById(R.id.gif_toast_line);
        if (toastLine != null) {
            toastLine.setBackgroundColor(resources.getColor(R.color.white_text));
        }

        TextView checkTextView = (TextView) layout.findViewById(R.id.gif_toast_check_text);
        if (checkTextView != null) {
            checkTextView.setTextColor(resources.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(checkText)) {
                checkTextView.setText(checkText);
            }
        }

        ImageView postImageView = (ImageView) layout.findViewById(R.id.gif_toast_icon_view);
        if (postImageView != null) {
            postImageView.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
        }

        // As in the gif variant, the system branch hides the divider and the click area, then
        // makes the whole root tappable.
        if (ToastUtils.shouldShowSystemToast(appContext)) {//使用系统toast
            layout.findViewById(R.id.gif_toast_line).setVisibility(View.GONE);
            layout.findViewById(R.id.gif_toast_click_area).setVisibility(View.GONE);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0,
                            (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    layout.setOnClickListener(new View.OnClickListener() {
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
        } else {//否则走自定义view
            // The custom branch sets no dismiss listener or mask; the window type is set to
            // TYPE_SYSTEM_ALERT only when ToastUtils.checkIsOppoRom() is true.
            ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            if (ToastUtils.checkIsOppoRom()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            toast.setView(layout);
            toast.setGravity(
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0,
                    (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
            toast.setDuration(duration);
            toast.setOnClick(callback);
            toast.setWindowAnimation(R.style.toast_animation);
            toast.show();
        }
    }

    /**
     * 显示带按钮的Toast
     *
     * @param context
     * @param title
     * @param titleSize
     * @param buttonText
     * @param buttonTextSize
     * @param duration
     * @param callback
     */
    static void showRightButtonToast(
            final Context context,
            final CharSequence title,
            final int titleSize,
            final CharSequence buttonText,
            final int buttonTextSize,
            int duration,
            final UniversalToast.ToastCallback callback) {
        // Both branches sit at the button_toast_view_margin_bottom offset rather than the
        // clickable offset. The system branch shows only the title in normal_toast_view, and a tap
        // on the whole root calls the callback. The custom branch shows right_button_toast_view,
        // where only the button calls the callback and then closes the toast.
        final Context appContext = context.getApplicationContext();
        Resources resources = context.getResources();
        // Here the decision uses the passed context. The resources come from the same context,
        // while the layouts are inflated with the application context.
        if (ToastUtils.shouldShowSystemToast(context)) {//使用系统toast
            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(appContext).inflate(
                    R.layout.normal_toast_view,
                    null);
            layout.setBackground(resources.getDrawable(R.drawable.normal_toast_view_bg));
            layout.setClickable(true);

            if (!TextUtils.isEmpty(title)) {
                TextView textView = (TextView) layout.findViewById(R.id.normal_toast_text);
                if (textView != null) {
                    textView.setText(title);
                    textView.setTextColor(resources.getColor(R.color.white_text));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0,
                            (int) appContext.getResources().getDimension(R.dimen.button_toast_view_margin_bottom));
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    layout.setOnClickListener(new View.OnClickListener() {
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
        } else {//否则走自定义view
            // The custom layout has its own background, and the button gets toast_button_view_bg
            // whether or not any button text is supplied.
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(appContext).inflate(
                    R.layout.right_button_toast_view,
                    null);
            layout.setBackground(resources.getDrawable(R.drawable.right_button_toast_view_bg));
            layout.setClickable(true);

            if (!TextUtils.isEmpty(title)) {
                TextView textView = (TextView) layout.findViewById(R.id.right_button_toast_info_view);
                if (textView != null) {
                    textView.setText(title);
                    textView.setTextColor(resources.getColor(R.color.white_text));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
                }
            }

            // An empty buttonText keeps the button's default label, color and size. The click
            // handler is attached in every case.
            Button button = (Button) layout.findViewById(R.id.right_button_toast_btn_view);
            if (button != null) {
                button.setBackground(resources.getDrawable(R.drawable.toast_button_view_bg));
                if (!TextUtils.isEmpty(buttonText)) {
                    button.setText(buttonText);
                    button.setTextColor(resources.getColor(R.color.white_text));
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
                }
                // Pressing the button runs the callback and then cancel(). That hides the newest
                // ToastCustom and system toast and fires any pending dismiss listener. mToastRef
                // points to this toast unless another custom-path toast was shown after it, in
                // which case that newer one is the one cancelled.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onToastClick();
                        }
                        SingleToast.cancel();
                    }
                });
            }


            // Unlike the clickable variants, no setOnClick is called: the button's own listener is
            // the only thing that reaches the callback.
            ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            if (ToastUtils.checkIsOppoRom()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            toast.setView(layout);
            toast.setGravity(
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0,
                    (int) appContext.getResources().getDimension(R.dimen.button_toast_view_margin_bottom));
            toast.setDuration(duration);
            toast.setWindowAnimation(R.style.toast_animation);
            toast.show();
        }
    }


    /**
     * 显示带按钮的弹窗Toast
     *
     * @param context
     * @param title          标题
     * @param titleSize      标题文字大小
     * @param buttonText     按钮文字
     * @param buttonTextSize 按钮文字大小
     * @param duration       显示时长
     * @param callback       按钮点击回调
     */
    static void showRightButtonPopToast(
            final Context context,
            final CharSequence title,
            final int titleSize,
            final CharSequence buttonText,
            final int buttonTextSize,
            int duration,
            final UniversalToast.ToastCallback callback) {
        // A pop version of the button toast: it always uses ToastCustom with the caller's context
        // and a TYPE_APPLICATION_SUB_PANEL window. It inflates with that context too, and never
        // checks shouldShowSystemToast.
        Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.right_button_toast_view,
                null);
        layout.setBackground(resources.getDrawable(R.drawable.right_button_toast_view_bg));
        layout.setClickable(true);

        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) layout.findViewById(R.id.right_button_toast_info_view);
            if (textView != null) {
                textView.setText(title);
                textView.setTextColor(resources.getColor(R.color.white_text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            }
        }

        // The button is filled exactly as in showRightButtonToast's custom branch: the background
        // is always set, and the text, color and size only when buttonText is non-empty.
        Button button = (Button) layout.findViewById(R.id.right_button_toast_btn_view);
        if (button != null) {
            button.setBackground(resources.getDrawable(R.drawable.toast_button_view_bg));
            if (!TextUtils.isEmpty(buttonText)) {
                button.setText(buttonText);
                button.setTextColor(resources.getColor(R.color.white_text));
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
            }
            // After the callback runs, cancel() dismisses whichever ToastCustom is newest in
            // mToastRef, which is normally the one created just below.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onToastClick();
                    }
                    SingleToast.cancel();
                }
            });
        }


        // The toast is registered in mToastRef before it is shown, so a button press made while it
        // is visible cancels it.
        ToastCustom toast = new ToastCustom(context);
        setToastRef(toast);
        // The sub-panel type is applied on every call, with no ToastUtils.checkIsOppoRom() check,
        // the same as showClickablePopToast.
        toast.setWindowType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        toast.setView(layout);
        toast.setGravity(
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0,
                (int) context.getResources().getDimension(R.dimen.button_toast_view_margin_bottom));
        toast.setDuration(duration);
        toast.setWindowAnimation(R.style.toast_animation);
        toast.show();
    }

    /**
     * IconTitleMsgBtnToast
     *
     * @param context
     * @param clickIcon            左侧icon
     * @param title
     * @param msg
     * @param btnText
     * @param buttonStyle          button样式,1: 右侧icon+文字, 其他:背景框框+文字
     * @param duration             显示时长
     * @param marginBottomOverride 底部边距，不大于0时使用默认值
     */
    static void showIconTitleMsgBtnToast(
            final Context context,
            final Uri clickIcon,
            int uxStyle,
            final CharSequence title,
            final CharSequence msg,
            final CharSequence btnText,
            final int buttonStyle,
            int duration,
            final int marginBottomOverride,
            final UniversalToast.ToastCallback callback) {
        // The layout is built in stages: the optional left icon, then title and message placement,
        // an extra margin when the content is a single plain line, then the button style and its
        // pressed feedback, and last the branch. The uxStyle parameter is not read in this body,
        // and marginBottomOverride and callback are used only on the custom branch.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(appContext).inflate(
                R.layout.icon_title_message_button_toast_view,
                null);
        layout.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
        layout.setClickable(true);

        // A null clickIcon hides the left image entirely. When the view is hidden, the text-margin
        // rule below can apply.
        BaseNovelImageView leftImageView = (BaseNovelImageView) layout.findViewById(R.id.left_icon);
        if (clickIcon != null) {
            leftImageView.setImageURI(clickIcon);
        } else {
            leftImageView.setVisibility(View.GONE);
        }

        TextView titleTextView = (TextView) layout.findViewById(R.id.title_text);
        TextView msgTextView = (TextView) layout.findViewById(R.id.message_text);
        titleTextView.setTextColor(resources.getColor(R.color.white_text));
        msgTextView.setTextColor(resources.getColor(R.color.white_text));

        // Four cases decide what shows. Both texts set: two lines, and hasMulti becomes true.
        // Title only: the message view is hidden. Message only: the message text moves into the
        // title view and the message view is hidden. Neither: both views are hidden. For example,
        // title "" and msg "Saved" show "Saved" in the title view.
        boolean hasMulti = false;
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
            titleTextView.setText(title);
            msgTextView.setText(msg);
            hasMulti = true;
        } else if (!TextUtils.isEmpty(title)) {
            msgTextView.setVisibility(View.GONE);
            titleTextView.setText(title);
        } else if (!TextUtils.isEmpty(msg)) {
            msgTextView.setVisibility(View.GONE);
            titleTextView.setText(msg);
        } else {
            titleTextView.setVisibility(View.GONE);
            msgTextView.setVisibility(View.GONE);
            hasMulti = false;
        }

        // When there is no icon and there are not two text lines, the text area gets a top and
        // bottom margin of clickable_toast_single_line_padding, rounded to whole pixels by
        // getDimensionPixelSize. The margins are written into the view's current layout params in
        // place.
        if (clickIcon == null && !hasMulti) {
            View textLayout = layout.findViewById(R.id.text_area);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textLayout.getLayoutParams();
            int padding = resources.getDimensionPixelSize(R.dimen.clickable_toast_single_line_padding);
            layoutParams.setMargins(0, padding, 0, padding);
        }

        View touchView;
        // The click area holds the button. It stays visible only when btnText is non-empty, and
        // the system branch hides it again.
        final View clickArea = layout.findViewById(R.id.clickable_toast_click_area);
        if (!TextUtils.isEmpty(btnText)) {
            // Any buttonStyle other than 1, such as 0 or 2, uses the framed text button
            // bg_text_btn and hides the icon-button line. Style 1 uses the divider, the check text
            // and the arrow icon, and hides bg_text_btn. touchView records which of the two got
            // the text.
            if (buttonStyle != 1) {
                layout.findViewById(R.id.line_text_icon_btn).setVisibility(View.GONE);
                touchView = layout.findViewById(R.id.bg_text_btn);
                TextView buttonTextView = (TextView) touchView;
                buttonTextView.setBackground(resources.getDrawable(R.drawable.toast_button_view_bg));
                buttonTextView.setTextColor(resources.getColor(R.color.white_text));
                buttonTextView.setText(btnText);
            } else {
                layout.findViewById(R.id.bg_text_btn).setVisibility(View.GONE);
                View toastLine = layout.findViewById(R.id.clickable_toast_line);
                toastLine.setBackgroundColor(resources.getColor(R.color.white_text));
                touchView = layout.findViewById(R.id.clickable_toast_check_text);
                TextView checkTextView = (TextView) touchView;
                checkTextView.setTextColor(resources.getColor(R.color.white_text));
                checkTextView.setText(btnText);
                ImageView imageView = (ImageView) layout.findViewById(R.id.clickable_toast_icon_view);
                imageView.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
            }
            final View touchView1 = touchView;
            // The listener only changes how the chosen button looks; returning false lets the same
            // touch still reach any other handling, such as the toast's own click callback.
            clickArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Worked cases: a press dims the button to 0.2 in day mode or to 0.5
                            // in night mode; a move leaves the alpha unchanged; release, cancel
                            // and any other action restore it to 1.0.
                            touchView1.setAlpha(SkinManager.isNightModeEnabled() ? 0.5f : 0.2f);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        default:
                            touchView1.setAlpha(1.0f);
                            break;
                    }
                    return false;
                }
            });
        } else {
            // With no button text there is nothing to press, so the whole click area, including
            // the divider and icon, is removed.
            clickArea.setVisibility(View.GONE);
        }


        // The system branch removes the button area inside the posted runnable, so a platform
        // toast never shows a button, even when btnText was given. It always uses the default
        // bottom margin.
        if (ToastUtils.shouldShowSystemToast(context)) {//使用系统toast
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The click area is hidden here on the main thread, after the earlier
                    // visibility changes that ran on the caller's thread.
                    clickArea.setVisibility(View.GONE);
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0,
                            (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    mSystemToast.show();
                }
            });
        } else {//否则走自定义view
            ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            if (ToastUtils.checkIsOppoRom()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            toast.setView(layout);
            // A marginBottomOverride of zero or less falls back to the dimension resource; a
            // positive value is used as a raw pixel offset. For example, 0 or -5 give the resource
            // value, and 120 gives 120 px.
            int bottom = marginBottomOverride <= 0 ? (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom) : marginBottomOverride;
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottom);
            toast.setDuration(duration);
            // Only the custom branch passes the callback on; the press feedback above still
            // applies on its own.
            toast.setOnClick(callback);
            toast.setWindowAnimation(R.style.toast_animation);
            toast.show();
        }
    }


    /**
     * Shows a toast with an optional left and right image, taken from Uris and each hidden when
     * null, a title, and a check text that is set directly even when empty. One shared listener on
     * the two click areas routes taps to the callback by view id and never closes the toast. The
     * listeners are attached before the branch is chosen, so both branches keep them. The layout
     * is inflated with the passed context, while both toast types are built with the application
     * context. Neither branch sets an OnClick callback or uses the pending dismiss listener.
     */
    public static void show2Icon2BtnToast(
            final Context context,
            final Uri leftIcon,
            final CharSequence title,
            final Uri rightIcon,
            final CharSequence checkText,
            int duration,
            final UniversalToast.ToastCallback mToastCallback) {
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.double_icon_double_text_clickable_toast_view,
                null);
        layout.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
        layout.setClickable(true);

        BaseNovelImageView leftImageView = (BaseNovelImageView) layout.findViewById(R.id.gif_toast_left_icon);
        if (leftIcon != null) {
            leftImageView.setImageURI(leftIcon);
        } else {
            leftImageView.setVisibility(View.GONE);
        }
        ImageView rightImageView = (ImageView) layout.findViewById(R.id.gif_toast_icon_view);
        if (rightIcon != null) {
            rightImageView.setImageURI(rightIcon);
        } else {
            rightImageView.setVisibility(View.GONE);
        }
        // The title and check text are written without any empty check, so a null value clears the
        // layout's default text.
        TextView textView = (TextView) layout.findViewById(R.id.gif_toast_info_view);
        textView.setTextColor(resources.getColor(R.color.white_text));
        textView.setText(title);
        TextView checkTextView = (TextView) layout.findViewById(R.id.gif_toast_check_text);
        checkTextView.setTextColor(resources.getColor(R.color.white_text));
        checkTextView.setText(checkText);

        // Each click area is looked up once and captured for the listener, which compares the
        // tapped view's id with these two ids.
        final View confirmView = layout.findViewById(R.id.gif_toast_click_area_left);
        final View dismissView = layout.findViewById(R.id.gif_toast_click_area);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToastCallbackWithAction receives 0 for the confirm area and -1 for the close
                // area. Any other non-null callback gets onToastClick() for either area. Neither
                // click closes the toast.
                if (mToastCallback instanceof UniversalToast.ToastCallbackWithAction) {
                    UniversalToast.ToastCallbackWithAction toastCallbackWithAction = (UniversalToast.ToastCallbackWithAction) mToastCallback;
                    // 0: 确认区域点击, -1: 关闭区域点击
                    if (v.getId() == confirmView.getId()) {
                        toastCallbackWithAction.onToastClick(0);
                    } else if (v.getId() == dismissView.getId()) {
                        toastCallbackWithAction.onToastClick(-1);
                    }
                } else if (mToastCallback != null) {
                    mToastCallback.onToastClick();
                }
            }
        };
        // The listener is attached only to the areas that exist; a missing area just receives no
        // taps.
        if (confirmView != null) {
            confirmView.setOnClickListener(onClickListener);
        }
        if (dismissView != null) {
            dismissView.setOnClickListener(onClickListener);
        }

        // On the system branch, the two click areas stay visible with their listeners, and only
        // the layout is handed to the platform Toast.
        if (ToastUtils.shouldShowSystemToast(context)) {//使用系统toast

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSystemToast = new Toast(appContext);
                    mSystemToast.setView(layout);
                    mSystemToast.setGravity(
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0,
                            (int) resources.getDimension(R.dimen.clickable_toast_view_margin_bottom));
                    ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                    mSystemToast.show();

                }
            });
        } else {//否则走自定义view
            // The custom branch gives no click callback to ToastCustom: taps reach the callback
            // only through the two areas' own listeners.
            final ToastCustom toast = new ToastCustom(appContext);
            setToastRef(toast);
            if (ToastUtils.checkIsOppoRom()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            toast.setView(layout);
            toast.setGravity(
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0,
                    (int) context.getResources().getDimension(R.dimen.clickable_toast_view_margin_bottom));
            toast.setDuration(duration);
            toast.setWindowAnimation(R.style.toast_animation);
            toast.show();
        }
    }


    /**
     * Shows only as a ToastCustom; when shouldShowSystemToast reports true, it returns at once and
     * nothing is shown or registered. Each image is replaced only when its drawable is non-null,
     * so null keeps the layout's default picture. A close button cancels the toast, and the action
     * button runs the callback and then cancels. The callback is also handed to
     * ToastCustom.setOnClick, and the toast uses the big_pic offset and animation.
     */
    static void showBigPicToast(
            final Context context,
            final Drawable leftDrawable,
            final Drawable rightDrawable,
            final CharSequence title,
            final CharSequence buttonText,
            int duration,
            final UniversalToast.ToastCallback callback) {
        final Context appContext = context.getApplicationContext();
        Resources resources = context.getResources();
        // This early exit leaves mSystemToast, mToastRef and the pending dismiss listener
        // unchanged, so a later cancel() acts only on earlier toasts.
        if (ToastUtils.shouldShowSystemToast(context)) {
            return;
        }
        View layout = LayoutInflater.from(appContext).inflate(
                R.layout.big_pic_toast_view,
                null);
        layout.setClickable(true);
        // Images are replaced only for non-null drawables; the others keep the layout's defaults.
        if (leftDrawable != null) {
            ImageView leftImage = (ImageView) layout.findViewById(R.id.left_img);
            leftImage.setImageDrawable(leftDrawable);
        }
        if (rightDrawable != null) {
            ImageView rightImage = (ImageView) layout.findViewById(R.id.right_img);
            rightImage.setImageDrawable(rightDrawable);
        }

        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) layout.findViewById(R.id.text_title);
            if (textView != null) {
                textView.setText(title);
            }
        }

        // The root background is painted with the black color resource, not with one of the
        // drawable backgrounds the other variants use.
        View root = layout.findViewById(R.id.big_pic_root);
        if (root != null) {
            root.setBackgroundColor(resources.getColor(R.color.black));
        }
        // The close button only cancels and never calls the callback. cancel() still fires any
        // pending dismiss listener.
        layout.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleToast.cancel();
            }
        });

        // The action button runs the callback before cancel(), so the callback runs while the
        // toast is still showing. An empty buttonText keeps the layout's label.
        TextView buttonView = (TextView) layout.findViewById(R.id.btn_open_night_mode);
        if (buttonView != null) {
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onToastClick();
                    }
                    SingleToast.cancel();
                }
            });

            if (!TextUtils.isEmpty(buttonText)) {
                buttonView.setText(buttonText);
            }
        }

        ToastCustom toast = new ToastCustom(appContext);
        setToastRef(toast);
        if (ToastUtils.checkIsOppoRom()) {
            toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        toast.setView(layout);
        toast.setGravity(
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0,
                (int) appContext.getResources().getDimension(R.dimen.big_pic_toast_view_margin_bottom));
        toast.setDuration(duration);
        // The callback is also given to ToastCustom here, in addition to the button's listener, so
        // the toast itself may report clicks too.
        toast.setOnClick(callback);
        toast.setWindowAnimation(R.style.big_pic_animation);
        toast.show();
    }


    /**
     * Shows a view supplied by the caller as a platform Toast at the bottom center. marginBottom
     * is a raw pixel y offset. It never checks shouldShowSystemToast, never creates a ToastCustom,
     * schedules no MutexPopManager task and leaves the dismiss listener in place. Everything runs
     * in the posted runnable on the main thread.
     */
    static void showCustomToast(final Context context, final View view, final int marginBottom) {
        final Context appContext = context.getApplicationContext();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSystemToast = new Toast(appContext);
                mSystemToast.setView(view);
                mSystemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottom);
                ToastUtils.setToastAnimation(mSystemToast, R.style.toast_animation);
                mSystemToast.show();
            }
        });
    }

    /**
     * Dismisses, in this order, the newest ToastCustom if the weak reference still holds it, then
     * the last platform Toast, then fires the pending dismiss listener once and clears it. Each
     * step is null-guarded, so calling it with nothing shown is harmless, though a pending
     * listener still fires. It runs on the caller's thread; nothing is posted to the handler.
     */
    static void cancel() {
        if (mToastRef != null) {
            ToastCustom toast = mToastRef.get();
            if (toast != null) {
                toast.cancel();
            }

        }
        // mSystemToast is never reset after cancelling, so repeated calls cancel the same Toast
        // object again.
        if (mSystemToast != null) {
            mSystemToast.cancel();
        }
        // The listener is cleared after onDismiss returns, so a second cancel() does not fire it
        // again.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
            onDismissListener = null;
        }
    }

    /**
     * Dropping the old weak link does not hide the earlier ToastCustom. It keeps showing until it
     * ends by itself, but cancel() can no longer reach it.
     */
    private static void setToastRef(ToastCustom toast) {
        if (mToastRef != null) {
            mToastRef.clear();
        }
        // Called by every custom-path show before that toast is shown, so mToastRef always names
        // the latest ToastCustom created by this class.
        mToastRef = new WeakReference<ToastCustom>(toast);
    }

    /**
     * Stores the listener for the next call that uses it, which must come after this call; passing
     * null clears a pending listener. Only show, showClickableToast, showClickablePopToast and
     * cancel() read the slot.
     */
    public static void setOnDismissListener(UniversalToast.OnDismissListener listener) {
        onDismissListener = listener;
    }
}
