/*
 * Invites the user to the host search app, whose package name is held in SEARCHBOX_PACKAGE. It
 * checks whether that app is installed and shows one of two alert dialogs. If the app is present,
 * the open dialog's confirm button launches it through a novel-open URI that carries a URL-encoded
 * JSON log payload. If it is absent, the download dialog only shows text, and each of its buttons
 * just dismisses it. Both dialogs center their message text before showing, and the class itself
 * is a lazily built singleton with no state.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.core.NovelContext;
import com.baidu.searchbox.novel.core.utils.NovelLog;
import com.baidu.searchbox.novelui.ext.widget.dialog.BoxAlertDialog;

import java.net.URLEncoder;

import org.json.JSONObject;

public final class NovelSearchBoxInvoker {

    private static final String TAG = "TAG";
    private static final String SEARCHBOX_PACKAGE = "com.baidu.searchbox";
    private static final String SCHEME_DISPATCH_ACTIVITY = "com.baidu.searchbox.schemedispatch.BdBoxSchemeDispatchActivity";
    private static final String NOVEL_HOME_ACTIVITY = "com.baidu.searchbox.discovery.novel.NovelHomeActivity";
    private static final String BOX_FROM_URL = "https://mo.baidu.com/boxandroid?from=";
    /**
     * Fixed query for the novel-open URI; the URL-encoded JSON log arguments are appended directly
     * after logargs=.
     */
    private static final String NOVEL_OPEN_SCHEME = "baiduboxapp://v2/novel/open?upgrade=1&stay=1&needlog=1&logargs=";
    public static final String EMPTY_VALUE = "";
    /**
     * Evaluated once when the class loads, so it keeps the host app name in effect at that moment.
     */
    public static final String SDK_VALUE = "novel_sdk_" + NovelContext.getInstance().getHostAppName();
    private static NovelSearchBoxInvoker sInstance;

    private NovelSearchBoxInvoker() {

    }

    public static NovelSearchBoxInvoker getInstance() {
        if (sInstance == null) {
            synchronized (NovelSearchBoxInvoker.class) {
                if (sInstance == null) {
                    sInstance = new NovelSearchBoxInvoker();
                }
            }
        }
        return sInstance;
    }

    private boolean isSearchBoxInstalled(Context context) {
        return isPackageInstalled(context, SEARCHBOX_PACKAGE);
    }

    /**
     * An empty name returns false without a lookup. The flag makes the lookup also match apps
     * uninstalled with their data kept, and a NameNotFoundException means not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            NovelLog.d(TAG, applicationInfo.toString());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            NovelLog.d(TAG, e.toString());
        }
        return false;
    }

    public void showInvokeDialog(Context context) {
        if (isSearchBoxInstalled(context)) {
            showOpenDialog(context, R.string.novel_searchbox_invoke_title, R.string.novel_searchbox_invoke_tips,
                    R.string.novel_searchbox_invoke_ok, R.string.cancel, true);
        } else {
            showDownloadDialog(context, R.string.novel_searchbox_invoke_title, R.string.novel_searchbox_download_tips,
                    R.string.novel_download_searchbox_known, R.string.cancel, true);
        }
    }

    /**
     * The given texts and isFloatGuide apply only to the download dialog; when the app is
     * installed, the fixed open-dialog texts are shown with the title hidden.
     */
    public void showInvokeDialogWithTexts(Context context, int titleResId, int descResId,
                                          int positiveResId, int negativeResId, boolean isFloatGuide) {
        if (isSearchBoxInstalled(context)) {
            showOpenDialog(context, R.string.novel_searchbox_invoke_title, R.string.novel_searchbox_invoke_tips,
                    R.string.novel_searchbox_invoke_ok, R.string.cancel, true);
        } else {
            showDownloadDialog(context, titleResId, descResId, positiveResId, negativeResId, isFloatGuide);
        }
    }

    /**
     * Every button and the dismiss listener only close the dialog; no download is started from
     * here.
     */
    private void showDownloadDialog(final Context context, int titleResId,
                                    int descResId, int positiveResId, int negativeResId, boolean isFloatGuide) {
        String message = context.getString(descResId);
        Dialog dialog = new BoxAlertDialog.___3(context)
                .setTitle(titleResId)
                .setMessage(message)
                .setPositiveButton(positiveResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .hideTitle(isFloatGuide)
                .create();

        // Looks up the message view by id in the created dialog's decor view and centers its text;
        // if the view is absent the default alignment remains.
        ViewGroup decorView = (ViewGroup)dialog.getWindow().getDecorView();
        if (decorView != null) {
            TextView textView = (TextView)decorView.findViewById(R.id.dialog_message);
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }
        }

        dialog.show();
    }

    /**
     * The positive button dismisses first, then launches the app with the context given here.
     */
    private void showOpenDialog(final Context context, int titleResId,
                                int descResId, int positiveResId, int negativeResId, boolean isFloatGuide) {
        String message = context.getString(descResId);
        Dialog dialog = new BoxAlertDialog.___3(context)
                .setTitle(titleResId)
                .setMessage(message)
                .setPositiveButton(positiveResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openSearchBox(context);
                    }
                })
                .setNegativeButton(negativeResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
            .hideTitle(isFloatGuide)
            .create();

        ViewGroup decorView = (ViewGroup)dialog.getWindow().getDecorView();
        if (decorView != null) {
            TextView textView = (TextView)decorView.findViewById(R.id.dialog_message);
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }
        }



        dialog.show();
    }

    /**
     * Builds the log JSON, for example {"from":"openbox","page":"others","value":SDK_VALUE, and
     * the other keys blank}, URL-encodes it after the scheme prefix and parses the result as an
     * intent URI. Any failure, such as a bad URI or no matching activity, is printed and nothing
     * opens.
     */
    private void openSearchBox(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("from", "openbox");
            json.put("page", "others");
            json.put("source", EMPTY_VALUE);
            json.put("type", EMPTY_VALUE);
            json.put("value", SDK_VALUE);
            json.put("channel", EMPTY_VALUE);

            String url = NOVEL_OPEN_SCHEME + URLEncoder.encode(json.toString());
            Intent intent = Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
            // Pinning the package makes only the search app resolve this intent.
            intent.setPackage(SEARCHBOX_PACKAGE);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
