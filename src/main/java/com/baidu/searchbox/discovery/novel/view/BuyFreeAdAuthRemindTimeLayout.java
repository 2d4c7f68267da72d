/*
 * Shows a remind-time banner built from up to four strings: a first time and unit, and optionally
 * a second time and unit. The constructor copies the array entries into fields. It then inflates
 * the layout, fills the text views, applies day or night drawables and routes taps on the root
 * view to the listener. All of this runs once during construction, and nothing in the class
 * changes the times afterwards.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;

public class BuyFreeAdAuthRemindTimeLayout extends RelativeLayout {

    private RelativeLayout rlRootLayout;
    private TextView tvRemindTimePrefix;
    private TextView tvTime1;
    private TextView tvUnit1;
    private LinearLayout llTime2Layout;
    private TextView tvTime2;
    private TextView tvUnit2;
    private ImageView ivQa;

    private String time1;
    private String unit1;
    private String time2;
    private String unit2;

    private Listener listener;

    public BuyFreeAdAuthRemindTimeLayout(Context context, String[] timeArray, Listener listener) {
        super(context);

        // Entries are read by position: index 0 is time1, 1 is unit1, 2 is time2 and 3 is unit2. A
        // null or shorter array leaves the remaining fields null, so {"3", "days"} fills only the
        // first pair. Entries past index 3 are ignored.
        if (timeArray != null) {
            if (timeArray.length > 0) {
                this.time1 = timeArray[0];
            }
            if (timeArray.length > 1) {
                this.unit1 = timeArray[1];
            }
            if (timeArray.length > 2) {
                this.time2 = timeArray[2];
            }
            if (timeArray.length > 3) {
                this.unit2 = timeArray[3];
            }
        }
        this.listener = listener;
        // init must run after the fields are assigned, because initView reads them to fill the
        // text views.
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root and attachToRoot true puts the children inside this view, so
        // findViewById in initView can find them. A zero id would skip both view and listener
        // setup and leave every view field null.
        if (loadViewLayout() != 0) {
            LayoutInflater.from(context).inflate(loadViewLayout(), this, true);
            initView();
            initListener();
        }
    }

    private int loadViewLayout() {
        return R.layout.novel_layout_buy_free_ad_auth_remind_time;
    }

    private void initView() {
        rlRootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        tvRemindTimePrefix = (TextView) findViewById(R.id.tv_remind_time_prefix);
        tvTime1 = (TextView) findViewById(R.id.tv_time_1);
        tvUnit1 = (TextView) findViewById(R.id.tv_unit_1);
        llTime2Layout = (LinearLayout) findViewById(R.id.ll_time_2_layout);
        tvTime2 = (TextView) findViewById(R.id.tv_time_2);
        tvUnit2 = (TextView) findViewById(R.id.tv_unit_2);
        ivQa = (ImageView) findViewById(R.id.iv_qa);

        // 设置数据
        tvTime1.setText(this.time1);
        tvUnit1.setText(this.unit1);
        // The second pair is shown only when both its time and unit are non-empty. Otherwise
        // llTime2Layout keeps whatever visibility the layout file gives it.
        if (!TextUtils.isEmpty(time2) && !TextUtils.isEmpty(unit2)) {
            tvTime2.setText(this.time2);
            tvUnit2.setText(this.unit2);

            llTime2Layout.setVisibility(VISIBLE);
        }

        setTheme();
    }

    private void setTheme() {
        // Night mode is read only here, at construction, so a later mode switch does not re-theme
        // this view. tvTime2 is themed even when its row stays hidden.
        if (SkinManager.isNightModeEnabled()) {
            rlRootLayout.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_remind_time_bg_night);
            tvTime1.setBackgroundResource(R.drawable.novel_bg_buy_free_ad_auth_remind_time_text_night);
            tvTime2.setBackgroundResource(R.drawable.novel_bg_buy_free_ad_auth_remind_time_text_night);
            ivQa.setImageResource(R.drawable.novel_buy_free_ad_auth_remind_time_qa_night);
        } else {
            rlRootLayout.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_remind_time_bg);
            tvTime1.setBackgroundResource(R.drawable.novel_bg_buy_free_ad_auth_remind_time_text);
            tvTime2.setBackgroundResource(R.drawable.novel_bg_buy_free_ad_auth_remind_time_text);
            ivQa.setImageResource(R.drawable.novel_buy_free_ad_auth_remind_time_qa);
        }
    }

    private void initListener() {
        rlRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps on the banner do nothing.
                if (listener != null) {
                    listener.onRemindTimeClick();
                }
            }
        });
    }

    public interface Listener {

        void onRemindTimeClick();
    }

}
