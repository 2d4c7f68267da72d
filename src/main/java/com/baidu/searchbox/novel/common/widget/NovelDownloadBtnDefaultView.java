/*
 * Ad action button with two progress bars, one per theme, a description text and an optional icon.
 * setDownloadMode makes it either a detail button labelled 查看详情 or a download button. In download
 * mode with a NovelAdDownloadAbility, the view registers as that ability's state listener, and a
 * click calls the ability's handleClick and then the optional Listener. State callbacks map each
 * download state to a label and a progress value written to both bars, while onNightModeChanged
 * makes only the bar for the current theme visible.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.download.listener.NovelAdDownloadStateChangeListener;

public class NovelDownloadBtnDefaultView extends BaseNovelCustomView implements NovelAdDownloadStateChangeListener {

    /**
     * Both bars always get the same progress, so switching theme shows the same value.
     */
    protected ProgressBar pbProgressBarDay;
    protected ProgressBar pbProgressBarNight;

    private TextView tvDesc;
    private ImageView ivDescIcon;

    /**
     * Optional; called after the download ability has handled a click.
     */
    private Listener listener;
    /**
     * Stored by setDownloadMode so onNightModeChanged can pick the right icon later; both stay
     * false until that call.
     */
    private boolean isDownloadMode = false;

    private boolean showDescIcon = false;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onDownloadBtnClick();
    }

    public NovelDownloadBtnDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {

        return R.layout.novel_view_download_btn_default;
    }

    @Override
    protected void initView() {
        pbProgressBarDay = findViewById(R.id.pb_progress_bar_day);
        pbProgressBarNight = findViewById(R.id.pb_progress_bar_night);
        tvDesc = findViewById(R.id.tv_desc);
        ivDescIcon = findViewById(R.id.iv_desc_icon);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNightModeChanged() {
        boolean isNightMode = isNightMode();

        // Exactly one bar is visible: the day bar in day mode and the night bar in night mode.
        pbProgressBarDay.setVisibility(isNightMode ? GONE : VISIBLE);
        pbProgressBarNight.setVisibility(isNightMode ? VISIBLE : GONE);
        if (tvDesc != null) {
            tvDesc.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);
        }

        // Re-picks the icon only when it is meant to be shown: the download icon in download mode,
        // otherwise the detail icon, each in its night or day variant.
        if(showDescIcon) {
            if (isDownloadMode) {
                if(ivDescIcon != null) {
                    ivDescIcon.setImageResource(isNightMode? R.drawable.novel_ic_video_downlod_btn_icon_night : R.drawable.novel_ic_video_downlod_btn_icon_day);
                }
            } else {
                if(ivDescIcon != null) {
                    ivDescIcon.setImageResource(isNightMode ? R.drawable.novel_ic_video_detail_btn_icon_night : R.drawable.novel_ic_video_detail_btn_icon_day);
                }
            }
        }

    }

    @Override
    protected void initListener() {

        // 设置进度条背景层的颜色
        initBgColor();

    }

    /**
     * Called from initListener, after initView has found the bars; gives the background layer of
     * both bars the same opaque ARGB color 0xff06a7ff. A bar whose background layer cannot be
     * reached is left unchanged.
     */
    public void initBgColor() {
        GradientDrawable dayGradientDrawable = getGradientDrawable(false);
        if (dayGradientDrawable != null) {
            dayGradientDrawable.setColor(0xff06a7ff);
        }

        GradientDrawable nightGradientDrawable = getGradientDrawable(true);
        if (nightGradientDrawable != null) {
            nightGradientDrawable.setColor(0xff06a7ff);
        }
    }

    protected GradientDrawable getGradientDrawable(boolean isNightMode) {
        GradientDrawable gradientDrawable = null;
        try {
            // A missing bar or a drawable that is not a LayerDrawable with a GradientDrawable
            // background throws here; the error is logged and null is returned.
            LayerDrawable layerDrawable = (LayerDrawable) (isNightMode ? pbProgressBarNight : pbProgressBarDay).getProgressDrawable();
            gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }

        return gradientDrawable;
    }

    /**
     * Each call with download mode and an ability calls addListener again and replaces this view's
     * click listener.
     */
    public void setDownloadMode(boolean isDownloadMode, boolean showDescIcon, NovelAdDownloadAbility downloadAbility) {
        this.isDownloadMode = isDownloadMode;
        this.showDescIcon = showDescIcon;

        boolean isNightMode = isNightMode();

        if(showDescIcon) {
            if (isDownloadMode) {
                if(ivDescIcon != null) {
                    ivDescIcon.setImageResource(isNightMode? R.drawable.novel_ic_video_downlod_btn_icon_night : R.drawable.novel_ic_video_downlod_btn_icon_day);
                }
            } else {
                if(ivDescIcon != null) {
                    ivDescIcon.setImageResource(isNightMode ? R.drawable.novel_ic_video_detail_btn_icon_night : R.drawable.novel_ic_video_detail_btn_icon_day);
                }
            }
        }

        // Only detail mode sets the text here; in download mode the text stays as set in the
        // layout until the first state callback.
        if (!isDownloadMode) {
            setDesc("查看详情");
        }

        if (ivDescIcon != null) {
            ivDescIcon.setVisibility(showDescIcon ? VISIBLE : GONE);
        }

        // In download mode with a null ability, no state listener or click handler is installed.
        if (isDownloadMode && downloadAbility != null) {
            downloadAbility.addListener(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadAbility.handleClick();
                    if (listener != null) {
                        listener.onDownloadBtnClick();
                    }
                }
            });
        }
    }

    public void setDownloadProgress(int progress) {
        // 100 is written to the bars as 0; for example, STATE_COMPLETED passes 100 and both bars
        // end up at 0.
        if (progress == 100) {
            progress = 0;
        }
        if (pbProgressBarDay != null) {
            pbProgressBarDay.setProgress(progress);
        }

        if (pbProgressBarNight != null) {
            pbProgressBarNight.setProgress(progress);
        }
    }

    public void setDesc(String desc) {
        if (tvDesc != null) {
            tvDesc.setText(desc);
        }
    }

    @Override
    public void onDownloadStateChanged(StateEnum stateEnum, int progress) {
        // A null state is handled as STATE_NONE, showing 立即下载 with progress 0.
        if (stateEnum == null) {
            stateEnum = StateEnum.STATE_NONE;
        }

        // START and DOWNLOADING show the percentage, for example progress 42 gives "42%"; PAUSE
        // shows 继续下载 and keeps the progress; FAILED shows 重新下载 and resets to 0; COMPLETED shows
        // 立即安装, and INSTALL_FINISH and OPEN_APK show 立即打开, all three passing 100, which
        // setDownloadProgress turns into 0.
        switch (stateEnum) {
            case STATE_NONE:
                tvDesc.setText("立即下载");
                setDownloadProgress(0);
                break;
            case STATE_START:
                tvDesc.setText(progress + "%");
                setDownloadProgress(progress);
                break;
            case STATE_DOWNLOADING:
                tvDesc.setText(progress + "%");
                setDownloadProgress(progress);
                break;
            case STATE_PAUSE:
                tvDesc.setText("继续下载");
                setDownloadProgress(progress);
                break;
            case STATE_FAILED:
                tvDesc.setText("重新下载");
                setDownloadProgress(0);
                break;
            case STATE_COMPLETED:
                tvDesc.setText("立即安装");
                setDownloadProgress(100);
                break;
            case STATE_INSTALL_FINISH:
                tvDesc.setText("立即打开");
                setDownloadProgress(100);
                break;
            case STATE_OPEN_APK:
                tvDesc.setText("立即打开");
                setDownloadProgress(100);
                break;
        }
    }


    /**
     * 实现了 onNightModeChanged
     */
    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }
}
