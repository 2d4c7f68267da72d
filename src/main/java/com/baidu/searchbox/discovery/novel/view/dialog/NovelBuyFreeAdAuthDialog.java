/*
 * A DialogFragment that offers the purchase of ad-free rights, with buy and close buttons. The
 * JSON constructor reads a flag and a rule text. onCreateView picks a portrait or landscape
 * layout, and init() binds the views and fills the texts. With the flag set, the texts come from
 * the JSON; otherwise they come from ChapterAdvertHelper2 and AdAuthRuleManager. setTheme() then
 * applies night or day colors. onCreateDialog strips the title and makes the window background
 * transparent so the layout's own background shows. Both buttons dismiss the fragment before
 * calling the optional listener.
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

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;

import org.json.JSONObject;

/**
 * 购买免广告权益弹窗
 */
public class NovelBuyFreeAdAuthDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; when null, the buttons still dismiss the dialog but nothing else happens.
     */
    private BuyFreeAdAuthListener listener;

    private RelativeLayout rootContainer;
    private ImageView ivLogo;
    private TextView tvBuyFreeAdAuthTitle;
    private TextView tvBuyFreeAdAuthDesc;
    private TextView tvRuleTitle;
    private TextView tvRuleDesc;
    private View vRuleTitlePrefix;
    private View vRuleTitlePostfix;
    private View vShadow;
    private Button btnBuy;
    private TextView tvBuyDesc;
    private ImageView ivClose;

    /**
     * Set only by the JSON constructor. With the no-argument constructor it stays false, and
     * init() takes the helper-driven path.
     */
    private boolean authJsonUseOutData;
    private String authJsonRuleDesc;
    /**
     * Key names the constructor reads from its JSON string; callers build that string with these
     * same names.
     */
    public static String AUTH_JSON_USE_OUT_DATA = "AUTH_JSON_USE_OUT_DATA";
    public static String AUTH_JSON_RULE_DESC = "AUTH_JSON_RULE_DESC";

    public NovelBuyFreeAdAuthDialog() {

    }

    /**
     * An empty or unparsable string is logged and leaves the defaults. A missing key gives false
     * for the flag and an empty string for the rule text, because of the opt* calls.
     */
    public NovelBuyFreeAdAuthDialog(String authJson) {
        if (!TextUtils.isEmpty(authJson)) {
            try {
                JSONObject jsonObject = new JSONObject(authJson);
                authJsonUseOutData = jsonObject.optBoolean(AUTH_JSON_USE_OUT_DATA);
                authJsonRuleDesc = jsonObject.optString(AUTH_JSON_RULE_DESC);
            } catch (Exception e) {
                NovelLog.e(e.toString());
            }
        }
    }

    public void setListener(BuyFreeAdAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Orientation is checked once, when the view is created; a later rotation doesn't switch
        // the layout unless the view is created again.
        int layoutResId = NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor;
        View dialog = inflater.inflate(layoutResId, null);
        init(dialog);
        // With cancel turned off, the back key and outside taps don't close the dialog, so only
        // the two buttons in onClick() dismiss it.
        setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set; the framework
        // calls this method before it attaches the view from onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background, set in setTheme(),
        // be the only visible frame.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    private void init(View view) {
        rootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        tvBuyFreeAdAuthTitle = (TextView) view.findViewById(R.id.tv_buy_free_ad_auth_title);
        tvBuyFreeAdAuthDesc = (TextView) view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        tvRuleTitle = (TextView) view.findViewById(R.id.tv_rule_title);
        tvRuleDesc = (TextView) view.findViewById(R.id.tv_rule_desc);
        vShadow = view.findViewById(R.id.v_shadow);
        btnBuy = (Button) view.findViewById(R.id.btn_buy);
        tvBuyDesc = (TextView) view.findViewById(R.id.tv_buy_desc);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        vRuleTitlePrefix = view.findViewById(R.id.v_rule_title_prefix);
        vRuleTitlePostfix = view.findViewById(R.id.v_rule_title_postfix);

        btnBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // With outside data, the rule text comes from the JSON and the button always shows the
        // plain buy wording, without a remaining-time check.
        if (authJsonUseOutData) {
            tvRuleDesc.setText(authJsonRuleDesc);
            tvBuyDesc.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            btnBuy.setText(getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        } else {
            // If ad-free time remains, the hint shows that time in the prefix format and the
            // button switches to the rebuy text; otherwise the plain buy wording is used.
            if (ChapterAdvertHelper2.hasFreeAdRemainTime()) {
                String remainTime = String.format(getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1), ChapterAdvertHelper2.getFreeAdRemainTimeText());
                tvBuyDesc.setText(remainTime);
                btnBuy.setText(getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
            } else {
                tvBuyDesc.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
                btnBuy.setText(getString(R.string.novel_buy_free_ad_auth_dialog_btn));
            }
            // In this branch the rule text always comes from the shared rule manager, not from the
            // JSON.
            tvRuleDesc.setText(AdAuthRuleManager.getInstance().getRuleDesc());
        }

        // This must run after the views above are bound, since it styles each of them.
        setTheme();
    }

    private void setTheme() {
        // Night mode is read once, during init(); switching skins while the dialog is open doesn't
        // restyle it.
        if (SkinManager.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            ivLogo.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            tvBuyFreeAdAuthTitle.setTextColor(getResources().getColor(R.color.novel_color_833e1b));
            tvBuyFreeAdAuthDesc.setTextColor(getResources().getColor(R.color.novel_color_666666));
            tvRuleTitle.setTextColor(getResources().getColor(R.color.novel_color_666666));
            tvRuleDesc.setTextColor(getResources().getColor(R.color.novel_color_666666));

            vShadow.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            btnBuy.setTextColor(getResources().getColor(R.color.novel_color_99ffffff));
            btnBuy.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            tvBuyDesc.setTextColor(getResources().getColor(R.color.novel_color_333333));
            ivClose.setImageResource(R.drawable.novel_buy_free_ad_auth_pop_close_night);
            vRuleTitlePrefix.setBackgroundColor(getResources().getColor(R.color.novel_color_833e1b));
            vRuleTitlePostfix.setBackgroundColor(getResources().getColor(R.color.novel_color_833e1b));
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            ivLogo.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo);
            tvBuyFreeAdAuthTitle.setTextColor(getResources().getColor(R.color.novel_color_ee6420_day));
            tvBuyFreeAdAuthDesc.setTextColor(getResources().getColor(R.color.novel_color_333333));
            tvRuleTitle.setTextColor(getResources().getColor(R.color.novel_color_999999));
            tvRuleDesc.setTextColor(getResources().getColor(R.color.novel_color_999999));

            vShadow.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            btnBuy.setTextColor(getResources().getColor(R.color.novel_color_ffffff));
            btnBuy.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            tvBuyDesc.setTextColor(getResources().getColor(R.color.novel_color_999999));
            ivClose.setImageResource(R.drawable.novel_buy_free_ad_auth_pop_close);
            vRuleTitlePrefix.setBackgroundColor(getResources().getColor(R.color.novel_color_d9a54a));
            vRuleTitlePostfix.setBackgroundColor(getResources().getColor(R.color.novel_color_d9a54a));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // screen or dialog starts with this one closed.
            dismiss();
            if (listener != null) {
                listener.onBuy();
            }
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * onBuy follows the buy button and onCancel follows the close button; each runs only after
     * dismiss().
     */
    public interface BuyFreeAdAuthListener {

        void onBuy();

        void onCancel();
    }

}
