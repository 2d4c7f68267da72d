/*
 * Shows the ad-auth rule tips from AdAuthRuleManager in a titleless dialog with a transparent
 * window, using a portrait or horizontal layout and day or night colors. onCreateDialog prepares
 * the window first. onCreateView then inflates the layout, binds the views, fills the tip text and
 * applies the theme. Back presses and outside taps do not close it. Tapping the close icon
 * dismisses it and then tells the optional listener.
 */
package com.baidu.searchbox.discovery.novel.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.NovelUtility;

public class NovelBuyFreeAdAuthRuleDialog extends DialogFragment implements View.OnClickListener {

    private RelativeLayout rootContainer;
    private ImageView ivLogo;
    private TextView tvTitle;
    private TextView tvRuleDesc;
    private View vShadow;
    private ImageView ivClose;
    /**
     * May stay null, in which case the close tap only dismisses the dialog.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Orientation is read once, when the view is created. The inflate has no parent, so the
        // root's XML layout params are not applied here.
        View rootView = inflater.inflate(NovelUtility.isPortrait()
                ? R.layout.novel_buy_free_ad_auth_rule_dialog
                : R.layout.novel_buy_free_ad_auth_rule_dialog_hor, null);
        init(rootView);
        // Turns off dismissal by the back key and by touches outside, leaving the close icon as
        // the exit wired in this class.
        setCancelable(false);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here because window features must be set before the dialog gets its content,
        // which the fragment does after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background, so only the layout's own drawables show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    private void init(View rootView) {
        rootContainer = rootView.findViewById(R.id.rl_root_container);
        ivLogo = rootView.findViewById(R.id.iv_logo);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvRuleDesc = rootView.findViewById(R.id.tv_rule_desc);
        vShadow = rootView.findViewById(R.id.v_shadow);
        ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        // Read once per view creation, so later changes to the rule tips appear only when the
        // dialog is rebuilt.
        tvRuleDesc.setText(AdAuthRuleManager.getInstance().getAdAuthRuleTips());
        setTheme();
    }

    private void setTheme() {
        // Night mode is checked only during init, so a skin switch while the dialog is showing
        // does not restyle it.
        if (SkinManager.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            ivLogo.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            tvTitle.setTextColor(getResources().getColor(R.color.novel_color_833e1b));
            tvRuleDesc.setTextColor(getResources().getColor(R.color.novel_color_666666));
            vShadow.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            ivClose.setImageResource(R.drawable.novel_buy_free_ad_auth_pop_close_night);
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            ivLogo.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo);
            tvTitle.setTextColor(getResources().getColor(R.color.novel_color_ee6420_day));
            tvRuleDesc.setTextColor(getResources().getColor(R.color.novel_color_4d2c12));
            vShadow.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            ivClose.setImageResource(R.drawable.novel_buy_free_ad_auth_pop_close);
        }
    }

    @Override
    public void onClick(View v) {
        // The fragment is the click listener and only the close icon is registered, but the id
        // check keeps other views from closing it.
        if (v.getId() == R.id.iv_close) {
            // Dismisses before the callback, so the listener runs with the dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public interface Listener {
        void onCancel();
    }
}
