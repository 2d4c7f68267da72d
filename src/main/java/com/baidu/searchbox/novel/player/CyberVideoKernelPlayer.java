/*
 * Builds a short-video player on a VideoKernel and, once a context is attached, stacks loading,
 * gesture, tip-host, error, suffix and continue-bar layers over it. The tip host's
 * createComponents adds the control components and stores references to them in the player's
 * inherited fields and in downloadComponent; the player then hides the download button.
 * showMobileNetworkDialog shows a bottom toast instead of a dialog, and only when
 * shouldAllowCellular(0.0F) returns true.
 */
package com.baidu.searchbox.novel.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.novel.player.component.ControlBottomBarComponent;
import com.baidu.searchbox.novel.player.component.ControlShadowComponent;
import com.baidu.searchbox.novel.player.component.MuteBtnComponent;
import com.baidu.searchbox.novel.player.component.ProgressBarComponent;
import com.baidu.searchbox.novel.player.component.TitleBarComponent;
import com.baidu.searchbox.novel.player.component.VideoControlPlayBtn;
import com.baidu.searchbox.novel.player.component.VideoTitleComponent;
import com.baidu.searchbox.novel.player.layer.ContinueBarLayer;
import com.baidu.searchbox.novel.player.layer.ErrorLayer;
import com.baidu.searchbox.novel.player.layer.GestureLayer;
import com.baidu.searchbox.novel.player.layer.LoadingLayer;
import com.baidu.searchbox.novel.player.layer.TipHostLayer;
import com.baidu.searchbox.novel.player.layer.VideoKernel;
import com.baidu.searchbox.videoplayer.ui.R;

public class CyberVideoKernelPlayer extends ShortVideoPlayer {
    /**
     * Kept so the download button can be hidden after the tip host is built; it stays null until
     * createComponents runs.
     */
    private TitleBarComponent downloadComponent;

    public CyberVideoKernelPlayer(String url) {
        super(createKernelLayer(), url);
    }

    public CyberVideoKernelPlayer(VideoKernel videoKernel, String url) {
        super(videoKernel, url);
    }

    public CyberVideoKernelPlayer(Activity activity, String url) {
        super(activity, url);
    }

    /**
     * Names the kernel "CyberVideoKernel" and paints its content view black, so any area that
     * video frames do not cover shows black.
     */
    private static VideoKernel createKernelLayer() {
        VideoKernel videoKernel = new VideoKernel("CyberVideoKernel");
        videoKernel.getContentView().setBackgroundColor(Color.parseColor("#000000"));
        return videoKernel;
    }

    @Override
    protected void onContextAttached(Context context) {
        addLayer(new LoadingLayer());
        addLayer((context instanceof Activity) ? new GestureLayer((Activity) context) : new GestureLayer());

        // An anonymous subclass lets createComponents both add each control component and keep
        // references to them in clarityComponent, progressComponent, bottomBarComponent,
        // muteComponent and downloadComponent.
        layerHub = new TipHostLayer() {

            @Override
            protected void createComponents() {
                addComponent(new ControlShadowComponent());
                clarityComponent = new VideoTitleComponent();
                addComponent(clarityComponent);
                downloadComponent = new TitleBarComponent();
                addComponent(downloadComponent);
                addComponent(new VideoControlPlayBtn());
                progressComponent = new ProgressBarComponent();
                addComponent(progressComponent);
                bottomBarComponent = new ControlBottomBarComponent();
                addComponent(bottomBarComponent);
                muteComponent = new MuteBtnComponent();
                addComponent(muteComponent);
            }
        };
        addLayer(layerHub);

        // downloadComponent is non-null here only if createComponents has already run; otherwise
        // the button keeps its default visibility.
        if (downloadComponent != null) {
            // 隐藏下载按钮
            downloadComponent.setDownloadBtnVisible(false);
        }

        addLayer(new ErrorLayer());

        // The suffix layer, identified by this string key, goes after the error layer and before
        // the continue bar.
        addSuffixLayer("search_suffix_layer");

        addLayer(new ContinueBarLayer());
    }

    @Override
    protected void showMobileNetworkDialog() {
        // When shouldAllowCellular(0.0F) returns false, nothing is shown; otherwise a bottom toast
        // shows the video_net_tip_not_wifi string with a duration value of 5.
        if (shouldAllowCellular(0.0F)) {
            UniversalToast.makeText(getActivity(), getAppContext().getString(R.string.video_net_tip_not_wifi))
                    .setDuration(5).showToastBottom();
        }
    }

    @Override
    public int getPlayerType() {
        return 6;
    }
}
