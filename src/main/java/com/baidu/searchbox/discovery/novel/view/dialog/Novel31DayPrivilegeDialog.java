/*
 * Shows a non-cancelable offer dialog whose title, description and button text come from a JSON
 * string passed under EXTRA. onCreateView binds the views and applies the day or night theme
 * before reading that JSON. The buy and close buttons each dismiss the dialog and then report to
 * an optional Listener.
 */
package com.baidu.searchbox.discovery.novel.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;

import org.json.JSONObject;

/**
 * 31天特权弹窗
 */
public class Novel31DayPrivilegeDialog extends DialogFragment implements View.OnClickListener{

    private LinearLayout rootContainer;
    private TextView tvTitle;
    private TextView tvDesc;
    private Button btnBuy;
    private ImageView ivClose;
    private Listener listener;

    /**
     * Keys read from the EXTRA JSON object; each value is set as-is on its text view.
     */
    public static final String BUY_31_DAY_READ_PRIVILEGE_DLG_TITLE = "buy_31_day_read_privilege_dlg_title";
    public static final String BUY_31_DAY_READ_PRIVILEGE_DLG_DESC = "buy_31_day_read_privilege_dlg_desc";
    public static final String BUY_31_DAY_READ_PRIVILEGE_DLG_BTN_TXT = "buy_31_day_read_privilege_dlg_btn_txt";
    /**
     * Argument key for the JSON string parsed in initData.
     */
    public static final String EXTRA = "extra";

    public void setListener(Listener listener){
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_31_day_read_privilege_dialog, null);
        init(view);
        initData();
        // Back presses and outside taps are ignored, so within the dialog only the two buttons
        // close it.
        setCancelable(false);
        return view;
    }

    /**
     * Missing arguments or an empty string leave the layout's texts untouched. optString returns
     * an empty string for an absent key, so a valid object lacking, say, the button key clears the
     * button text. If the string is not valid JSON, the constructor throws, nothing is set, and
     * the error is only logged.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String data = arguments.getString(EXTRA);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            tvTitle.setText(jsonObject.optString(BUY_31_DAY_READ_PRIVILEGE_DLG_TITLE));
            tvDesc.setText(jsonObject.optString(BUY_31_DAY_READ_PRIVILEGE_DLG_DESC));
            btnBuy.setText(jsonObject.optString(BUY_31_DAY_READ_PRIVILEGE_DLG_BTN_TXT));
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No title bar and a transparent window background, so the root container's drawable
        // shapes the dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(
                android.R.color.transparent));
        return dialog;
    }

    private void init(View view) {
        rootContainer = (LinearLayout) view.findViewById(R.id.ll_root_container);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        btnBuy = (Button) view.findViewById(R.id.btn_buy);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        btnBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        setTheme();
    }


    /**
     * Both branches use the same close-icon drawables as BookSaleBounsDialog. The mode is checked
     * once per onCreateView.
     */
    private void setTheme() {
        if (SkinManager.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_31_day_read_privilege_dialog_bg_night);
            tvTitle.setTextColor(getResources().getColor(R.color.novel_color_261508));
            tvDesc.setTextColor(getResources().getColor(R.color.novel_color_472811));
            btnBuy.setBackgroundResource(R.drawable.novel_31_day_read_privilege_btn_night);
            btnBuy.setTextColor(getResources().getColor(R.color.novel_color_492c15));
            ivClose.setImageResource(R.drawable.novel_buy_free_ad_auth_pop_close_night);
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_31_day_read_privilege_dialog_bg);
            tvTitle.setTextColor(getResources().getColor(R.color.novel_color_4d2c12));
            tvDesc.setTextColor(getResources().getColor(R.color.novel_color_8f5223));
            btnBuy.setBackgroundResource(R.drawable.novel_31_day_read_privilege_btn);
            btnBuy.setTextColor(getResources().getColor(R.color.novel_color_8f5223));
            ivClose.setImageResource(R.drawable.novel_buy_free_ad_auth_pop_close);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then calls the listener if one is set; neither callback carries any
        // data.
        if (v.getId() == R.id.btn_buy) {
            //去购买
            dismiss();
            if (listener != null) {
                listener.onBuyClick();
            }
        } else if (v.getId() == R.id.iv_close) {
            //取消按钮
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }

        }
    }

    public  interface Listener {

        void onBuyClick();
        void onCancel();

    }
}
