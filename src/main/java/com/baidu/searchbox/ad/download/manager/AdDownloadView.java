/*
 * Drives one ad's app-download button. updateButton picks a round, rectangular or no-button style,
 * builds the matching button view inside the given layout, then creates a fresh download presenter
 * that uses this object as its view. The presenter sends state back through setProgress, setMax
 * and setText. These either redraw the button held by a weak reference or, when there is no
 * button, show deduplicated toasts. Two settings are read once from preferences when the class
 * loads: whether the colorful or the legacy button class is used, and the size threshold that
 * switches progress text between a percentage and megabytes. A nested listener fills the button on
 * success, and one of two log senders, chosen by the bean's log type, records download actions.
 */
package com.baidu.searchbox.ad.download.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.ad.dazzle.tools.DazzleUtils;
import com.baidu.searchbox.ad.dazzle.view.AdDownloadButtonView;
import com.baidu.searchbox.ad.dazzle.view.ColorfulAdDownloadButtonView;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IDownloadPresenterCreator;
import com.baidu.searchbox.ad.download.utils.AdDownloadUtils;
import com.baidu.searchbox.ad.exp.AdPreferenceStore;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.baidu.searchbox.feed.ad.R;

import java.lang.ref.WeakReference;

public class AdDownloadView implements IDownloadView {

    /**
     * Read once when the class is initialised, so a later change to the preference takes effect
     * only in a new process. It selects both the button class that gets built and the progress
     * formatter used in setProgress.
     */
    private static final boolean colorfulEnabled = AdServiceLocator.getAdPreferences().isDownloadPageButtonSwitch();

    private final AdDownloadBean mDownloadBean;
    private final Context mContext;
    private IDownloadPresenter<AdClickInfo> mDownloadPresenter;
    private String currentText;

    /**
     * Opaque white serves as the "no colour set" marker throughout: setBgColor2 refuses it and
     * updateButton replaces it with a resource colour, so an explicit white background is never
     * applied to a button.
     */
    private int bgColor = 0xFFFFFFFF;
    private String buttonStyle;
    private AdClickInfo mDownload;
    /**
     * Weak, so the button lives only as long as its layout keeps it; every reader checks for null
     * and skips the update once the view is gone. It holds null for the no-button style.
     */
    private WeakReference<IDownloadView<View>> buttonRef;

    private final String STYLE_NONE = "0";
    private final String STYLE_ROUND = "1";
    private final String STYLE_RECT = "2";
    /**
     * 30 MiB, i.e. 31,457,280 bytes, used whenever the preference threshold is zero or negative.
     */
    private static final long DEFAULT_SIZE_LIMIT = 30 * 1024 * 1024;
    /**
     * The preference value is in megabytes and is converted to bytes once at class load;
     * multiplying by 1024L keeps the arithmetic in long.
     */
    private static long sizeLimit = AdPreferenceStore.instance.getDownloadButtonShowLengthThreshold() * 1024L * 1024L;

    public AdDownloadView(AdDownloadBean bean,
                          AdClickInfo info) {
        this.mDownloadBean = bean;
        this.mDownload = info;
        // The application context is stored rather than any caller's context, so this object holds
        // no reference to an activity.
        this.mContext = AdServiceLocator.getRuntime().context().getApplicationContext();
    }

    /**
     * 更新按钮
     */
    public void updateButton(RelativeLayout buttonLayout,
                             String style,
                             String btnBgColor) {

        // Without both model objects nothing is built and no presenter is created, so later calls
        // that use the presenter depend on an earlier call getting past this check.
        if (mDownload == null || mDownloadBean == null) {
            return;
        }

        String curStyle = style;
        // A missing layout forces the no-button style, which ensures createButton, and its
        // removeAllViews call on the layout, is only reached with a non-null layout.
        if (buttonLayout == null) {
            curStyle = STYLE_NONE;
        }

        // The per-call colour string wins over the stored bgColor. An unparsable string is
        // swallowed and the stored colour kept: "red" or "#FF0000" parse, while "#GG0000" falls
        // back.
        int btnBgColorInt = bgColor;
        try {
            if (!TextUtils.isEmpty(btnBgColor)) {
                btnBgColorInt = Color.parseColor(btnBgColor);
            }
        } catch (IllegalArgumentException exception) {}

        Resources resources = mContext.getResources();
        // Style values follow "ad_download_type" from the extra JSON: "1" is round, "2" is
        // rectangular, and anything else, such as "0" or "", means no button.
        switch (curStyle) {
            case STYLE_ROUND:
                buttonStyle = STYLE_ROUND;
                float roundTextSize = com.baidu.searchbox.feed.ad.VideoAdInfoPanel.getFloatValue(mContext,
                        R.dimen.default_round_text_size);
                float roundButtonWidth = com.baidu.searchbox.feed.ad.VideoAdInfoPanel.getFloatValue(mContext,
                        R.dimen.default_round_width_size);
                float roundButtonHeight = com.baidu.searchbox.feed.ad.VideoAdInfoPanel.getFloatValue(mContext,
                        R.dimen.default_round_height_size);
                int roundButtonBg = btnBgColorInt;
                // White, the unset marker, falls back to the round button's resource colour.
                if (roundButtonBg == 0xFFFFFFFF) {
                    roundButtonBg = resources.getColor(R.color.ad_download_button_color);
                }
                if (buttonLayout != null) {
                    // The layout's own params are cast to FrameLayout's, so its parent must be a
                    // FrameLayout. The round style lifts it with a 10dp bottom margin, while the
                    // rectangular style resets that margin to 0.
                    FrameLayout.LayoutParams videoBoardParams =
                            (FrameLayout.LayoutParams) buttonLayout.getLayoutParams();
                    videoBoardParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dimens_10dp);
                }

                // Passing opaque white as the last argument makes the button builders skip
                // setFgColor, leaving the button's default foreground.
                IDownloadView<View> roundButton = createButton(buttonLayout, roundButtonBg, true, roundTextSize,
                        roundButtonWidth, roundButtonHeight, "center", 0xFFFFFFFF);
                buttonRef = new WeakReference<>(roundButton);
                break;
            case STYLE_RECT:
                buttonStyle = STYLE_RECT;
                float rectTextSize = com.baidu.searchbox.feed.ad.VideoAdInfoPanel.getFloatValue(mContext,
                        R.dimen.default_rect_text_size);
                float rectButtonWidth = com.baidu.searchbox.feed.ad.VideoAdInfoPanel.getFloatValue(mContext,
                        R.dimen.default_rect_width_size);
                float rectButtonHeight = resources.getDimensionPixelOffset(R.dimen.dimens_44dp);
                int rectButtonBg = btnBgColorInt;
                if (rectButtonBg == 0xFFFFFFFF) {
                    rectButtonBg = resources.getColor(R.color.default_background_color);
                }
                // Unlike the round style, the rectangular style passes an explicit foreground
                // colour taken from resources.
                int buttonFontColor = resources.getColor(R.color.default_foreground_color);

                if (buttonLayout != null) {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) buttonLayout.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                }

                IDownloadView<View> rectButton = createButton(buttonLayout, rectButtonBg, false, rectTextSize,
                        rectButtonWidth, rectButtonHeight, "center", buttonFontColor);
                buttonRef = new WeakReference<>(rectButton);
                break;
            default:
                buttonStyle = STYLE_NONE;
                // A weak reference to null rather than a null field, so readers can call get()
                // without first checking the reference itself.
                buttonRef = new WeakReference<>(null);
                break;
        }

        // Runs on every call, even when the style is unchanged, so each updateButton replaces the
        // presenter.
        rebuildPresenter();
    }

    /**
     * Before replacing it, the old presenter receives resume() then install(), the same pair
     * reset() sends. A visible button gets the Normal presenter type and the no-button style the
     * Common type. The new presenter is bound to mDownload and then sent pause() and cancel(), in
     * that order.
     */
    private void rebuildPresenter() {
        if (mDownloadPresenter != null) {
            mDownloadPresenter.resume();
            mDownloadPresenter.install();
        }
        IDownloadPresenterCreator.PresenterType type;
        switch (buttonStyle) {
            case STYLE_RECT:
            case STYLE_ROUND:
                type = IDownloadPresenterCreator.PresenterType.NormalPresenter;
                break;
            default:
                type = IDownloadPresenterCreator.PresenterType.CommonPresenter;
                break;
        }
        // This object is handed over as the presenter's view, so presenter updates return through
        // setProgress, setMax and setText below; the log sender is chosen from the bean's log
        // type.
        mDownloadPresenter = IDownloadPresenterCreator.Factory.getInstance().createPresenterWithContext(type,
                this,
                createAlsSender(mDownloadBean.logType),
                new DownloadListener2(this),
                mDownloadBean,
                mContext);
        mDownloadPresenter.bindModel(mDownload);
        mDownloadPresenter.pause();
        mDownloadPresenter.cancel();
    }

    private IDownloadView<View> createButton(RelativeLayout buttonLayout,
                                             int backgroundColor,
                                             boolean isCornerRadius,
                                             float sp,
                                             float width,
                                             float height,
                                             String position,
                                             int algFolder) {
        // Clears whatever the layout held, including a button from an earlier updateButton, before
        // one of two builders with identical setup adds the new one that buttonRef will track.
        buttonLayout.removeAllViews();
        IDownloadView<View> downloadView;

        if (colorfulEnabled) {
            downloadView = createColorfulButton(buttonLayout, backgroundColor, isCornerRadius, sp,
                    width, height, position, algFolder);
        } else {
            downloadView = createLegacyButton(buttonLayout, backgroundColor, isCornerRadius, sp,
                    width, height, position, algFolder);
        }

        return downloadView;
    }

    private IDownloadView<View> createLegacyButton(RelativeLayout buttonLayout,
                                                   int backgroundColor,
                                                   boolean isCornerRadius,
                                                   float sp,
                                                   float width,
                                                   float height,
                                                   String position,
                                                   int algFolder) {
        // The view is created with the layout's context so it inflates in that screen, while
        // strings come from the stored application context.
        AdDownloadButtonView downloadButton = new AdDownloadButtonView(buttonLayout.getContext());
        String installText = mContext.getResources().getString(R.string.ad_button_download);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The params object is attached first and then edited by DazzleUtils.addRules; because it
        // is the same object, the positioning rules still reach the button.
        downloadButton.setLayoutParams(params);
        DazzleUtils.setFixedSize(downloadButton, width, height);
        DazzleUtils.addRules(params, position);
        // sp is converted with dp2pxf, i.e. treated as dp, before being set as the text size.
        downloadButton.setTextSize(DeviceUtil.ScreenInfo.dp2pxf(buttonLayout.getContext(), sp))
                .isCornerRadius(isCornerRadius)
                .setTextColor(0xFFFFFFFF)
                .setBgColor(backgroundColor)
                .isShowProgress(true);
        // Skipped when opaque white is passed, which the round style always does.
        if (algFolder != 0xFFFFFFFF) {
            downloadButton.setFgColor(algFolder);
        }
        downloadButton.setText(installText);
        downloadButton.setVisibility(View.VISIBLE);
        // Starts at the model's current display percentage, so a rebuilt button shows an ongoing
        // download's progress instead of zero.
        downloadButton.setProgress(mDownload.extra.getDisplayPercent());
        buttonLayout.addView(downloadButton);
        buttonLayout.setVisibility(View.VISIBLE);
        return downloadButton;
    }

    private IDownloadView<View> createColorfulButton(RelativeLayout buttonLayout,
                                                     int backgroundColor,
                                                     boolean isCornerRadius,
                                                     float sp,
                                                     float width,
                                                     float height,
                                                     String position,
                                                     int algFolder) {
        // Same steps as createLegacyButton, one for one, with the colorful button class; the text
        // difference between the two lives in updateProgress.
        ColorfulAdDownloadButtonView downloadButton = new ColorfulAdDownloadButtonView(buttonLayout.getContext());
        String installText = mContext.getResources().getString(R.string.ad_button_download);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        downloadButton.setLayoutParams(params);
        DazzleUtils.setFixedSize(downloadButton, width, height);
        DazzleUtils.addRules(params, position);
        downloadButton.setTextSize(DeviceUtil.ScreenInfo.dp2pxf(buttonLayout.getContext(), sp))
                .isCornerRadius(isCornerRadius)
                .setTextColor(0xFFFFFFFF)
                .setBgColor(backgroundColor)
                .isShowProgress(true);
        if (algFolder != 0xFFFFFFFF) {
            downloadButton.setFgColor(algFolder);
        }
        downloadButton.setText(installText);
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setProgress(mDownload.extra.getDisplayPercent());
        buttonLayout.addView(downloadButton);
        buttonLayout.setVisibility(View.VISIBLE);
        return downloadButton;
    }

    public void onClick(boolean currentLocked) {
        // Relies on updateButton having created the presenter; the lock flag is passed through
        // unchanged.
        mDownloadPresenter.onClick(currentLocked);
    }

    @Override
    public Object getRealView() {
        // For a visible style this returns the button from the weak reference, or null once it is
        // collected; with no button the object itself acts as the presenter's view.
        switch (buttonStyle) {
            case STYLE_RECT:
            case STYLE_ROUND:
                IDownloadView<View> realView = buttonRef.get();
                return realView != null ? realView : null;
            default:
                return this;
        }
    }

    @Override
    public void setViewTag(Object tag) {
        // The tag is cast to AdClickInfo, so any other type throws ClassCastException; it replaces
        // the model that the next presenter will be bound to.
        mDownload = (AdClickInfo) tag;
    }

    @Override
    public Object getViewTag() {
        return mDownload;
    }

    @Override
    public void setProgress(int progress) {
        // Dispatches on the same class-load flag that chose the button class, so each formatter
        // only drives its own kind of button.
        if (colorfulEnabled) {
            updateProgress(progress);
        } else {
            updateLegacyProgress(progress);
        }
    }

    private void updateLegacyProgress(int progress) {
        // The no-button style has nothing to draw; a collected or GONE button is also skipped
        // silently.
        if (TextUtils.equals(buttonStyle, STYLE_NONE)) {
            return;
        }
        IDownloadView<View> realView = buttonRef.get();
        if (realView == null || realView.getRealView() == null ||
                realView.getRealView().getVisibility() == View.GONE) {
            return;
        }
        // Below max the label uses the downloading format with, e.g., "42%"; at or above max it
        // switches to the install text, which is how setText's install case completes.
        realView.setText(progress < realView.getMax() ?
                String.format(mContext.getResources().getString(R.string.button_downloading), progress + "%") :
                mContext.getResources().getString(R.string.button_install)
        );
        realView.setProgress(progress);
        // postInvalidate can be called from any thread, so progress callbacks do not need to run
        // on the UI thread.
        realView.getRealView().postInvalidate();
    }

    private void updateProgress(int progress) {
        if (TextUtils.equals(buttonStyle, STYLE_NONE)) {
            return;
        }
        IDownloadView<View> realView = buttonRef.get();
        if (realView == null || realView.getRealView() == null ||
                realView.getRealView().getVisibility() == View.GONE) {
            return;
        }
        String text;
        // Example with the default 30 MiB limit: a 50 MiB file shows a percentage, while a 5 MiB
        // file (5,242,880 bytes) at progress 50 shows 2.5 of 5.0 through the size format.
        if (progress < realView.getMax()) {
            // 阈值非正数时使用默认阈值
            long limit = sizeLimit <= 0 ? DEFAULT_SIZE_LIMIT : sizeLimit;
            if (mDownloadBean.contentLength >= limit) {
                    text = String.format(
                            mContext.getResources().getString(R.string.button_downloading), progress + "%"
                    );
            } else {
                // Bytes to MiB, truncated to two decimals; a contentLength of 0 gives 0.0 on both
                // sides of the label.
                float sizeMb = roundTwoDecimals(mDownloadBean.contentLength / (1024 * 1024.0F));
                text = String.format(
                        mContext.getResources().getString(R.string.button_downloading_size),
                        String.valueOf(roundTwoDecimals((progress / 100.0F) * sizeMb)),
                        String.valueOf(sizeMb)
                );
            }
        } else {
            // At or above max, the install text replaces any size or percentage.
            text = mContext.getResources().getString(R.string.button_install);
        }
        realView.setText(text);
        realView.setProgress(progress);
        realView.getRealView().postInvalidate();
    }

    @Override
    public void setMax(int maxProgress) {
        // Ignored without a live button; in that case getMax keeps reporting 100.
        if (TextUtils.equals(buttonStyle, STYLE_NONE)) {
            return;
        }
        IDownloadView<View> realView = buttonRef.get();
        if (realView == null || realView.getRealView() == null) {
            return;
        }
        realView.setMax(maxProgress);
    }

    @Override
    public void onAppStateChange(AdDownloadExtra.STATUS currentStatus) {
 
    }

    @Override
    public void setText(String text) {
        // Expects updateButton to have set buttonStyle.
        switch (buttonStyle) {
            case STYLE_RECT:
            case STYLE_ROUND:
                IDownloadView<View> realView = buttonRef.get();
                if (realView == null || realView.getRealView() == null) {
                    return;
                }
                // Install text is not written directly; it goes through setProgress(getMax()),
                // which fills the bar and sets the install label in one step.
                if (TextUtils.equals(mContext.getResources().getString(R.string.button_install), text)) {
                    setProgress(getMax());
                } else {
                    realView.setText(text);
                    realView.getRealView().postInvalidate();
                }
                break;
            case STYLE_NONE:
            default:
                // Without a button, text becomes a bottom toast: the continue label is shown as
                // the pause message, install text is dropped, and any other text is shown as is.
                Resources resources = mContext.getResources();
                String pauseMsg = resources.getString(R.string.ad_button_pause);
                String resumeMsg = resources.getString(R.string.ad_button_continue);
                String installMsg = resources.getString(R.string.button_install);
                String toast;
                if (TextUtils.equals(text, resumeMsg)) {
                    toast = pauseMsg;
                } else if (TextUtils.equals(text, installMsg)) {
                    return;
                } else {
                    toast = text;
                }
                // Repeating the last toast is suppressed, so two successive pause updates show one
                // toast. The install case returns before currentText changes, so it leaves this
                // check untouched.
                if (TextUtils.equals(currentText, toast)) {
                    return;
                }
                currentText = toast;
                UniversalToast.makeText(AdServiceLocator.getRuntime().context(),
                        currentText).setDuration(2).showToastBottom();
                break;
        }
    }

    public AdDownloadBean getDownloadBean() {
        return mDownloadBean;
    }

    @Override
    public int getMax() {
        IDownloadView<View> realView = buttonRef.get();
        // 100 is the fallback when no button is held, matching the percentage scale updateProgress
        // uses for its size text.
        return realView == null ? 100 : realView.getMax();
    }

    public void setBgColor2(int bgColor) {
        // Opaque white is rejected, so a missing cached colour, which the manager passes as white,
        // leaves the current bgColor in place.
        if (bgColor == 0xFFFFFFFF) {
            return;
        }
        this.bgColor = bgColor;
    }

    /**
     * Only onSuccess reacts, filling the bar to max and so showing the install label; the other
     * callbacks do nothing.
     */
    private static class DownloadListener2 implements IDownloadPresenter.IAdDownloadListener {

        private AdDownloadView owner;

        public DownloadListener2(AdDownloadView owner) {
            this.owner = owner;
        }

        @Override
        public void onStart(Uri id, int reason) {

        }

        @Override
        public void onSuccess(Uri id) {
            owner.setProgress(owner.getMax());
        }

        @Override
        public void onPause(Uri id, int reason) {

        }

        @Override
        public void onStopped(IDownloadListener.STATUS code) {

        }

        @Override
        public void onProgressChanged(Uri id, int progress) {

        }

        @Override
        public void onClicked(AdClickInfo clickInfo) {

        }
    }

    public boolean isValid() {
        // Both the bean and the click model must carry a non-empty URL and a package or ad;
        // resetDownload only resets views that pass this.
        return !TextUtils.isEmpty(this.mDownloadBean.mUrl)
                && this.mDownloadBean.hasPackageOrAd()
                && !TextUtils.isEmpty(this.mDownload.downloadUrl)
                && this.mDownload.hasPackageOrAd();
    }

    public void reset() {
        // Sends the old presenter resume then install, as rebuildPresenter does, and drops it;
        // until updateButton runs again there is no presenter for onClick to use.
        if (mDownloadPresenter != null) {
            mDownloadPresenter.resume();
            mDownloadPresenter.install();
            mDownloadPresenter = null;
        }
    }

    private IDownloadPresenter.IAlsSender createAlsSender(String logType) {
        // Only an exact, case-sensitive "UDP" picks the UDP sender. Any other value picks the
        // default one, including the empty string buildDownloadBean stores when adFlag is absent.
        if (TextUtils.equals(logType, "UDP")) {
            return new UdpAlsSender(this);
        }
        return new DefaultAlsSender(this);
    }

    private float roundTwoDecimals(float f) {
        // Truncates instead of rounding: 1.239 becomes 123 hundredths, i.e. 1.23, and negative
        // values truncate toward zero.
        int tmp =(int)(f * 100);
        return (float)tmp/100;
    }

    private static class UdpAlsSender implements IDownloadPresenter.IAlsSender {
        private AdDownloadView owner;

        private UdpAlsSender(AdDownloadView owner) {
            this.owner = owner;
        }

        @Override
        public void sendALS(String actionValue, String pageValue, AdClickInfo info) {
            // The info argument only serves as a null gate; the action is logged with the caller's
            // page value against the owner's bean.
            if (info == null) {
                return;
            }
            AdDownloadBean downloadBean = owner.getDownloadBean();
            AdDownloadUtils.logDownloadAction(actionValue, pageValue, downloadBean);
        }

    }

    private static class DefaultAlsSender implements IDownloadPresenter.IAlsSender {

        private AdDownloadView owner;

        private DefaultAlsSender(AdDownloadView owner) {
            this.owner = owner;
        }

        @Override
        public void sendALS(String actionValue, String pageValue, AdClickInfo info) {
            // Unlike the UDP sender, pageValue is ignored and the landing-page area is always the
            // one logged.
            if (info == null) {
                return;
            }
            AdDownloadBean downloadBean = owner.getDownloadBean();
            AdDownloadUtils.logDownloadEvent(actionValue, Als.Area.LANDING_PAGE.value, downloadBean);
        }

        private void sendDownloadAls(String typeName,
                                     String areaName,
                                     AdDownloadBean downloadBean) {
            if (downloadBean == null) {
                return;
            }
            if (!downloadBean.isValid()) {
                return;
            }
            Als.AlsBuilder builder = new Als.AlsBuilder();
            builder.setTypeName(typeName);
            builder.setExt1(downloadBean.mPackageName);
            builder.setPageName(downloadBean.pageValue);
            builder.setAreaName(areaName);
            if (downloadBean.adModel != null) {
                builder.setLocateInfo(downloadBean.adModel);
            }
            if (!TextUtils.isEmpty(downloadBean.mExtraParam)) {
                builder.setExtraParam(downloadBean.mExtraParam);
            }
            if (!TextUtils.isEmpty(downloadBean.pageName)) {
                builder.setMenu1(downloadBean.pageName);
            }

            if (downloadBean.contentType != null) {
                builder.setExt5(
                        new StringBuilder(downloadBean.contentType)
                                .append('_')
                                .append(downloadBean.contentLength)
                                .toString());
            }

            Als.sendLog(builder);
        }

    }
}
