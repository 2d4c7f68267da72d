/*
 * Shows a non-cancelable promotion dialog built from a BookSaleActInfo parsed out of the string
 * argument stored under EXTRA. onCreateView binds the views and applies the day or night theme,
 * then fills the texts from that argument. The buy and close buttons each dismiss it first and
 * then notify an optional PayBounsBookListener; the buy path also passes along the parsed info.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.data.BookSaleActInfo;

/**
 * 活动书奖励dialog
 */
public class BookSaleBounsDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Argument key for the serialized activity data that initData hands to the BookSaleActInfo
     * constructor.
     */
    public static final String EXTRA ="extra";
    private RelativeLayout rootContainer;
    private ImageView ivLogo;
    private TextView tvBuyFreeAdAuthTitle;
    private TextView tvBuyFreeAdAuthDesc;
    private TextView tvRuleDesc;
    private View vRuleTitlePostfix;
    private View vShadow;
    private Button btnBuy;
    private TextView tvBuyDesc;
    private ImageView ivClose;
    private PayBounsBookListener listener;
    /**
     * Set only by initData. It is the value onBuyClick receives, and it stays null when there are
     * no arguments or the string is empty.
     */
    private BookSaleActInfo info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_pay_preview_book_bouns_dialog, null);
        init(view);
        initData();
        // Back presses and outside taps no longer close the dialog, so within the dialog only the
        // buy and close buttons dismiss it.
        setCancelable(false);
        return view;
    }

    /**
     * With no arguments or an empty string, the layout's own texts stay as inflated.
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
        info = new BookSaleActInfo(data);
        setData(info);
    }

    private void init(View view) {
        rootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        tvBuyFreeAdAuthTitle = (TextView) view.findViewById(R.id.tv_buy_free_ad_auth_title);
        tvBuyFreeAdAuthDesc = (TextView) view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        tvRuleDesc = (TextView) view.findViewById(R.id.tv_rule_desc);
        vShadow = view.findViewById(R.id.v_shadow);
        btnBuy = (Button) view.findViewById(R.id.btn_buy);
        tvBuyDesc = (TextView) view.findViewById(R.id.tv_buy_desc);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        vRuleTitlePostfix = view.findViewById(R.id.v_rule_title_postfix);
        btnBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        setTheme();
    }

    /**
     * Updates only text views that exist and only with non-empty values; otherwise the old text
     * stays. It does not store info, so it has no effect before onCreateView binds the views and
     * never changes what onBuyClick receives.
     */
    public void setData(BookSaleActInfo info){
        if (info == null) {
            return;
        }
        if (tvBuyFreeAdAuthTitle != null) {
            if (!TextUtils.isEmpty(info.mActName)) {
                tvBuyFreeAdAuthTitle.setText(info.mActName);
            }
        }
        if (tvBuyFreeAdAuthDesc != null) {
            if (!TextUtils.isEmpty(info.mSubtitle)) {
                tvBuyFreeAdAuthDesc.setText(info.mSubtitle);
            }
        }
        if (tvRuleDesc != null) {
            if (!TextUtils.isEmpty(info.mActRule)) {
                tvRuleDesc.setText(info.mActRule);
            }
        }
        if (tvBuyDesc != null) {
            if (!TextUtils.isEmpty(info.mBeanDoc)){
                tvBuyDesc.setText(info.mBeanDoc);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No title bar and a transparent window background, so only the root container's drawable
        // frames the content.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(
                android.R.color.transparent));
        return dialog;
    }


    /**
     * Night or day resources are chosen once, when the views are bound in onCreateView; the mode
     * is not read again while the dialog is open.
     */
    private void setTheme() {
        if (SkinManager.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            ivLogo.setImageResource(R.drawable.novel_pay_preview_buy_whole_book_dialog_icon_night);
            tvBuyFreeAdAuthTitle.setTextColor(getResources().getColor(R.color.novel_wangpan_main_theme_color_night));
            tvBuyFreeAdAuthDesc.setTextColor(getResources().getColor(R.color.novel_color_666666));
            tvRuleDesc.setTextColor(getResources().getColor(R.color.novel_color_666666));
            vShadow.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            btnBuy.setTextColor(getResources().getColor(R.color.novel_color_99ffffff));
            btnBuy.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            tvBuyDesc.setTextColor(getResources().getColor(R.color.novel_color_555555));
            ivClose.setImageResource(R.drawable.novel_buy_free_ad_auth_pop_close_night);
            vRuleTitlePostfix.setBackgroundColor(getResources().getColor(R.color.novel_color_833e1b));
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            ivLogo.setImageResource(R.drawable.novel_pay_preview_buy_whole_book_dialog_icon);
            tvBuyFreeAdAuthTitle.setTextColor(getResources().getColor(R.color.novel_wangpan_main_theme_color));
            tvBuyFreeAdAuthDesc.setTextColor(getResources().getColor(R.color.novel_color_666666));
            tvRuleDesc.setTextColor(getResources().getColor(R.color.novel_color_999999));
            vShadow.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            btnBuy.setTextColor(getResources().getColor(R.color.novel_color_ffffff));
            btnBuy.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            tvBuyDesc.setTextColor(getResources().getColor(R.color.novel_color_999999));
            ivClose.setImageResource(R.drawable.novel_buy_free_ad_auth_pop_close);
            vRuleTitlePostfix.setBackgroundColor(getResources().getColor(R.color.novel_color_d9a54a));
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs. With no listener set, the click only
        // closes it.
        if (v.getId() == R.id.btn_buy) {
            //dismiss
            dismiss();
            if (listener != null) {
                listener.onBuyClick(info);
            }
        } else if (v.getId() == R.id.iv_close) {
            //close
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }

        }
    }

    /**
     * Kept only in this field, not in the arguments, so it must be set on the instance that is
     * actually shown.
     */
    public void setListener(PayBounsBookListener listener) {
        this.listener = listener;
    }

    /**
     * 活动书奖励支付回调
     */
    public interface PayBounsBookListener {
        /**
         * Receives the info parsed from the arguments, which is null if there were none.
         */
        void onBuyClick(BookSaleActInfo info);
        void onCancel();
    }

}
