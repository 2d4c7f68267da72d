/*
 * Inflates the title bar from its ViewStub when first needed and keeps its child views in public
 * fields for the caller to configure. The constructor only looks up the stub, and init does the
 * one-time inflation and lookups, so every public view field stays null until init has run. Only
 * the back arrow and the more button get the passed listener; the other buttons are exposed here
 * without click handling.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.view.VideoToAudioEntranceView;

public class TopTitleBarPanel {
    private final ViewStub mRootPanel;

    public FrameLayout titleBarLayout;
    public VideoToAudioEntranceView audioEntranceView;
    public TextView mVideoTitle;
    public View dlnaBtn;
    public View dlnaLayout;
    public TextView dlnaNewTag;
    public View downloadBtn;
    public View shareBtn;
    public View saveBtn;
    public View moreBtn;

    public TopTitleBarPanel(View view) {
        mRootPanel = view.findViewById(R.id.title_bar_layout);
    }

    public void init(View.OnClickListener listener) {
        // A non-null layout means the stub was already inflated; a second ViewStub.inflate would
        // fail because the stub has left the view hierarchy.
        if (titleBarLayout != null) {
            return;
        }

        titleBarLayout = (FrameLayout) mRootPanel.inflate();
        audioEntranceView = titleBarLayout.findViewById(R.id.view_video_to_audio_entrance);
        View backBtn = titleBarLayout.findViewById(R.id.image_title8_arrow);
        backBtn.setOnClickListener(listener);
        mVideoTitle = titleBarLayout.findViewById(R.id.video_title);
        dlnaLayout = titleBarLayout.findViewById(R.id.imv_dlna_layout);
        dlnaBtn = titleBarLayout.findViewById(R.id.imv_dlna);
        dlnaNewTag = titleBarLayout.findViewById(R.id.imv_dlna_new_tag);
        downloadBtn = titleBarLayout.findViewById(R.id.imv_download);
        shareBtn = titleBarLayout.findViewById(R.id.imv_share);
        saveBtn = titleBarLayout.findViewById(R.id.imv_save);
        moreBtn = titleBarLayout.findViewById(R.id.imv_more);
        moreBtn.setOnClickListener(listener);
    }
}
