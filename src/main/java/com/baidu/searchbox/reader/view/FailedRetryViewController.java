/*
 * Manages one full-size overlay that holds the reader's error-page buttons: a retry button, a site
 * change and site report pair, and a sub-region button. The overlay is inflated once in the
 * constructor and added hidden to the parent view. Each public show method positions its buttons
 * by left and bottom margins, attaches the caller's click listener, hides the other groups and
 * makes the overlay visible, while hideAll hides everything again. A set of error-code and region
 * keys remembers which failures were reported, so the report button comes back disabled with its
 * success text when the same pair is shown again.
 */
package com.baidu.searchbox.reader.view;

import app.common.util.helper.NetworkStateHelper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.reader.statistic.StatisticManager;

import java.util.HashSet;
import java.util.Set;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class FailedRetryViewController {
    public static final String TAG = "FailedRetryViewController";
    public static final boolean DEBUG = false;

    /**
     * Overlay that fills the parent. Every show method except showFailedSiteChangeButton and
     * showFailedSiteReportButton makes it visible and hideAll hides it, while the single-group
     * hide methods touch only buttons.
     */
    private RelativeLayout rootLayout;

    private Context context;
    private ViewGroup parentView;
    /**
     * Read once in the constructor; when it is null, no show-page statistic event is sent.
     */
    private StatisticListener statisticListener;

    /**
     * Container of the site change button; its label is the separate siteChangeButtonText, which
     * is themed on its own.
     */
    private View siteChangeButton;
    private TextView siteChangeButtonText;
    private TextView siteReportButton;
    private TextView failedDataButton;
    private TextView subRegionButton;

    /**
     * Holds a key from buildReportKey for each pair passed to sendReport. Entries are never
     * removed, so a pair stays reported for the lifetime of this controller.
     */
    private Set<String> reportedKeys;

    public FailedRetryViewController(Context context, ViewGroup parentView){
        this.context = context;
        this.statisticListener = StatisticManager.getInstance().getListener();
        this.parentView = parentView;
        this.reportedKeys = new HashSet<>();
        // Must run after parentView is assigned, because it attaches the overlay there.
        inflateViews();
    }

    private void inflateViews(){
        // The null guard keeps a second call from inflating and attaching another overlay.
        if (rootLayout == null){
            rootLayout = new RelativeLayout(context);
            // These params stay on rootLayout, so the plain addView below attaches it at full size
            // in the parent.
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // attachToRoot is true, so the inflated buttons become children of rootLayout and are
            // looked up through it.
            LayoutInflater.from(context).inflate(R.layout.bdreader_main_failed_retry, rootLayout, true);
            siteChangeButton = rootLayout.findViewById(R.id.bdreader_failed_site_change_button);
            siteChangeButtonText = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_change_button_text);
            siteReportButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_report_button);
            siteChangeButtonText.setText(context.getResources().getString(R.string.bdreader_failed_site_change_button_text));
            siteReportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_text));

            failedDataButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_retry_button);
            subRegionButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_sub_region_button);
            // Starts hidden; nothing is visible until a show method runs.
            rootLayout.setVisibility(View.GONE);
            parentView.addView(rootLayout);
        }
    }

    public void hideAll(){
        hideFailedDataButton();
        hideFailedSiteButton();
        hideFailedSubRegionButton();
        rootLayout.setVisibility(View.GONE);
    }

    public void hideFailedDataButton(){
        if (failedDataButton != null){
            failedDataButton.setVisibility(View.GONE);
        }
    }

    /**
     * The change and report buttons are hidden together as one group.
     */
    public void hideFailedSiteButton(){
        if (siteChangeButton != null){
            siteChangeButton.setVisibility(View.GONE);
        }
        if (siteReportButton != null){
            siteReportButton.setVisibility(View.GONE);
        }
    }

    public void hideFailedSubRegionButton(){
        if (subRegionButton != null){
            subRegionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the code and region with an underscore. Error 404 in region "east" gives "404_east"; a
     * null region appends the text "null", giving "404_null".
     */
    private static String buildReportKey(int errorCode, String siteRegion) {
        StringBuilder builder = new StringBuilder();
        builder.append(errorCode).append("_").append(siteRegion);
        return builder.toString();
    }

    /**
     * The report goes to the manager callback only when the callback, the app instance, a BookInfo
     * built from the app's Book and a Chapter are all present; otherwise nothing is sent.
     */
    public void sendReport(int errorCode, String siteRegion){
        ReaderManagerCallback callback = ReaderManager.getInstance(context).getReaderManagerCallback();
        if (callback != null){
            FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
            if (app != null){
                Book book = app.A();
                BookInfo bookInfo = null;
                if (book != null){
                    bookInfo = book.createBookInfo();
                }
                Chapter chapter = app.L();
                if (bookInfo != null && chapter != null){
                    callback.onSendErrorReport(bookInfo, chapter);
                }
            }
        }
        // The pair is recorded even when no report was sent above, and the button is refreshed at
        // once so it switches to its disabled success state.
        reportedKeys.add(buildReportKey(errorCode, siteRegion));
        updateReportButtonText(errorCode, siteRegion);
    }

    /**
     * Looks the pair up in reportedKeys. A reported pair disables the button and shows the success
     * text; any other pair re-enables it with the normal text, so moving to a different error
     * resets the button.
     */
    private void updateReportButtonText(int errorCode, String siteRegion){
        String key = buildReportKey(errorCode, siteRegion);
        boolean reported = reportedKeys.contains(key);
        if (reported){
            siteReportButton.setEnabled(false);
            siteReportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_success_text));
        } else {
            siteReportButton.setEnabled(true);
            siteReportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_text));
        }
    }

    /**
     * The width is in pixels. The retry button takes it through TextView.setWidth, while the site
     * change container, a plain View, takes it through its layout params.
     */
    public void setFailedButtonWidth(int width){
        if (failedDataButton != null) {
            failedDataButton.setWidth(width);
        }
        if (siteChangeButton != null){
            ViewGroup.LayoutParams layoutParams = siteChangeButton.getLayoutParams();
            layoutParams.width = width;
            siteChangeButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Delegates to the four-argument version, passing the reload string resource as the title.
     */
    public void showFailedDataButton(int marginLeft, int marginBottom, View.OnClickListener listener) {
        String buttonTitle = context.getResources().getString(R.string.bdreader_emptyview_reload);
        showFailedDataButton(buttonTitle, marginLeft, marginBottom, listener);
    }
    public void showFailedDataButton(String buttonTitle, int marginLeft, int marginBottom, View.OnClickListener listener){
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        // The button is placed and shown only when the app instance exists. The statistic event,
        // the hiding of the other groups and the overlay display still happen otherwise.
        if (failedDataButton != null && app != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) failedDataButton.getLayoutParams();
            // Only the left and bottom margins are set and the top and right are zeroed, so the
            // position comes from the layout's alignment plus these offsets.
            lp.setMargins(marginLeft, 0, 0, marginBottom);
            failedDataButton.setLayoutParams(lp);
            failedDataButton.setOnClickListener(listener);
            failedDataButton.setVisibility(View.VISIBLE);
        }
        if (statisticListener != null){
            statisticListener.onStatisticEvent(StatisticEvent.EVENT_SHOW_ERROR_PAGE);
        }
        // Leaves the retry button as the only visible group.
        hideFailedSiteButton();
        hideFailedSubRegionButton();
        rootLayout.setVisibility(View.VISIBLE);
        // hideSoftInput needs a window token, which only an Activity context supplies here through
        // its decor view; other contexts skip the call.
        if (context instanceof Activity){
            NetworkStateHelper.hideSoftInput(context,
                    ((Activity)context).getWindow().getDecorView().getWindowToken());
        }
    }

    /**
     * Order matters: showFailedDataButton hides the sub-region button, so it must run first, and
     * the sub-region button is shown afterwards.
     */
    public void showFailedIntroduceButton(String buttonTitle, int marginLeft, int marginBottom,
            View.OnClickListener listener, String regionButtonTitle, int regionMarginLeft, int regionMarginBottom,
            View.OnClickListener rlistener) {
        showFailedDataButton(buttonTitle, marginLeft, marginBottom, listener);
        showFailedSubRegionButton(regionButtonTitle, regionMarginLeft, regionMarginBottom, rlistener);
    }

    /**
     * Also hides the site buttons, but leaves the retry button from the preceding call untouched.
     */
    private void showFailedSubRegionButton(String buttonTitle, int marginLeft, int marginBottom,
            View.OnClickListener listener) {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (subRegionButton != null && app != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) subRegionButton.getLayoutParams();
            lp.setMargins(marginLeft, 0, 0, marginBottom);
            subRegionButton.setLayoutParams(lp);
            subRegionButton.setOnClickListener(listener);
            subRegionButton.setVisibility(View.VISIBLE);
        }
        hideFailedSiteButton();
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the change and report buttons, each with its own margins and listener. errorCode and
     * siteRegion only decide whether the report button appears as already reported.
     */
    public void showFailedSiteButton(int errorCode, String siteRegion, int changeMarginLeft, int changeMarginBottom,
            View.OnClickListener changeListener,
            int reportMarginLeft, int reportMarginBottom, View.OnClickListener reportListener){
        showFailedSiteChangeButton(changeMarginLeft, changeMarginBottom, changeListener);
        showFailedSiteReportButton(errorCode, siteRegion, reportMarginLeft, reportMarginBottom, reportListener);

        if (statisticListener != null){
            statisticListener.onStatisticEvent(StatisticEvent.EVENT_SHOW_ERROR_PAGE);
        }
        // The other groups are hidden only after the site buttons are set up, and then the overlay
        // is revealed.
        hideFailedDataButton();
        hideFailedSubRegionButton();
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does not change the overlay's visibility, so when called alone it shows nothing unless the
     * overlay is already visible.
     */
    public void showFailedSiteChangeButton(int marginLeft, int marginBottom,
            View.OnClickListener changeListener) {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (siteChangeButton != null && siteChangeButtonText != null && app != null) {
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) siteChangeButton.getLayoutParams();
            lp.setMargins(marginLeft, 0, 0, marginBottom);
            siteChangeButton.setLayoutParams(lp);
            siteChangeButton.setOnClickListener(changeListener);

            // The literal is on the left, so a null from app.F() falls into the light branch.
            if ("defaultDark".equals(app.F())) {
                siteChangeButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
                siteChangeButtonText.setTextColor(context.getResources().getColor(R.color.FFA6DA4));
            } else {
                siteChangeButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
                siteChangeButtonText.setTextColor(context.getResources().getColor(R.color.FF06A7FF));
            }
            siteChangeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown only when the ReaderManager asks for it; otherwise the report button is hidden. Like
     * the change button, it does not make the overlay visible by itself.
     */
    public void showFailedSiteReportButton(int errorCode, String siteRegion, int marginLeft, int marginBottom,
            View.OnClickListener reportListener) {
        ReaderManager ret = ReaderManager.getInstance(context);
        if (ret.needShowSendReportWidthFailedPage()){
            FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
            if (siteReportButton != null && app != null) {
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) siteReportButton.getLayoutParams();
                lp.setMargins(marginLeft, 0, 0, marginBottom);
                siteReportButton.setLayoutParams(lp);
                siteReportButton.setOnClickListener(reportListener);

                if ("defaultDark".equals(app.F())) {
                    siteReportButton
                            .setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
                    siteReportButton.setTextColor(context.getResources().getColor(R.color.FFA6DA4));
                } else {
                    siteReportButton
                            .setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
                    siteReportButton.setTextColor(context.getResources().getColor(R.color.FF06A7FF));
                }
                // Refreshed before the button becomes visible, so the label matches whether this
                // error and region were already reported.
                updateReportButtonText(errorCode, siteRegion);
                siteReportButton.setVisibility(View.VISIBLE);
            }
        } else {
            siteReportButton.setVisibility(View.GONE);
        }
    }
}
