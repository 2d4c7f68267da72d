/*
 * Passes a WebView's file-upload requests and a page-ready signal to two callbacks supplied at
 * construction. Each openFileChooser overload and onShowFileChooser end in chooseFile with a
 * single-Uri callback. onShowFileChooser joins the accepted types into one string and wraps the
 * returned Uri in the array form the newer API expects. A JavaScript prompt carrying a fixed
 * message is taken as the page's load-complete notice rather than shown as a dialog.
 */
package com.baidu.netdisk.office.ui;

import android.net.Uri;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * FileChromeClient
 * 处理文件选择和页面加载完成通知
 */
public class FileChromeClient extends WebChromeClient {

    /**
     * 回调2 页面加载完成了
     */
    public interface OnLoadCallback {
        void onComplete();
    }

    /**
     * 回调1 拉起文件选择器
     */
    public interface OpenFileChooserCallBack {
        void chooseFile(ValueCallback<Uri> filePathCallback, String acceptType);
    }

    private OpenFileChooserCallBack fileChooserCallback;

    private OnLoadCallback loadCallback;

    public FileChromeClient(OpenFileChooserCallBack fileChooserCallback, OnLoadCallback loadCallback) {
        this.fileChooserCallback = fileChooserCallback;
        this.loadCallback = loadCallback;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        this.openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        fileChooserCallback.chooseFile(uploadMsg, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //fileChooserParams.getAcceptTypes()会返回文件类型的数组
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            String s = "";

            for (int i = 0; i < acceptTypes.length; i++) {
                if (acceptTypes[i] == null || acceptTypes[i].length() == 0) {
                    continue;
                }
                s += acceptTypes[i] + ";";
            }
            if (s.length() == 0) {
                s = "*/*";
            }

            openFileChooser(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    handleResult(value);
                }

                public void handleResult(Uri uri) {
                    // No selection arrives as a null Uri and is passed on as a null array; a
                    // chosen file becomes a one-element array.
                    Uri[] result = uri != null ? new Uri[]{uri} : null;
                    filePathCallback.onReceiveValue(result);
                }
            }, s, "filesystem");//capture固定为filesystem
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message,
                              String defaultValue, JsPromptResult result) {
        // On the matching message it notifies the listener, confirms the prompt so the script call
        // returns, and returns true to suppress the default dialog; any other message returns
        // false and keeps default handling.
        if ("com_baidu_hi_office_complete".equals(message)) {
            //js通知页面加载完成
            if (loadCallback != null) {
                loadCallback.onComplete();
            }
            result.confirm();
            return true;
        }
        return false;
    }
}
