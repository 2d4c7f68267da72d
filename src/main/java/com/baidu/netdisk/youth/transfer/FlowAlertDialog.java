/*
 * Builds a flow alert as a view, together with the WindowManager parameters for showing it as a
 * centered overlay window that dims what lies behind it. A caller fills in the texts and click
 * listener with setupDialog, then reads the parameters through getWindowManagerParams.
 */
package com.baidu.netdisk.youth.transfer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.upload.R;

/**
 * 流量提示窗口
 */
public class FlowAlertDialog extends RelativeLayout {

    /**
     * Created once in init and returned as the same object by getWindowManagerParams, so any
     * change a caller makes to it is kept.
     */
    private WindowManager.LayoutParams params;

    private ViewHolder viewHolder;

    /**
     * Caches the child views found in init, so setupDialog does not have to search the hierarchy
     * again.
     */
    private static class ViewHolder {

        TextView titleText = null;

        TextView contentText = null;

        Button okButton = null;

        Button cancelButton = null;

        ImageView icon;

        TextView tipsText;

    }

    private DialogCtrListener mListener;

    public FlowAlertDialog(Context context) {
        super(context);
        init(context);
    }

    public FlowAlertDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater in = LayoutInflater.from(context);
        // Inflating with a null parent drops the root's layout_ attributes, and addView then gives
        // the root this RelativeLayout's default parameters.
        View view = in.inflate(R.layout.dialog_flow_alert, null);
        this.addView(view);

        if (viewHolder == null) {
            viewHolder = new ViewHolder();
        }

        viewHolder.titleText = (TextView) view.findViewById(R.id.txt_confirmdialog_title);
        viewHolder.contentText = (TextView) view.findViewById(R.id.text_content);
        viewHolder.okButton = (Button) view.findViewById(R.id.dialog_button_ok);
        viewHolder.cancelButton = (Button) view.findViewById(R.id.dialog_button_cancel);
        // The icon uses the platform id android.R.id.icon. The layout must declare that id;
        // otherwise icon stays null and setupDialog fails on it.
        viewHolder.icon = view.findViewById(android.R.id.icon);
        viewHolder.tipsText = view.findViewById(R.id.text_content_tips);
        params = new WindowManager.LayoutParams();

        // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlay windows,
        // while older releases use TYPE_SYSTEM_ALERT. Both need the app to hold the overlay
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // Assigning FLAG_DIM_BEHIND replaces any other flags. Together with a dimAmount of 0.5, it
        // darkens the content behind the window by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        //有效范围0~1
        params.dimAmount = 0.5f;

    }

    public WindowManager.LayoutParams getWindowManagerParams() {
        return params;
    }

    public void setupDialog(int title,
            int content,
            int okBtnString,
            int cancelBtnString,
            DialogCtrListener listener) {
        // Resolves content to text and passes no tips and no warning icon, so the tips row and the
        // icon are hidden. For example, setupDialog(titleId, contentId, okId, cancelId, l) shows
        // only the title, the content and the two buttons.
        setupDialog(title, getContext().getString(content), null, okBtnString, cancelBtnString, listener, false);
    }

    public void setupDialog(int title,
            String content,
            String tips,
            int okBtnString,
            int cancelBtnString,
            DialogCtrListener listener,
            boolean hasWarnIcon) {

        viewHolder.titleText.setText(title);
        viewHolder.contentText.setText(content);
        viewHolder.okButton.setText(okBtnString);
        viewHolder.cancelButton.setText(cancelBtnString);
        if (hasWarnIcon) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        // Null and empty tips both hide the row; a non-empty value is set and shown.
        if (TextUtils.isEmpty(tips)) {
            viewHolder.tipsText.setVisibility(View.GONE);
        } else {
            viewHolder.tipsText.setText(tips);
            viewHolder.tipsText.setVisibility(View.VISIBLE);
        }

        // Each instance keeps its own listener. The last setupDialog call on this dialog
        // decides which listener its buttons notify.
        mListener = listener;
        viewHolder.okButton.setOnClickListener(v -> mListener.onOkBtnClick());
        viewHolder.cancelButton.setOnClickListener(v -> mListener.onCancelBtnClick());
    }
}
