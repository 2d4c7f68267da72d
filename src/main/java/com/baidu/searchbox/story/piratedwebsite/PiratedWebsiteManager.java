/*
 * Singleton that connects the reader to page JavaScript reached through a
 * NovelJavaScriptInterface. handleReaderAction throttles content and menu requests by crawlFreq
 * and waits for the page to publish its callback function. It then records the request as a
 * numbered pending action, which getPendingAction returns by id, and calls that function with the
 * request. doHttpRequest performs a GET and returns status, message, headers and body as JSON.
 * exitPiratedReader and sendExitCallback report leaving through the scheme callback, then close
 * the reader and the dialog activity. The JS interface, callback handler and dialog activity are
 * held weakly, so they may vanish between calls.
 */
package com.baidu.searchbox.story.piratedwebsite;

import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelCallbackHolder;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.reader.ReaderDataRepository;
import com.baidu.searchbox.unitedscheme.CallbackHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PiratedWebsiteManager {

    /**
     * Held weakly, so getJsInterface returns null once the interface is collected or if it was
     * never set.
     */
    private WeakReference<NovelJavaScriptInterface> jsInterface;
    /** 保存挂起的操作。key=actionId, value=action和url组成的JSON。 */
    private Map<Integer, String> pendingActions;
    /** 用于为挂起操作生成id。 */
    private AtomicInteger idCounter;
    /**
     * Created lazily by getInstance, without locking.
     */
    private static PiratedWebsiteManager instance;
    /**
     * Static, so it outlives the instance fields. PiratedDialogHelper clears it when a different
     * book is opened.
     */
    private static String schemeCallback;
    /*上次获取阅读器content或目录的时间*/
    private long lastActionTime;
    /**
     * Minimum number of seconds between content or menu requests. handleReaderAction multiplies it
     * by 1000, and 0 means no delay.
     */
    private int crawlFreq; //抓取频率
    private WeakReference<CallbackHandler> callbackHandler;
    private WeakReference<NovelPiratedDialogActivity> dialogActivity;

    private PiratedWebsiteManager() {
    }

    public static PiratedWebsiteManager getInstance() {
        if (instance == null) {
            instance = new PiratedWebsiteManager();
        }
        return instance;
    }

    /**
     * Returns a JSON object with status, message, headers and body, or null when any step throws.
     * headers is a JSON object string of name/value pairs, outTime is the connect timeout in ms,
     * and encode is the charset for both the redirect URL and the body.
     */
    public JSONObject doHttpRequest(String url, String headers, int outTime, String followString,
                                    String encode) throws Exception {
        String str = "";
        JSONObject jsonobject = null;
        int responseCode  = 0;
        JSONObject jsonHeader = null;
        HttpURLConnection conn = null;
        try {
            final URL realUrl = new URL(url);
            // 打开和URL之间的连接
            conn = (HttpURLConnection) realUrl.openConnection();
            conn.setConnectTimeout(outTime);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            // 设置通用的请求属性
            if (!TextUtils.isEmpty(headers)) {
                JSONObject headerJson = new JSONObject(headers);
                Iterator<?> headerIterator = headerJson.keys();
                while (headerIterator.hasNext()) {
                    final String dynamicKey = headerIterator.next().toString();
                    // Each header value must be a JSON string; any other type throws, and the
                    // whole call returns null.
                    String dynamicVal = (String) headerJson.get(dynamicKey);
                    conn.setRequestProperty(dynamicKey, dynamicVal);

                }
            }

            responseCode = conn.getResponseCode();
            jsonHeader = new JSONObject();
            // 遍历所有的响应头字段
            for (String key : conn.getHeaderFields().keySet()) {
                String value = conn.getHeaderField(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    jsonHeader.put(key, value);
                }
            }
            // A 302 is followed once by hand. The Location value is URL-decoded with encode and
            // fetched with automatic redirects off, so a further redirect ends with its own status
            // and an empty body. The headers in the result stay those of the first response.
            if (responseCode == 302) {
                //follow 重定向
                if (!TextUtils.isEmpty(followString)) {
                    JSONObject followJSON = new JSONObject(followString);
                    final String followVal = followJSON.optString("follow");
                    final String manualVal = followJSON.optString("manual");
                }
                //新链接
                url = URLDecoder.decode(conn.getHeaderField("location"), encode);

                final URL baseUrl = new URL(url);
                conn.disconnect();
                conn = (HttpURLConnection) baseUrl.openConnection();
                conn.setConnectTimeout(outTime);
                conn.setDoOutput(true);
                conn.setRequestMethod("GET");
                conn.setUseCaches(false);
                conn.setInstanceFollowRedirects(false);
                responseCode = conn.getResponseCode();
            }

            //获取HTML
            final StringBuilder stringBuilder = new StringBuilder();
            // Only a 200 reads the body. Lines are joined without separators, so line breaks are
            // lost.
            if (responseCode == 200) {
                final InputStream inputStream = conn.getInputStream();
                final BufferedReader bufferedInputStream = new BufferedReader(new InputStreamReader(inputStream, encode));
                String buffer;
                while ((buffer = bufferedInputStream.readLine()) != null) {
                    stringBuilder.append(buffer);
                }
            }

            str = stringBuilder.toString();
            jsonobject = new JSONObject();
            jsonobject.put("status", responseCode);
            jsonobject.put("message", conn.getResponseMessage());
            jsonobject.put("headers", jsonHeader);
            jsonobject.put("body", str);
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnects whichever connection is current, which after a 302 is the redirected
            // one.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return jsonobject;
    }

    /*页面下一页获取content内容和目录，失败时回调loadCatalogCallback的onFail*/
    public void handleReaderAction(String action, String url) {
        boolean hasNetwork = NetWorkUtils.isNetworkConnected(NovelAppContext.getAppContext());
        final LoadChapterCallback loadCatalogCallback = ReaderDataRepository.getInstance().getLoadChapterCallback();
        // Without a network, the chapter callback fails with 0 at once. If no callback is
        // registered, the request still goes ahead.
        if(!hasNetwork && loadCatalogCallback != null) {
            loadCatalogCallback.onFail(0);
            return;
        }
        // Only these two actions are scheduled; any other action is ignored.
        if(action.equals("getContent") || action.equals("getMenu")) {
            // A lastActionTime of 0 (the first call, or just after setCrawlFreq) counts as now.
            if(lastActionTime <= 0L) {
                lastActionTime = System.currentTimeMillis();
            }
            final long timeInterval = System.currentTimeMillis() - lastActionTime;
            // The delay is whatever is left of the crawl interval. With crawlFreq 3 and the last
            // request 1200 ms ago, it is 3000 - 1200 = 1800 ms. The first request after a reset
            // gets the full 3000 ms, and once the interval has passed the delay is 0.
            final long delayTime = timeInterval < crawlFreq * 1000 ? crawlFreq * 1000 - (System.currentTimeMillis() - lastActionTime) : 0L;
            // Stamped when the request is scheduled, not when the task runs.
            lastActionTime = System.currentTimeMillis();
            ElasticTaskExecutor.delayPostOnElastic(new Runnable() {
                @Override
                public void run() {
                    // The worker thread busy-waits up to 5 s for the page to publish
                    // transReaderCallbackFun. If it is still empty, the chapter callback fails
                    // with 0 and nothing is sent.
                    long timeout = 5 * 1000;
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    //如果transReaderCallbackFun为空的话，循环判断5秒
                    while(TextUtils.isEmpty(NovelJavaScriptInterface.transReaderCallbackFun)
                            && (endTime - startTime) < timeout) {
                        endTime = System.currentTimeMillis();
                    }
                    try {
                        if(TextUtils.isEmpty(NovelJavaScriptInterface.transReaderCallbackFun)) {
                            if(loadCatalogCallback != null) {
                                loadCatalogCallback.onFail(0);
                            }
                            return;
                        }
                        JSONObject data = new JSONObject();
                        // The pending id goes to the page so that the action and URL can be looked
                        // up again through getPendingAction.
                        int id = PiratedWebsiteManager.getInstance().addPendingAction(action, url);
                        data.put("id", id);
                        data.put("actionName", action);
                        JSONObject dataUrl = new JSONObject();
                        dataUrl.put("url", url);
                        data.put("data", dataUrl);
                        JSONObject callBack = new JSONObject();

                        callBack.put("status", 0);
                        callBack.put("message", "调起成功");
                        callBack.put("data", data);
                        // Builds a call of the page's function with the JSON as its argument, e.g.
                        // callbackName({"status":0,...,"data":{"id":1,"actionName":"getContent","data":{"url":...}}}).
                        // The call is skipped if the JS interface is gone.
                        String content = NovelJavaScriptInterface.transReaderCallbackFun + "(" + callBack + ")";
                        if (PiratedWebsiteManager.getInstance().getJsInterface() != null) {
                            PiratedWebsiteManager.getInstance().getJsInterface().loadPiratedsiteJavaScript(content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "getTransReaderAction", 3, delayTime);
        }
    }

    public void setJsInterface(NovelJavaScriptInterface njsi) {
        jsInterface = new WeakReference<NovelJavaScriptInterface>(njsi);
    }

    public NovelJavaScriptInterface getJsInterface() {
        if(jsInterface == null) {
            return null;
        }
        return jsInterface.get();
    }

    public void clearJsInterface() {
        jsInterface.clear();
    }
    /**
     * 挂起一个action，返回其id，action与url以JSON形式保存。
     */
    public synchronized int addPendingAction(String action, String origin) {
        if (TextUtils.isEmpty(action)) {
            return -1;
        }

        if (idCounter == null) {
            idCounter = new AtomicInteger();
        }

        if (pendingActions == null) {
            pendingActions = new HashMap<Integer, String>();
        }
        int actionId = idCounter.incrementAndGet();
        JSONObject json = new JSONObject();
        try {
            json.put("actions", action);
            json.put("url", origin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pendingActions.put(actionId, json.toString());

        return actionId;
    }

    /**
     * Returns the JSON string stored by addPendingAction, or null for an unknown id.
     */
    public synchronized String getPendingAction(int actionId) {
        return pendingActions.get(actionId);
    }

    public String getSchemeCallback(){
        return schemeCallback;
    }

    public void setSchemeCallback(String schemCallback){
        schemeCallback = schemCallback;
    }

    /**
     * Drops every pending action and the JS interface. The id counter keeps counting, so later ids
     * are not reused.
     */
    public void clear() {
        pendingActions.clear();
        if (jsInterface != null) {
            jsInterface.clear();
            jsInterface = null;
        }
    }

    public CallbackHandler getCallbackHandler() {
        if(callbackHandler == null) {
            return null;
        }
        return callbackHandler.get();
    }

    public void setCallbackHandler(CallbackHandler callbackHandler1) {
        callbackHandler = new WeakReference<CallbackHandler>(callbackHandler1);
    }

    public NovelPiratedDialogActivity getDialogActivity() {
        if(dialogActivity != null) {
            return dialogActivity.get();
        }
        return null;
    }

    public void setDialogActivity(NovelPiratedDialogActivity dialog) {
        dialogActivity = new WeakReference<NovelPiratedDialogActivity>(dialog);
    }

    /**
     * Changing the frequency also resets the throttle, so the next request waits a full interval.
     */
    public void setCrawlFreq(int freq) {
        crawlFreq = freq;
        lastActionTime = 0L;
    }

    public int getCrawlFreq() {
        return crawlFreq;
    }
    /**
     * Runs on the UI thread, with 100 passed as the posting delay. With no scheme callback id, it
     * only clears the JS state and finishes the reader, and the dialog activity stays open.
     * Otherwise it sends the exit result first, then finishes the reader and the dialog.
     */
    public void exitPiratedReader(final boolean isExit, final String data) {
       UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NovelPiratedDialogActivity activity = getDialogActivity();
                String callbackId = getSchemeCallback();
                if(TextUtils.isEmpty(callbackId)) {
                    resetCallbackState();
                    //finish阅读器
                    ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("finish_bdreader", null);
                    return;
                }
                sendExitCallback(isExit, callbackId, data);
                //finish阅读器
                ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("finish_bdreader", null);
                if(activity != null) {
                    activity.finish();
                }
            }
        }, 100);
    }

    /**
     * Clearing the page's callback function makes later handleReaderAction tasks wait for it to be
     * set again.
     */
    public void resetCallbackState() {
        NovelJavaScriptInterface.transReaderCallbackFun = null;
        NovelJavaScriptInterface.clickTimeStamp = 0L;
    }
    /**
     * With isExit false the result reports "goBack"; with true it reports "exit" together with
     * data. The result goes to the held CallbackHandler under callbackId, or to
     * NovelCallbackHolder when no handler is held.
     */
    public void sendExitCallback(boolean isExit, String callbackId, String data) {
        final JSONObject res = new JSONObject();
        try {
            res.put("isExit", true);
            if(!isExit) {
                res.put("action", "goBack");
            }else {
                res.put("action", "exit");
                res.put("data", data);
            }
            JSONObject callback = new JSONObject();
            callback.put("status", 0);
            callback.put("message", "调起成功");
            callback.put("data",res);
            CallbackHandler callbackHandler = PiratedWebsiteManager.getInstance().getCallbackHandler();
            if(callbackHandler != null) {
                callbackHandler.handleSchemeDispatchCallback(callbackId,callback.toString());
            }else {
                NovelCallbackHolder.deliverCallbackResult(callback);
            }
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
            // If the JSON cannot be built, an open dialog activity is closed instead.
            if(NovelPiratedDialogActivity.isOpenDialog()) {
                NovelPiratedDialogActivity activity = PiratedWebsiteManager.getInstance().getDialogActivity();
                if(activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
