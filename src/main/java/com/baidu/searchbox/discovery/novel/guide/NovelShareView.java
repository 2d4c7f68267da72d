/*
 * Popup view for sharing the seven-days-free offer. It inflates a fixed layout with close and
 * share image buttons, and setData stores the share info and loads its dialog image. A share tap
 * passes the stored info to the share helper, and both taps send a click stat with the result.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.newuser.ShareInfo;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.story.StoryShareHelper;

public class NovelShareView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = NovelShareView.class.getSimpleName();
    private Activity mActivity;
    private NovelBdBaseImageView mCancelBtn;
    private NovelBdBaseImageView mShareBtn;
    private ShareInfo mShareInfo;

    /**
     * Takes an Activity rather than a plain Context because the share helper is given that
     * activity.
     */
    public NovelShareView(Activity context) {
        super(context);
        mActivity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.novel_seven_free_share_layout, this, true);

        mCancelBtn = (NovelBdBaseImageView)findViewById(R.id.novel_share_close);
        mCancelBtn.setOnClickListener(this);

        mShareBtn = (NovelBdBaseImageView)findViewById(R.id.novel_share_confirm);
        mShareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Neither branch closes or hides anything; dismissal is left to whatever hosts this view.
        if (v == mShareBtn) {
            StoryShareHelper.shareInfo(mActivity, mShareInfo);
            NovelUbcLogger.sendStat("835", "click", "7days_adopted_popup", "share_confirm");
        } else if (v == mCancelBtn) {
            NovelUbcLogger.sendStat("835", "click", "7days_adopted_popup", "share_cancel");
        }
    }

    /**
     * Expects non-null share info, since its image URL is read at once; a share tap before setData
     * passes null to the share helper.
     */
    public void setData(ShareInfo shareInfo) {

        mShareInfo = shareInfo;

        BaseNovelImageView imageView = (BaseNovelImageView)findViewById(R.id.novel_seven_free_share_img);
        imageView.setImage(mShareInfo.getDlgUrl());
    }

}
