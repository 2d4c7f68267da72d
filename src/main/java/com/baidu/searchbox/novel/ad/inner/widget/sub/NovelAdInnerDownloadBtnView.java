/*
 * A download button for an in-content ad that listens to a download ability and turns each
 * download state into a label, a progress ring and a status icon. It has two color phases.
 * initBgColor sets the initial phase and clears isChangeAnimFinished. The final phase comes either
 * from onNightModeChanged, which applies it at once, or from startBtnColorChangeAnim, which
 * animates toward it and sets the flag when the background animation ends. The flag picks between
 * the "pre" and final icon drawables and sets the ring color. setDownloadMode must be called
 * before clicks or state updates reach the view.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.download.listener.NovelAdDownloadStateChangeListener;
import com.baidu.searchbox.novel.common.utils.ViewColorChangeAnimUtils;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novelui.cardview.RelativeCardView;

@SuppressWarnings("PMD")
public class NovelAdInnerDownloadBtnView extends BaseNovelCustomView implements NovelAdDownloadStateChangeListener {
    private RelativeCardView innerDetailBtnRootLayout;
    private TextView innerDownloadBtnSubTitle;
    private View innerDownloadBtnDivider;
    private PieProgressBar innerDownloadBtnProgressBar;
    private ImageView innerDownloadBtnIcon;
    private TextView innerDownloadBtnDesc;
    /**
     * False while the button is in its initial color phase. It becomes true when
     * onNightModeChanged runs or when the background color animation finishes, and initBgColor
     * resets it. The icon getters and setDownloadProgress read it.
     */
    private boolean isChangeAnimFinished = false;
    private Listener listener;
    private Callback callback;
    /**
     * Set only by setDownloadMode and may stay null. Both color methods call preCheckDownloadState
     * on it after changing the phase flag.
     */
    private NovelAdDownloadAbility downloadAbility;
    /**
     * The {pre, final} icon pair for the most recent state that shows an icon, chosen by the theme
     * at that moment. It is null until such a state arrives, and the downloading states leave it
     * unchanged.
     */
    private int[] currentDownloadIconArray;

    /**
     * Used as the duration argument for every animation started by startBtnColorChangeAnim.
     */
    private static final int COLOR_CHANGE_ANIM_DURATION = 1000;

    /**
     * Each array is ordered {from, to}: index 0 is the pre drawable for the initial phase and
     * index 1 is the final drawable. startBtnColorChangeAnim reads exactly these two slots.
     */
    private int[] noneIconResIdFromToDay = new int[]{
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_day
    };
    private int[] noneIconResIdFromToNight = new int[]{
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_night
    };
    private int[] installIconResIdFromToDay = new int[]{
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_day
    };
    private int[] installIconResIdFromToNight = new int[]{
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_night
    };
    private int[] openIconResIdFromToDay = new int[]{
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_day
    };
    private int[] openIconResIdFromToNight = new int[]{
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_night
    };

    /**
     * onDownloadBtnClick fires after downloadAbility.handleClick has run. onSubTitleClick is wired
     * only when the ability has a download entity.
     */
    public interface Listener {
        void onDownloadBtnClick();
        void onSubTitleClick();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Invoked first in onNightModeChanged, before any colors change.
     */
    public interface Callback {
        void onNightModeChanged();
    }

    public NovelAdInnerDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_download_btn;
    }

    @Override
    protected void initView() {
        innerDetailBtnRootLayout = findViewById(R.id.inner_detail_btn_root_layout);
        innerDownloadBtnSubTitle = findViewById(R.id.inner_download_btn_sub_title);
        innerDownloadBtnDivider = findViewById(R.id.inner_download_btn_divider);
        innerDownloadBtnProgressBar = findViewById(R.id.inner_download_btn_progress_bar);
        innerDownloadBtnIcon = findViewById(R.id.inner_download_btn_icon);
        innerDownloadBtnDesc = findViewById(R.id.inner_download_btn_desc);
    }

    @Override
    protected void initData() {
    }

    /**
     * Applies the final-phase colors without animation. The root background gets the same value in
     * both themes, while the subtitle, divider and label colors depend on the theme.
     */
    @Override
    protected void onNightModeChanged() {
        if (callback != null) {
            callback.onNightModeChanged();
        }
        // Set before preCheckDownloadState so any state refresh it triggers picks the final icons
        // and the final ring color.
        isChangeAnimFinished = true;
        boolean isNightMode = isNightMode();
        if (innerDetailBtnRootLayout != null) {
            innerDetailBtnRootLayout.setCardBackgroundColor(0xff06a7ff);
        }
        if (innerDownloadBtnSubTitle != null) {
            innerDownloadBtnSubTitle.setTextColor(
                    isNightMode ? 0x7fffffff : 0xd6ffffff);
        }
        if (innerDownloadBtnDivider != null) {
            innerDownloadBtnDivider.setBackgroundColor(
                    isNightMode ? 0x19ffffff : 0x33ffffff);
        }
        if (downloadAbility != null) {
            downloadAbility.preCheckDownloadState();
        }
        if (innerDownloadBtnDesc != null) {
            innerDownloadBtnDesc.setTextColor(
                    isNightMode ? 0x7fffffff : 0xffffffff);
        }
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    /**
     * Returning false means construction leaves the colors to initListener, which sets the initial
     * phase through initBgColor.
     */
    @Override
    protected boolean needOnNightModeChangedWhenInit() {
        return false;
    }

    /**
     * Despite its name, this method only applies the initial-phase colors.
     */
    @Override
    protected void initListener() {
        initBgColor();
    }

    /**
     * Maps a download state onto the label, ring and icon. Most states hide the ring and show an
     * icon, while START and DOWNLOADING do the reverse. For example, STATE_COMPLETED in day mode
     * with the flag false hides the ring, shows install_pre_day and stores
     * installIconResIdFromToDay for a later cross-fade.
     */
    @Override
    public void onDownloadStateChanged(NovelAdDownloadStateChangeListener.StateEnum state, int progress) {
        // A null state is treated as STATE_NONE, so the button falls back to the initial download
        // label and icon.
        if (state == null) {
            state = NovelAdDownloadStateChangeListener.StateEnum.STATE_NONE;
        }
        switch (state) {
            case STATE_NONE:
                if (innerDownloadBtnDesc != null) {
                    innerDownloadBtnDesc.setText("立即下载");
                }
                setDownloadProgress(false, 0);
                setDownloadIcon(true, getDownloadNoneIconResId());
                // Stores the pair for the current theme. A later theme switch without a new state
                // callback keeps this older pair.
                currentDownloadIconArray = isNightMode() ? noneIconResIdFromToNight : noneIconResIdFromToDay;
                break;
            case STATE_START:
            case STATE_DOWNLOADING:
                if (innerDownloadBtnDesc != null) {
                    innerDownloadBtnDesc.setText("正在下载");
                }
                setDownloadProgress(true, progress);
                // Passing 0 hides the icon but keeps its previous image.
                setDownloadIcon(false, 0);
                break;
            case STATE_PAUSE:
                if (innerDownloadBtnDesc != null) {
                    innerDownloadBtnDesc.setText("继续下载");
                }
                // The progress value is passed, but visible=false only hides the ring, so the
                // value is not applied.
                setDownloadProgress(false, progress);
                setDownloadIcon(true, getDownloadNoneIconResId());
                currentDownloadIconArray = isNightMode() ? noneIconResIdFromToNight : noneIconResIdFromToDay;
                break;
            case STATE_FAILED:
                if (innerDownloadBtnDesc != null) {
                    innerDownloadBtnDesc.setText("重新下载");
                }
                setDownloadProgress(false, 0);
                setDownloadIcon(true, getDownloadNoneIconResId());
                currentDownloadIconArray = isNightMode() ? noneIconResIdFromToNight : noneIconResIdFromToDay;
                break;
            case STATE_COMPLETED:
                if (innerDownloadBtnDesc != null) {
                    innerDownloadBtnDesc.setText("立即安装");
                }
                // The ring is hidden, so the 100 has no visible effect here.
                setDownloadProgress(false, 100);
                setDownloadIcon(true, getDownloadInstallIconResId());
                currentDownloadIconArray = isNightMode() ? installIconResIdFromToNight : installIconResIdFromToDay;
                break;
            case STATE_INSTALL_FINISH:
                if (innerDownloadBtnDesc != null) {
                    innerDownloadBtnDesc.setText("立即打开");
                }
                setDownloadProgress(false, 100);
                setDownloadIcon(true, getDownloadOpenIconResId());
                currentDownloadIconArray = isNightMode() ? openIconResIdFromToNight : openIconResIdFromToDay;
                break;
            case STATE_OPEN_APK:
                if (innerDownloadBtnDesc != null) {
                    innerDownloadBtnDesc.setText("立即打开");
                }
                setDownloadProgress(false, 100);
                setDownloadIcon(true, getDownloadOpenIconResId());
                currentDownloadIconArray = isNightMode() ? openIconResIdFromToNight : openIconResIdFromToDay;
                break;
            default:
                break;
        }
    }

    /**
     * Stores the ability and, when it has a download entity, shows the entity description as the
     * subtitle and makes it clickable. A non-null ability also registers this view for state
     * changes and makes the whole view a click target. A null ability clears the field but leaves
     * any earlier click listeners in place.
     */
    public void setDownloadMode(final NovelAdDownloadAbility downloadAbility) {
        this.downloadAbility = downloadAbility;
        if (innerDownloadBtnSubTitle != null
                && downloadAbility != null
                && downloadAbility.getDownloadEntity() != null) {
            innerDownloadBtnSubTitle.setText(downloadAbility.getDownloadEntity().getDesc());
            innerDownloadBtnSubTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSubTitleClick();
                }
            });
        }
        if (downloadAbility != null) {
            downloadAbility.addListener(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ability handles the click before the external listener is told.
                    downloadAbility.handleClick();
                    if (listener != null) listener.onDownloadBtnClick();
                }
            });
        }
    }

    /**
     * While visible, the ring color depends on the phase. Before the animation finishes it uses a
     * single value in both themes, and afterwards it uses a theme value. For example, progress 40
     * in the initial phase calls setProgress(40, 0, 0xff06a7ff).
     */
    public void setDownloadProgress(boolean visible, int progress) {
        boolean isNightMode = isNightMode();
        if (innerDownloadBtnProgressBar != null) {
            if (visible) {
                innerDownloadBtnProgressBar.setProgress(progress, 0,
                        isChangeAnimFinished ? (isNightMode ? 0x7fffffff : 0xffffffff) : 0xff06a7ff);
                innerDownloadBtnProgressBar.setVisibility(VISIBLE);
            } else {
                innerDownloadBtnProgressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * A resource id of 0 means "keep the current image". When hiding, a non-zero id is still
     * applied so the icon is ready when shown again.
     */
    private void setDownloadIcon(boolean visible, int statusIconResId) {
        if (innerDownloadBtnIcon != null) {
            if (visible) {
                if (statusIconResId != 0) {
                    this.innerDownloadBtnIcon.setImageResource(statusIconResId);
                }
                innerDownloadBtnIcon.setVisibility(VISIBLE);
            } else {
                innerDownloadBtnIcon.setVisibility(GONE);
                if (statusIconResId != 0) {
                    this.innerDownloadBtnIcon.setImageResource(statusIconResId);
                }
            }
        }
    }

    /**
     * Restores the initial-phase colors, which are also the start values of
     * startBtnColorChangeAnim. It clears the flag and then asks the ability to re-check its state
     * so the icons return to their pre drawables.
     */
    public void initBgColor() {
        boolean isNightMode = isNightMode();
        if (innerDetailBtnRootLayout != null) {
            innerDetailBtnRootLayout.setCardBackgroundColor(isNightMode ? 0x0fffffff : 0x0f000000);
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
        // Cleared before preCheckDownloadState so the refreshed icons are the pre drawables.
        isChangeAnimFinished = false;
        if (downloadAbility != null) {
            downloadAbility.preCheckDownloadState();
        }
    }

    /**
     * Animates each element from its initBgColor value to its onNightModeChanged value. Only the
     * root background animation sets the flag when it ends, so state updates during the animation
     * still use the pre icons and the initial ring color. Any exception is logged and swallowed,
     * which leaves the colors partly changed.
     */
    public void startBtnColorChangeAnim() {
        boolean isNightMode = isNightMode();
        try {
            ViewColorChangeAnimUtils.startViewBgColorChangeAnim(innerDetailBtnRootLayout,
                    isNightMode ? 0x0fffffff : 0x0f000000, 0xff06a7ff, COLOR_CHANGE_ANIM_DURATION, new ViewColorChangeAnimUtils.Listener() {
                        @Override
                        public void onAnimFinished() {
                            isChangeAnimFinished = true;
                        }
                    });
            ViewColorChangeAnimUtils.startTextColorChangeAnim(innerDownloadBtnSubTitle,
                    isNightMode ? 0xff999999 : 0xd6000000, isNightMode ? 0x7fffffff : 0xd6ffffff, COLOR_CHANGE_ANIM_DURATION);
            ViewColorChangeAnimUtils.startViewBgColorChangeAnim(innerDownloadBtnDivider,
                    isNightMode ? 0x19ffffff : 0x0f000000, isNightMode ? 0x19ffffff : 0x33ffffff, COLOR_CHANGE_ANIM_DURATION, null);
            ViewColorChangeAnimUtils.startTextColorChangeAnim(innerDownloadBtnDesc,
                    0xff06a7ff, isNightMode ? 0x7fffffff : 0xffffffff, COLOR_CHANGE_ANIM_DURATION);
            // Skipped while no icon-bearing state has been received. In that case the icon is not
            // animated.
            if (currentDownloadIconArray != null && currentDownloadIconArray.length == 2) {
                ViewColorChangeAnimUtils.startImageViewChangeAnim(innerDownloadBtnIcon,
                        currentDownloadIconArray[0], currentDownloadIconArray[1], COLOR_CHANGE_ANIM_DURATION);
            }
            // Hides the ring after the animation starts; the next downloading callback shows it
            // again if a download is running.
            setDownloadProgress(false, 0);
        } catch (Exception e) {
            // Errors are only logged, so callers never see a failure.
            NovelLog.e(e.toString());
        }
    }

    /**
     * Chooses the final or pre drawable by the flag, then by the theme. For example, with the flag
     * false in night mode it returns none_pre_night.
     */
    private int getDownloadNoneIconResId() {
        boolean isNightMode = isNightMode();
        if (isChangeAnimFinished) {
            return isNightMode ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_night :
                    R.drawable.novel_ic_ad_inner_download_btn_icon_none_day;
        }
        return isNightMode ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day;
    }

    /**
     * Same selection as the none icon, using the install drawables.
     */
    private int getDownloadInstallIconResId() {
        boolean isNightMode = isNightMode();
        if (isChangeAnimFinished) {
            return isNightMode ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_night :
                    R.drawable.novel_ic_ad_inner_download_btn_icon_install_day;
        }
        return isNightMode ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_day;
    }

    /**
     * Same selection, using the open drawables, which are shared by STATE_INSTALL_FINISH and
     * STATE_OPEN_APK.
     */
    private int getDownloadOpenIconResId() {
        boolean isNightMode = isNightMode();
        if (isChangeAnimFinished) {
            return isNightMode ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_night :
                    R.drawable.novel_ic_ad_inner_download_btn_icon_open_day;
        }
        return isNightMode ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_day;
    }

}
