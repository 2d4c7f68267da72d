/*
 * Shows a spreadsheet by converting it in the background into one HTML file per sheet and loading
 * those files into a WebView. onCreateView prepares the office scripts and, if that works, starts
 * an xlsx or xls converter, chosen from the file extension read in initView. The converter reports
 * back through the ExcelConvertCallback methods. A finished sheet is loaded only when its index
 * matches mCurrentShowIndex, which tab clicks change. Hyperlinks open in a second WebView that the
 * back key steps through before returning to the sheet, and zoom gestures drive a percentage label
 * where WebView scale 3 is 100%.
 */
package com.baidu.netdisk.office.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.document.ui.view.DocumentFragment;
import com.baidu.netdisk.document.ui.view.widget.DocumentWebScrollBar;
import com.baidu.netdisk.document.ui.view.widget.DocumentWebView;
import com.baidu.netdisk.document.ui.view.widget.ExcelWebView;
import com.baidu.netdisk.document.ui.view.widget.IWebViewBackCallback;
import com.baidu.netdisk.document.ui.view.widget.IWebViewScaleCallback;
import com.baidu.netdisk.document.util.DocumentUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.office.converter.ExcelConverter;
import com.baidu.netdisk.office.converter.XlsConverter;
import com.baidu.netdisk.office.converter.XlsxConverter;
import com.baidu.netdisk.office.callback.ExcelConvertCallback;
import com.baidu.netdisk.office.util.OfficePaths;
import com.baidu.netdisk.office.widget.ExcelTab;
import com.baidu.netdisk.office.widget.ITabClickListener;
import com.baidu.netdisk.preview.R;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExcelFragment extends DocumentFragment implements IWebViewScaleCallback, ExcelConvertCallback {

    private static final String TAG = "ExcelFragment";

    private RelativeLayout mWebContainer;

    private ExcelWebView mWebView;

    private DocumentWebScrollBar mScrollBar;

    private DocumentWebView mHyperlinkView;

    private ExcelTab mTabContainer;

    private HorizontalScrollView mTabScrollView;

    private boolean mIsHighLevel = false;

    /**
     * Indexes of sheets reported finished by onPartComplete; tab clicks check it to decide between
     * loading now and waiting for the part to arrive.
     */
    private List<Integer> mCompletePart = new ArrayList<Integer>();

    /**
     * Sheet index the user wants on screen; starting at 0 makes the first sheet load as soon as
     * its part finishes.
     */
    private int mCurrentShowIndex = 0;

    /**
     * Index most recently passed to loadHtml; -1 means nothing has been loaded, so
     * onConvertSuccess will load the wanted sheet.
     */
    private int mCurrentLoadSuccessIndex = -1; // 当前已显示的index

    /**
     * Derived from mCurrentScale in onScaleChanged and compared exactly in doubleTabEnd to pick
     * the next zoom step.
     */
    private int mCurrentScalePercent = 100;

    /**
     * Raw WebView scale; the starting value 3 matches the starting 100 percent.
     */
    private float mCurrentScale = 3;

    private TextView mScalePercent;

    private boolean mIsHideBarMode = false;

    private boolean mHasTab = false;

    private static final float DEFAULT_DOUBLE_TAP_MAX_FACTOR = 2.0f;

    private static final float DEFAULT_DOUBLE_TAP_MID_FACTOR = 1.5f;

    private ExcelConverter mConverter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //加载js，失败则提示初始化失败
        boolean success = DocumentUtils.initOfficeJs(getContext());
        // When script setup fails no converter is created, so none of the conversion callbacks
        // ever arrive.
        if(success) {
            startConvert();
        } else {
            ToastUtils2.showToast(R.string.init_failed);
        }

        return mLayoutView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_document_excel;
    }

    @Override
    protected void initView() {
        super.initView();

        // The extension check ignores case, so ".XLSX" also takes the xlsx converter and the xlsx
        // HTML path.
        mIsHighLevel = mLocalPath.toLowerCase(Locale.ROOT).endsWith(".xlsx");

        mWebContainer = (RelativeLayout) findViewById(R.id.excel_web_container);

        mWebView = (ExcelWebView) findViewById(R.id.excel_content_view);

        // Every link tapped in a sheet goes to the hyperlink view, and returning true keeps the
        // sheet WebView on its sheet page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在超链接WebView中打开超链接资源
                KernelLog.d(TAG, "hlink load: " + url);
                mHyperlinkView.loadUrl(url);
                mHyperlinkView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                //缩放值3对应100%
                KernelLog.d(TAG, "scale oldScale:" + oldScale + " newScale:" + newScale);
                mCurrentScale = newScale;
                // Example: newScale 4.5 gives 4.5 / 3 * 100 = 150, shown as "150%".
                int percent = Math.round(newScale / 3.0f * 100);
                mCurrentScalePercent = percent;
                KernelLog.d(TAG, "scale mCurrentScalePercent:" + mCurrentScalePercent);
                mScalePercent.setText(percent + "%");
            }
        });


        WebSettings webSettings = mWebView.getSettings();
        //设置Web视图是否支持缩放,false到webview设置不显示放大缩小图标
        webSettings.setSupportZoom(false);

        //false 设置Web视图是否使用缩放工具(变焦控制)
        webSettings.setBuiltInZoomControls(false);

        mWebView.setScaleCallback(this);
        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlCallback != null) {
                    // The hide-bar state only flips when a control callback exists; the tab strip
                    // shows only while bars are visible and the workbook has more than one sheet.
                    mIsHideBarMode = !mIsHideBarMode;
                    mControlCallback.onSingleClick();

                    if(!mIsHideBarMode && mHasTab) {
                        mTabScrollView.setVisibility(View.VISIBLE);
                    } else {
                        mTabScrollView.setVisibility(View.GONE);
                    }

                }
            }
        });

        // 不显示水平滚动条
        mWebView.setHorizontalScrollBarEnabled(false);

        // 不显示垂直渐变边缘
        mWebView.setVerticalFadingEdgeEnabled(false);

        mScrollBar = new DocumentWebScrollBar(getContext());
        mScrollBar.setupLayout(mWebContainer);
        mScrollBar.setStaticUtils(mStaticUtils);
        mWebView.setScrollBar(mScrollBar);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mStaticUtils != null) {
                    mStaticUtils.onLongPress();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        mTabScrollView = (HorizontalScrollView) findViewById(R.id.tab_scroll);

        mHyperlinkView = (DocumentWebView) findViewById(R.id.excel_hyperlink_view);
        // Links inside the hyperlink view load in that same view, building the history the back
        // handlers walk through.
        mHyperlinkView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mHyperlinkView.clearCache(false);

        mHyperlinkView.setVisibility(View.GONE);

        mHyperlinkView.setBackCallback(new IWebViewBackCallback() {
            @Override
            public boolean onBackKey(int keyCode, KeyEvent event) {
                // Steps back through link history first; once none is left, hides the hyperlink
                // view and shows the sheet again, consuming the key either way.
                if(mHyperlinkView.canGoBack()) {
                    mHyperlinkView.goBack();
                } else {
                    mHyperlinkView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        mScalePercent = (TextView) findViewById(R.id.scale_percent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mConverter != null) {
            // The converter is told to finish and its thread is then interrupted so conversion
            // stops once the fragment is gone.
            mConverter.finish();
            mConverter.interrupt();
        }

    }

    private void startConvert() {
        // Both converters get this fragment as their callback and the same local path;
        // mIsHighLevel must already be set by initView.
        if (mIsHighLevel) { // office2007+ 走这条路
            mConverter = new XlsxConverter(getContext(), this, mLocalPath);
        } else {
            mConverter = new XlsConverter(getContext(), this, mLocalPath);
        }
        mConverter.start();
    }

    @Override
    public void onConvertFail(String path) {
        loadError();
    }

    @Override
    public void onConvertSuccess(String path) {
        KernelLog.d(TAG, "onPartComplete mCurrentShowIndex:" + mCurrentShowIndex);
        // Skips a reload when onPartComplete already loaded this sheet; if the user switched to a
        // sheet that never loaded, conversion success loads it now.
        if (mCurrentLoadSuccessIndex != mCurrentShowIndex) {
            loadHtml(mCurrentShowIndex);
        }
    }

    @Override
    public void onSheetRowComplete(int i, String s, int i2) {

    }

    @Override
    public void onPartComplete(int i, int i2) {
        KernelLog.d(TAG, "onPartComplete i:" + i + " i2:" + i2 + " mCurrentShowIndex:" + mCurrentShowIndex);
        // Recorded before the index check so a later tab click on this sheet can load it at once.
        mCompletePart.add(i);
        if (i == mCurrentShowIndex) {
            loadHtml(i);
        }
    }

    @Override
    public void onTabParsed(List<String> tabArray) {
        KernelLog.d(TAG, "ExcelFragment onTabParsed");
        // A null list or a single sheet hides the tab strip; only two or more sheets get tabs.
        if (CollectionUtils.isNotEmpty(tabArray) && tabArray.size() > 1) {
            mHasTab = true;
            setTab(tabArray);
        } else {
            mHasTab = false;
            mTabScrollView.setVisibility(View.GONE);
        }
    }

    private void setTab(List<String> tabArray) {
        Activity activity = getActivity();
        // ExcelTab is built from the activity, so tabs are skipped when the activity is missing or
        // finishing.
        if ((activity != null) && !activity.isFinishing()) {
            mTabContainer = new ExcelTab(activity);
            mTabContainer.setTabs(tabArray, new ITabClickListener() {
                @Override
                public void onTabClick(String prior, String current, int index) {
                    // The index is stored even when the sheet is not ready, so onPartComplete
                    // loads it when that part arrives.
                    mCurrentShowIndex = index;
                    if (!mCompletePart.contains(index)) {
                        KernelLog.d(TAG, "show loading");
                    } else {
                        loadHtml(index);
                        if(mStaticUtils != null) {
                            mStaticUtils.onSheetShown();
                        }
                    }
                }
            });

            mTabScrollView.addView(mTabContainer);
            // Highlights the sheet already chosen, which may differ from 0 if it changed before
            // the tabs were parsed.
            mTabContainer.activateTab(mCurrentShowIndex, true);
        }
    }

    private void loadHtml(int index) {
        // The suffix must match the converter that ran so the path points at that converter's
        // output.
        String suffix = mIsHighLevel ? "xlsx" : "xls";
        String path = OfficePaths.getSheetHtmlPath(mLocalPath, index, suffix);
        mWebView.loadUrl("file://" + path);
        // Marked as loaded as soon as loadUrl is issued, not when the page finishes; loadSucceed
        // is reported at the same point.
        mCurrentLoadSuccessIndex = index;
        loadSucceed();
    }

    @Override
    public boolean onBackKeyPressed() {
        // While the hyperlink view is up it consumes the back key; otherwise the base fragment
        // handles it.
        if (mHyperlinkView.getVisibility() == View.VISIBLE) {
            if (mHyperlinkView.canGoBack()) {
                mHyperlinkView.goBack();
            } else {
                mHyperlinkView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return super.onBackKeyPressed();
    }

    @Override
    public void scaleBegin() {
        mScalePercent.setVisibility(View.VISIBLE);
    }

    @Override
    public void scaleEnd() {
        KernelLog.d(TAG,"scaleEnd");
        mScalePercent.setVisibility(View.GONE);
    }

    @Override
    public void doubleTabEnd() {
        KernelLog.d(TAG, "scale doubleTabEnd mCurrentScalePercent:" + mCurrentScalePercent);
        KernelLog.d(TAG, "scale scale src: " + mWebView.getScale());
        // Cycles 100% to 150% (×1.5) to 300% (×2); from any other percent it zooms by 3 /
        // mCurrentScale, e.g. scale 9 gives factor 1/3 and returns to scale 3, which is 100%.
        if (mCurrentScalePercent == 100) {
            mWebView.zoomBy(DEFAULT_DOUBLE_TAP_MID_FACTOR);
        } else if (mCurrentScalePercent == 150) {
            mWebView.zoomBy(DEFAULT_DOUBLE_TAP_MAX_FACTOR);
        } else {
            mWebView.zoomBy(DEFAULT_DOUBLE_TAP_MAX_FACTOR * DEFAULT_DOUBLE_TAP_MID_FACTOR / mCurrentScale);
        }
        KernelLog.d(TAG, "scale scale:" + mWebView.getScale());
        mScalePercent.setVisibility(View.VISIBLE);

        // Shows the percentage label and hides it on the main thread 1.5 seconds later.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScalePercent.setVisibility(View.GONE);
            }
        }, 1500);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tab strip exists only after setTab has run, so it may still be null here.
        if (mTabContainer != null) {
            mTabContainer.configChanged(newConfig);
        }
    }
}
