/*
 * Full-screen guide view that shows cash-back texts and an image, and closes its host activity
 * from either button. The constructor inflates the layout into this view and routes the go and
 * close buttons to onClick. setData then fills the texts and images from a NovelNewUserBonusData,
 * choosing day or night resources through SkinManager. onClick either opens the pay screen or only
 * closes, reports the choice through VideoAdInfoPanel.reportClick, and finishes the activity held
 * in mContext.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseControllerListener;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.advert.VideoAdInfoPanel;

/**
 * 新用户返现引导视图
 */
public final class NovelCashBackGuideView extends RelativeLayout implements View.OnClickListener, NovelFloatGuideActivity.LifeCycleListener {
    public final static String TAG = "NovelCashBackGuideView";

    /**
     * The host activity comes from the constructor. Each place that finishes it first checks
     * instanceof Activity, because this field is public and can be reassigned.
     */
    public Context mContext;
    public TextView mCashBackTopDoc;
    public TextView mCashBackSubtitle;
    public BaseNovelImageView mCashBackImg;
    public View mCashBackDivider;
    public TextView mCashBackGotoButton;
    public BaseNovelImageView mCashBackCloseButton;
    /**
     * Null until setData runs; after that it holds the last data passed in.
     */
    public NovelNewUserBonusData mNovelNewUserBonusData = null;

    /**
     * Inflating with attachToRoot true places the layout's views under this RelativeLayout, so
     * findViewById on this view finds them. Because the listeners are set here, the buttons
     * respond even before setData.
     */
    public NovelCashBackGuideView(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.novel_cash_back_layout, this, true);
        mCashBackTopDoc = (TextView) findViewById(R.id.feed_tab_cash_back_top_doc);
        mCashBackSubtitle = (TextView) findViewById(R.id.feed_tab_cash_back_subtitle);
        mCashBackImg = (BaseNovelImageView) findViewById(R.id.feed_tab_cash_back_img);
        mCashBackDivider = findViewById(R.id.feed_tab_cash_back_divider);
        mCashBackGotoButton = (TextView) findViewById(R.id.feed_tab_cash_back_bottom_doc);
        mCashBackCloseButton = (BaseNovelImageView) findViewById(R.id.feed_tab_cash_back_close);

        mCashBackGotoButton.setOnClickListener(this);
        mCashBackCloseButton.setOnClickListener(this);
    }

    /**
     * The data must not be null, because its getters are called without a check. Night mode is
     * read once, so after a later skin change the view only restyles on another setData call.
     */
    public void setData(NovelNewUserBonusData novelNewUserBonusData) {
        mNovelNewUserBonusData = novelNewUserBonusData;
        Boolean isNight = com.baidu.searchbox.skin.SkinManager.isNightMode();
        // The outer background uses the same colour in both modes; only the inner cash_back_layout
        // switches drawables.
        setBackgroundColor(getResources().getColor(R.color.novel_cash_back_bg));
        ViewGroup layout = (ViewGroup) findViewById(R.id.cash_back_layout);
        if (isNight) {
            layout.setBackground(getResources().getDrawable(R.drawable.novel_cash_back_bg_night));
        } else {
            layout.setBackground(getResources().getDrawable(R.drawable.novel_cash_back_bg));
        }
        if (isNight) {
            // Night mode loads a separate picture URL from the data.
            mCashBackImg.setImage(novelNewUserBonusData.getCashBackNightPicUrl());
        } else {
            mCashBackImg.setImage(novelNewUserBonusData.getCashBackPicUrl());
        }
        if (isNight) {
            mCashBackCloseButton.setImageResource(R.drawable.novel_cash_back_close_night);
        } else {
            mCashBackCloseButton.setImageResource(R.drawable.novel_cash_back_close);
        }
        mCashBackTopDoc.setText(novelNewUserBonusData.getCashBackTopDoc());
        if (isNight) {
            mCashBackTopDoc.setTextColor(getResources().getColor(R.color.bomb_comment_text_color));
        } else {
            mCashBackTopDoc.setTextColor(getResources().getColor(R.color.black));
        }
        mCashBackSubtitle.setText(novelNewUserBonusData.getCashBackSubtitleDoc());
        // The subtitle colour does not change between day and night.
        mCashBackSubtitle.setTextColor(getResources().getColor(R.color.bomb_comment_text_color));
        mCashBackGotoButton.setText(novelNewUserBonusData.getCashBackBottomDoc());
        if (isNight) {
            mCashBackGotoButton.setTextColor(getResources().getColor(R.color.bomb_comment_text_color));
        } else {
            mCashBackGotoButton.setTextColor(getResources().getColor(R.color.black));
        }
        if (isNight) {
            mCashBackDivider.setBackgroundColor(getResources().getColor(R.color.novel_cash_back_divider_night));
        } else {
            mCashBackDivider.setBackgroundColor(getResources().getColor(R.color.novel_cash_back_divider));
        }
    }

    /**
     * Both buttons finish the host activity. The go button first starts NovelPayActivity with
     * source "cash_back_go_to_pay" and reports "gorecharge" whatever mContext is. The close report
     * is sent only inside the Activity check.
     */
    @Override
    public void onClick(View view) {
        if (view == mCashBackGotoButton) {
            NovelPayActivity.actionStart(mContext, "cash_back_go_to_pay");
            VideoAdInfoPanel.reportClick("gorecharge", "");
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } else if (view == mCashBackCloseButton) {
            if (mContext instanceof Activity) {
                VideoAdInfoPanel.reportClick("close", "");
                Activity activity = (Activity) mContext;
                activity.finish();
            }
        }
    }

    /**
     * Image listener that acts only in onFailure. The final and intermediate callbacks forward to
     * the onFinalImage and onIntermediateImage hooks, which are empty here.
     */
    private class CashBackImageListener<ImageInfo> implements BaseControllerListener<ImageInfo> {

        @Override
        public void onSubmit(String productId, Object callerContext) {

        }

        @Override
        public void onFinalImageSet(String productId, ImageInfo imageInfo, Animatable animatable) {
            onFinalImage(productId, imageInfo, animatable);
        }

        @Override
        public void onIntermediateImageSet(String productId, ImageInfo imageInfo) {
            onIntermediateImage(productId, imageInfo);
        }

        @Override
        public void onIntermediateImageFailed(String productId, Throwable ignored) {

        }

        /**
         * A failed image load closes the guide, and finish() is skipped if the activity is already
         * destroyed.
         */
        @Override
        public void onFailure(String productId, Throwable throwable) {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (!activity.isDestroyed()) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onRelease(String productId) {

        }

        public void onIntermediateImage(String productId, ImageInfo imageInfo) {

        }

        public void onFinalImage(String productId, ImageInfo imageInfo, Animatable animatable) {

        }
    }

    /**
     * All three LifeCycleListener callbacks do nothing in this view.
     */
    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }
}
