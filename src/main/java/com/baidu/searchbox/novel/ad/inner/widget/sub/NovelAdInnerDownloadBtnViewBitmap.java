/*
 * A static copy of the download button that inflates the same layout but has no download ability,
 * progress ring, listeners or phase flag. It always shows a fixed label, the initial-phase colors
 * and the pre "none" icon for the current theme. Only the subtitle text can be changed from
 * outside. Its theme handler applies the same color values that initBgColor uses in the
 * interactive button.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novelui.cardview.RelativeCardView;

@SuppressWarnings("PMD")
public class NovelAdInnerDownloadBtnViewBitmap extends BaseNovelCustomView {
    private RelativeCardView innerDetailBtnRootLayout;
    private TextView innerDownloadBtnSubTitle;
    private View innerDownloadBtnDivider;
    private ImageView innerDownloadBtnIcon;
    private TextView innerDownloadBtnDesc;

    /**
     * Does nothing if called before initView has found the subtitle view.
     */
    public void setDownloadBtnSubTitle(String subTitle) {
        if (innerDownloadBtnSubTitle != null) {
            innerDownloadBtnSubTitle.setText(subTitle);
        }
    }

    public NovelAdInnerDownloadBtnViewBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_download_btn;
    }

    /**
     * The progress bar in the shared layout is never looked up, so it keeps whatever state the
     * layout gives it.
     */
    @Override
    protected void initView() {
        innerDetailBtnRootLayout = findViewById(R.id.inner_detail_btn_root_layout);
        innerDownloadBtnSubTitle = findViewById(R.id.inner_download_btn_sub_title);
        innerDownloadBtnDivider = findViewById(R.id.inner_download_btn_divider);
        innerDownloadBtnIcon = findViewById(R.id.inner_download_btn_icon);
        innerDownloadBtnDesc = findViewById(R.id.inner_download_btn_desc);
        if (innerDownloadBtnDesc != null) {
            // The label is set once here, and no other method in this class changes it.
            innerDownloadBtnDesc.setText("立即下载");
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs on theme changes because autoHandleThemeChangeEvent returns true. The label color is
     * the same in both themes, and the icon is always the pre drawable of the "none" state.
     */
    @Override
    protected void onNightModeChanged() {
        boolean isNightMode = isNightMode();
        if (innerDetailBtnRootLayout != null) {
            innerDetailBtnRootLayout.setCardBackgroundColor(
                    isNightMode ? 0x0fffffff : 0x0f000000);
        }
        if (innerDownloadBtnSubTitle != null) {
            innerDownloadBtnSubTitle.setTextColor(
                    isNightMode ? 0xff999999 : 0xd6000000);
        }
        if (innerDownloadBtnDivider != null) {
            innerDownloadBtnDivider.setBackgroundColor(
                    isNightMode ? 0x19ffffff : 0x0f000000);
        }
        if (innerDownloadBtnDesc != null) {
            innerDownloadBtnDesc.setTextColor(0xff06a7ff);
        }
        innerDownloadBtnIcon.setImageResource(isNightMode ?
                R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night
                : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void initListener() {
    }

}
