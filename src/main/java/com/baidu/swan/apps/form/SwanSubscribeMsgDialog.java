/*
 * Builds a bottom-sheet dialog asking the user which subscription message templates a mini app may
 * send. createDialog inflates the layout, fills in the app icon, name and tip text, and adds one
 * tappable title row per template through createTitleView. Each row starts selected and toggles
 * itself in and out of a shared list, selectedTemplates, which begins as a copy of every template.
 * After each toggle the positive button's background changes to show whether anything is still
 * selected. Both buttons pass their click to the dialog and then to the caller's
 * OnSubscribeListener with that live list, and the dialog is dismissed only when the listener
 * returns true.
 */
package com.baidu.swan.apps.form;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.res.widget.dialog.SwanAppAlertDialog;
import com.baidu.swan.apps.runtime.SwanAppInfo;
import com.baidu.swan.apps.util.BitmapUtils2;
import com.baidu.swan.apps.util.DisplayUtils;
import com.baidu.swan.apps.view.SwanAppRoundedImageView;
import com.baidu.swan.apps.view.behavior.DialogBehavior;
import com.baidu.swan.support.v4.conent.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序订阅消息弹窗
 */
public final class SwanSubscribeMsgDialog {

    /**
     * Log tag, also passed as the tag argument when loading the app icon bitmap.
     */
    private static final String TAG = "SwanSubscribeMsgDialog";

    /**
     * 点击事件处理 Callback
     */
    public interface OnSubscribeListener {
        /**
         * @param dialog    调用窗口
         * @param which     被点击按键
         * @param templates 当前选中的消息模板
         * @return true 则调用 dialog.dismiss
         */
        boolean onSubscribe(final DialogInterface dialog, final int which,
                            final List<SubscribeTemplate> templates);

    }

    /**
     * Not instantiable; dialogs are built only through the static createDialog.
     */
    private SwanSubscribeMsgDialog() {
    }

    /**
     * 创建订阅对话框
     *
     * @param activity      activity
     * @param swanApp       swanApp
     * @param tips          授权提示
     * @param templates     显示消息模板
     * @param listener      订阅按钮处理
     * @param cancelListener 取消点击处理监听
     * @return 创建的 Dialog
     */
    public static SwanAppAlertDialog createDialog(final Activity activity,
                                                  final SwanAppInfo swanApp,
                                                  final String tips,
                                                  final List<SubscribeTemplate> templates,
                                                  final OnSubscribeListener listener,
                                                  final DialogInterface.OnCancelListener cancelListener) {
        final View dialogView = View.inflate(activity, R.layout.swan_app_subscribe_msg_dialog, null);

        SwanAppRoundedImageView iconView = dialogView.findViewById(R.id.swan_app_icon);
        final Resources res = activity.getResources();
        // If the layout has no icon view, the icon bitmap is not fetched at all.
        if (iconView != null) {
            BitmapDrawable iconDrawable = new BitmapDrawable(res, BitmapUtils2.getBitmap(
                    swanApp.getIconUrl(), TAG, false));
            iconView.setImageDrawable(iconDrawable);
            iconView.setBorderColor(res.getColor(R.color.swan_app_auth_icon_border));
        }

        final TextView negativeButton = dialogView.findViewById(R.id.auth_negative_button);
        final TextView positiveButton = dialogView.findViewById(R.id.auth_positive_button);

        TextView appName = dialogView.findViewById(R.id.swan_app_name);
        appName.setText(swanApp.getName());

        TextView tipViews = dialogView.findViewById(R.id.tips);
        tipViews.setText(tips);

        LinearLayout titleLayout = dialogView.findViewById(R.id.template_title_layout);

        // Starts as a copy of every template because each row is first drawn selected; for
        // templates A, B, C it holds [A, B, C] until the user taps a row. The same list object is
        // later handed to the listener, so it reflects the current taps.
        final List<SubscribeTemplate> selectedTemplates = new ArrayList<>(templates);
        // With no templates no rows are added, the list stays empty and the positive button keeps
        // the background defined in the layout.
        if (templates.size() > 0) {
            for (SubscribeTemplate t : templates) {
                titleLayout.addView(createTitleView(activity, t, selectedTemplates,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs after the row has already updated selectedTemplates, so the
                                // size includes this tap: deselecting the only row of [A] leaves
                                // size 0 and shows the unable background. Only the background
                                // changes here.
                                if (selectedTemplates.size() > 0) {
                                    positiveButton.setBackground(res.getDrawable(
                                            R.drawable.swan_app_auth_positive_bg_selector));
                                } else {
                                    positiveButton.setBackground(res.getDrawable(
                                            R.drawable.swan_app_auth_pos_button_unable));
                                }
                            }
                        }));
            }
        }

        // Uses the inflated layout as a custom view and hides the builder's own title and buttons,
        // because the layout supplies its own buttons.
        final SwanAppAlertDialog dialog = new SwanAppAlertDialog.Builder(activity)
                .setUseCustomView(true)
                .setView(dialogView)
                .setBehavior(new DialogBehavior())
                .setBackground(R.drawable.aiapps_action_sheet_bg)
                .setTitleVisible(false)
                .clearPadding()
                .setButtonsVisible(false)
                .build();
        // Shared by both buttons; which is BUTTON_POSITIVE or BUTTON_NEGATIVE, and the listener's
        // return value decides whether the dialog closes.
        final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener.onSubscribe(dialogInterface, i, selectedTemplates)) {
                    dialog.dismiss();
                }
            }
        };

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the dialog handle the button press before the subscribe listener is
                // invoked.
                dialog.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                clickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        dialog.setEnableImmersion(false);
        // Cancelling the dialog is reported to cancelListener, not to OnSubscribeListener.
        dialog.setOnCancelListener(cancelListener);

        Window dialogWindow = dialog.getWindow();
        // When a window exists, it is anchored at the bottom, spans the full display width, wraps
        // its content height and animates as an action sheet.
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(DisplayUtils.getDisplayWidth(activity),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.action_sheet_animation);
        }
        return dialog;
    }

    /**
     * Creates one row for a template and wires its tap to toggle membership in selectedTemplates
     * before calling onClickListener.
     */
    private static View createTitleView(final Activity activity,
                                        final SubscribeTemplate template,
                                        final List<SubscribeTemplate> selectedTemplates,
                                        final View.OnClickListener onClickListener) {
        final Resources res = activity.getResources();
        // getDimension returns a float in pixels; the cast truncates it.
        final int paddingPx = (int) res.getDimension(R.dimen.swan_app_template_title_padding);
        final TextView titleView = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixel values, so the gap is 16px above and below regardless of
        // screen density.
        params.setMargins(0, 16, 0, 16);
        titleView.setLayoutParams(params);
        titleView.setTextColor(ContextCompat.getColor(activity, R.color
                .swan_app_msg_dialog_title));
        titleView.setText(template.title);

        final Drawable unselectedDrawable =
                res.getDrawable(R.drawable.aiapps_subscribe_msg_unselected);
        final Drawable selectedDrawable = res.getDrawable(R.drawable.aiapps_subscribe_msg_selected);

        //默认选中
        titleView.setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null);
        titleView.setCompoundDrawablePadding(paddingPx);
        // The single-argument setTextSize reads 18 as scaled pixels (sp).
        titleView.setTextSize(18);

        titleView.setOnClickListener(new View.OnClickListener() {
            // Per-row state kept inside the listener; it starts true to match the selected
            // drawable and the prefilled selectedTemplates.
            boolean selected = true ;
            @Override
            public void onClick(View v) {
                selected = !selected;
                titleView.setCompoundDrawablesWithIntrinsicBounds(selected ? selectedDrawable :
                                unselectedDrawable,
                        null, null, null);
                titleView.setCompoundDrawablePadding(paddingPx);
                if (selected) {
                    // Re-adding appends, so the order can change: from [A, B, C], deselecting and
                    // then reselecting A gives [B, C, A].
                    selectedTemplates.add(template);
                } else {
                    // remove drops the first equal element; SubscribeTemplate does not override
                    // equals, so this matches the same object instance.
                    selectedTemplates.remove(template);
                }
                // Called after the list update so the callback sees the new selection count.
                onClickListener.onClick(v);
            }
        });
        return titleView;
    }
}
