package com.baidu.netdisk.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.utils.DateUtils;
import com.baidu.share.ShareData;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The share panel of the selected cloud files: shows the option's share targets, the link's
 * validity and extraction code (set through ShareLinkPeriodDialog and SharePasswordSettingDialog),
 * creates the link through the share service and shows it, copied, or hands it to another app.
 */
public class FileShareController implements IFileShareController {

    // The keys ShareLinkPeriodDialog and SharePasswordSettingDialog remember the user's choice under.
    private static final String PERIOD_MODE_KEY = "share_period_mode_key";
    private static final String PERIOD_CUSTOM_KEY = "share_period_custom_key";
    private static final String PASSWORD_MODE_KEY = "key_share_password_setting_mode";
    private static final String PASSWORD_NUMBER_KEY = "key_share_password_number";

    private static final long ONE_DAY_MILLIS = 86400000L;

    private final Activity mActivity;
    private final ShareOption mOption;
    private final Handler mHandler;

    /** Days the link stays valid, 0 for ever. */
    private int mPeriod;

    /** The link's extraction code, null for a public link. */
    private String mPassword;

    /** Times the link can be viewed, 0 for no limit (a limited-view share, ShareCommonApi). */
    private final int mVisitCount;

    private int mRequestedType = ShareOption.SHARE_COPY_LINK;

    private Dialog mDialog;
    private TextView mPeriodView;
    private TextView mPasswordView;
    private TextView mLinkView;

    public FileShareController(Activity activity, ShareOption option, Handler handler) {
        this(activity, option, handler, 0);
    }

    public FileShareController(Activity activity, ShareOption option, Handler handler, int visitCount) {
        mActivity = activity;
        mVisitCount = visitCount;
        mOption = option;
        mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
        AppConfig4 config = AppConfig4.getInstance();
        mPeriod = option.mNeedPeriod ? periodOf(config.getInt(PERIOD_MODE_KEY, 4), config.getString(PERIOD_CUSTOM_KEY, "")) : 0;
        mPassword = option.mNeedPassword ? savedPassword() : null;
    }

    /**
     * A pcode of 0 asks for a public link, any other value for one with an extraction code.
     */
    @Override
    public void setShareOption(int period, int pcode) {
        mPeriod = period;
        mPassword = pcode == 0 ? null : (mPassword != null ? mPassword : savedPassword());
        showSettings();
    }

    @Override
    public void onShareRequested(Context context, boolean needToast) {
        ArrayList<String> paths = new ArrayList<>();
        if (mOption.mSelectList != null) {
            for (CloudFile file : mOption.mSelectList) {
                paths.add(file.getFilePath());
            }
        }
        ShareServiceHelper.shareBySecret(context, new ShareResultReceiver(this, mHandler, needToast),
                new ShareData(paths, mPeriod, mPassword, 0, 0, mOption.mPlatformFlag, 0, 0, mVisitCount, false, null, false));
    }

    @Override
    public void onResume(Activity activity, boolean refresh) {
        if (refresh && mDialog != null && mDialog.isShowing()) {
            showSettings();
        }
    }

    /**
     * The panel starts no screen for a result, so there is nothing to hand on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Lays the open panel out again, e.g. after the screen turned.
     */
    @Override
    public void refreshShareDialog(int extractionCode) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            showShareDialog();
        }
    }

    @Override
    public void setPeriod(int period) {
        mPeriod = period;
        showSettings();
    }

    @Override
    public void showShareDialog() {
        Dialog dialog = new Dialog(mActivity, R.style.BaiduNetDiskDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(mActivity).inflate(R.layout.share_panel_dialog, null);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView title = root.findViewById(R.id.share_panel_title);
        if (mOption.mHideTitle) {
            title.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mOption.mTitlePrompt)) {
            title.setText(mOption.mTitlePrompt);
        }
        boolean columns = mOption.mType == ShareOption.TYPE_COLUMNS;
        addItems(root.findViewById(R.id.share_panel_line1), columns ? mOption.mTypeItems : mOption.mLine1Items);
        addItems(root.findViewById(R.id.share_panel_line2), columns ? null : mOption.mLine2Items);

        mPeriodView = root.findViewById(R.id.share_panel_period);
        mPeriodView.setVisibility(mOption.mNeedPeriod ? View.VISIBLE : View.GONE);
        mPeriodView.setOnClickListener(v -> choosePeriod());
        mPasswordView = root.findViewById(R.id.share_panel_password);
        mPasswordView.setVisibility(mOption.mNeedPassword ? View.VISIBLE : View.GONE);
        mPasswordView.setOnClickListener(v -> choosePassword());
        mLinkView = root.findViewById(R.id.share_panel_link);
        root.findViewById(R.id.share_panel_cancel).setOnClickListener(v -> dialog.dismiss());
        showSettings();
        mDialog = dialog;
        dialog.show();
    }

    /**
     * Shows the link's text in the panel and copies it.
     */
    @Override
    public void onShareCodeReady(String shareContent) {
        if (mLinkView != null) {
            mLinkView.setText(shareContent);
            mLinkView.setVisibility(View.VISIBLE);
        }
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, shareContent));
        }
    }

    private void addItems(LinearLayout line, List<TypeItem> items) {
        if (items == null || items.isEmpty()) {
            line.setVisibility(View.GONE);
            return;
        }
        for (TypeItem item : items) {
            TextView view = new TextView(mActivity);
            view.setText(item.mTitle);
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.mIconResId, 0, 0);
            int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.share_panel_item_padding);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(v -> {
                mRequestedType = item.mType;
                onShareRequested(mActivity, true);
            });
            line.addView(view);
        }
    }

    private void choosePeriod() {
        ShareLinkPeriodDialog dialog = new ShareLinkPeriodDialog(mActivity, true);
        dialog.setRefreshListener((mode, time) -> setPeriod(periodOf(mode, time)));
        dialog.show();
    }

    private void choosePassword() {
        SharePasswordSettingDialog dialog = new SharePasswordSettingDialog(mActivity);
        dialog.setRefreshListener(password -> {
            mPassword = password;
            showSettings();
        });
        dialog.show();
    }

    private void showSettings() {
        if (mPeriodView != null) {
            mPeriodView.setText(mPeriod == 0 ? mActivity.getString(R.string.share_panel_period_forever)
                    : mActivity.getString(R.string.share_panel_period_days, mPeriod));
        }
        if (mPasswordView != null) {
            mPasswordView.setText(mPassword == null ? mActivity.getString(R.string.share_panel_no_password)
                    : mActivity.getString(R.string.share_panel_password, mPassword));
        }
    }

    private void onLinkCreated(String link, String password, boolean needToast) {
        String content = TextUtils.isEmpty(password) ? link
                : mActivity.getString(R.string.share_panel_link_with_password, link, password);
        onShareCodeReady(content);
        if (mRequestedType == ShareOption.SHARE_COPY_LINK) {
            if (needToast) {
                Toast.makeText(mActivity, R.string.share_panel_link_copied, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
        mActivity.startActivity(Intent.createChooser(send, mActivity.getString(R.string.share_panel_title)));
    }

    private void onShareFailed(Bundle data) {
        String message = data == null ? null : data.getString("com.torsavio.server_alert_message");
        if (TextUtils.isEmpty(message)) {
            message = mActivity.getString(R.string.share_panel_link_failed);
        }
        if (mLinkView != null) {
            mLinkView.setText(message);
            mLinkView.setVisibility(View.VISIBLE);
        }
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The days a mode of ShareLinkPeriodDialog stands for: for ever, 7, 14 or 30 days, or up to
     * the custom date.
     */
    private static int periodOf(int mode, String customTime) {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 7;
            case 3:
                return 14;
            case 2:
                Date until = TextUtils.isEmpty(customTime) ? null : DateUtils.stringToDate(customTime, "yyyy年MM月dd日");
                if (until != null) {
                    return (int) Math.max(1, (until.getTime() - System.currentTimeMillis() + ONE_DAY_MILLIS - 1) / ONE_DAY_MILLIS);
                }
                return 30;
            default:
                return 30;
        }
    }

    /**
     * The code the user set in SharePasswordSettingDialog, else a new one as the system makes it
     * there: four lowercase letters or digits.
     */
    private static String savedPassword() {
        String saved = AppConfig4.getInstance().getString(PASSWORD_NUMBER_KEY, "");
        if (AppConfig4.getInstance().getInt(PASSWORD_MODE_KEY, 0) == 2 && !TextUtils.isEmpty(saved)) {
            return saved;
        }
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            password.append(random.nextBoolean() ? (char) ('a' + random.nextInt(26)) : (char) ('0' + random.nextInt(10)));
        }
        return password.toString();
    }

    private static class ShareResultReceiver extends ResultReceiver {

        private final WeakReference<FileShareController> mController;
        private final boolean mNeedToast;

        ShareResultReceiver(FileShareController controller, Handler handler, boolean needToast) {
            super(handler);
            mController = new WeakReference<>(controller);
            mNeedToast = needToast;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            FileShareController controller = mController.get();
            if (controller == null) {
                return;
            }
            if (resultCode == 1) {
                controller.onLinkCreated(resultData.getString(Intent.EXTRA_TEXT),
                        resultData.getString("com.baidu.netdisk.EXTRA_PASSWORD"), mNeedToast);
            } else {
                controller.onShareFailed(resultData);
            }
        }
    }
}
