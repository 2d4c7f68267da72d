/*
 * Turns a web page's requests for HTTP authentication, JavaScript alert, confirm and prompt
 * dialogs, SSL error handling and geolocation into native responses, all tied to the Context given
 * at construction. The three JavaScript dialog methods first check that this context is an
 * Activity that is not finishing. If it is not, they cancel the page's pending result and return
 * false. Dialog buttons and the cancel listener settle the pending result through confirm or
 * cancel. Geolocation is granted only to hosts ending in one of the static domain suffixes.
 */
package com.baidu.searchbox.novel.lightbrowser.listener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.base.R;
import com.baidu.searchbox.ng.browser.util.NgWebViewUtils;
import com.baidu.searchbox.novel.lightbrowser.NovelStatistics;
import com.baidu.searchbox.novel.lightbrowser.view.BdHttpAuthenticationDialog;
import com.baidu.searchbox.novelui.ext.widget.dialog.BoxAlertDialog;
import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.HttpAuthHandler;
import com.baidu.webkit.sdk.JsPromptResult;
import com.baidu.webkit.sdk.JsResult;

import java.util.HashSet;
import java.util.Set;

public class WebViewDialogHandler {
    /**
     * Host suffixes, each with a leading dot, that isTrustedOrigin matches against; they are
     * filled once by the static block and not changed elsewhere in this class.
     */
    private static Set<String> TRUSTED_DOMAINS = new HashSet<String>();
    private Context mContext;
    private static final boolean DEBUG = NovelStatistics.GLOBAL_DEBUG;
    private static final String TAG = WebViewDialogHandler.class.getSimpleName();

    /**
     * Holds the auth dialog currently showing; both listeners clear it once the user answers, and
     * a later call replaces it.
     */
    private BdHttpAuthenticationDialog authDialog;

    static {
        TRUSTED_DOMAINS.add(".portal.example");
        TRUSTED_DOMAINS.add(".deals.example");
        TRUSTED_DOMAINS.add(".deals-img.example");
        TRUSTED_DOMAINS.add(".navsite.example");
        TRUSTED_DOMAINS.add(".travel.example");
    }

    public WebViewDialogHandler(Context context) {
        mContext = context;
    }


    /**
     * Shows a login dialog for the host and realm; the page's request stays pending until OK or
     * cancel resolves the HttpAuthHandler.
     */
    public void showHttpAuthDialog(final BdSailorWebView webView, final HttpAuthHandler handler, final String host, final String realm) {
        authDialog = new BdHttpAuthenticationDialog(mContext, host, realm);
        authDialog.setOkListener(new BdHttpAuthenticationDialog.OkListener() {
            @Override
            public void onOk(String hostname, String realm, String username, String password) {
                // The credentials are stored on the WebView, keyed by host and realm, before the
                // handler proceeds with them; setAuthCredentials skips this step when webView is
                // null.
                setAuthCredentials(webView, hostname, realm, username, password);
                handler.proceed(username, password);
                authDialog = null;
            }
        });
        authDialog.setCancelListener(new BdHttpAuthenticationDialog.CancelListener() {
            @Override
            public void onCancel() {
                handler.cancel();
                authDialog = null;
            }
        });
        authDialog.show();
    }

    private void setAuthCredentials(BdSailorWebView webView, String hostname, String realm, String username, String password) {
        if (webView != null) {
            webView.setHttpAuthUsernamePassword(hostname, realm, username, password);
        }
    }

    public void onReceivedSslError(BdSailorWebView view, final SslErrorHandler handler, SslError error) {
        // The request is cancelled whether or not the host activity is alive
        if (isActivityAlive()) {
            handler.cancel();
            return;
        }
        handler.cancel();
    }

    public boolean showJsAlert(String url, String message, final JsResult result) {
        // With no live activity the result is cancelled and false is returned, so the page is not
        // left waiting on a dialog that cannot appear.
        if (!isActivityAlive()) {
            if (DEBUG) {
                Log.e(TAG, "can not showJsAlert");
            }
            result.cancel();
            return false;
        }
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(mContext)
                .setTitle(R.string.dialog_webcall_common_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
        // The same builder is shown with false in night mode and true otherwise; the dialog
        // content itself does not change.
        if (NgWebViewUtils.isNightMode(mContext)) {
            builder.show(false);
        } else {
            builder.show(true);
        }
        return true;
    }

    /**
     * Works like showJsAlert but adds a negative button; that button and dismissing the dialog
     * both cancel, so the page's confirm() sees false either way.
     */
    public boolean showJsConfirm(String url, String message, final JsResult result) {
        if (!isActivityAlive()) {
            if (DEBUG) {
                Log.e(TAG, "can not showJsConfirm");
            }
            result.cancel();
            return false;
        }
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(mContext)
                .setTitle(R.string.dialog_webcall_common_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(R.string.dialog_nagtive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
        if (NgWebViewUtils.isNightMode(mContext)) {
            builder.show(false);
        } else {
            builder.show(true);
        }
        return true;
    }

    /**
     * Inflates the js_prompt layout, pre-fills its input with defaultValue and shows message
     * beside it. OK returns the edited text through confirm, while the negative button or
     * dismissal cancels. Unlike the alert and confirm paths, a dead activity cancels here without
     * logging.
     */
    public boolean showJsPrompt(String url, String message, String defaultValue, final JsPromptResult promptResult) {
        if (!isActivityAlive()) {
            promptResult.cancel();
            return false;
        }

        View view = View.inflate(mContext, R.layout.js_prompt, null);
        final EditText input = (EditText) view.findViewById(R.id.value);
        input.setText(defaultValue);

        TextView messageView = (TextView) view.findViewById(R.id.message);

        messageView.setText(message);

        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(mContext)
                .setTitle(R.string.dialog_webcall_common_title)
                .setView(view)
                .setPositiveButton(R.string.dialog_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        promptResult.confirm(input.getText().toString());
                    }
                })
                .setNegativeButton(R.string.dialog_nagtive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        promptResult.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        promptResult.cancel();
                    }
                });
        if (NgWebViewUtils.isNightMode(mContext)) {
            builder.show(false);
        } else {
            builder.show(true);
        }
        return true;
    }

    public void release() {

    }

    // Grants geolocation without asking for origins on the trusted domains
    public void showGeolocationDialog(String origin, GeolocationPermissions.Callback callback) {
        if (DEBUG) {
            Log.i(TAG, "showGeolocationDialog origin:" + origin);
        }
        if (!isActivityAlive()) {
            return;
        }
        if (isTrustedOrigin(origin)) {
            if (callback != null) {
                callback.invoke(origin, true, true);
            }
        }
    }

    /**
     * Parses the origin and tests its host against each suffix with endsWith. For example, host
     * maps.travel.example matches .travel.example, while the bare host travel.example does not,
     * because the leading dot is part of the suffix. Empty origins and origins without a host
     * return false.
     */
    private boolean isTrustedOrigin(String origin) {
        if (DEBUG) {
            Log.d(TAG, "checkTrustedOrigin origin:" + origin);
        }
        if (TextUtils.isEmpty(origin)) {
            return false;
        }

        Uri uri = Uri.parse(origin);
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        for (String trusedDomain : TRUSTED_DOMAINS) {
            if (host.endsWith(trusedDomain)) {
                if (DEBUG) {
                    Log.d(TAG, "checkTrustedOrigin endsWith:" + trusedDomain);
                }
                return true;
            }
        }

        return false;

    }

    /**
     * Only an Activity that is not finishing counts as alive; an application Context fails this
     * check, so every JavaScript dialog from such a handler is cancelled at once.
     */
    private boolean isActivityAlive() {
        return (mContext instanceof Activity) && !((Activity) mContext).isFinishing();
    }
}
