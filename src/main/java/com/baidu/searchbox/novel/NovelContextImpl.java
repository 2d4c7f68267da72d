/*
 * Supplies the novel module's INovelContext with fixed answers: a feature that is always enabled
 * and whose value is a share script, night mode off, and null or empty results for database,
 * cookies and config. The only methods that call out are the command, event and permission
 * methods, which are passed to Utility's invokeCommand and invokeSchemeOrCmd. The class keeps no
 * instance state, so the single instance handed out by NovelContextHolder behaves the same for
 * every caller.
 */
package com.baidu.searchbox.novel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.baidu.searchbox.common.security.SecurityHelper;
import com.baidu.searchbox.discovery.novel.INovelContext;
import com.baidu.searchbox.novel.lightbrowser.listener.CloseWindowListener;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.novel.network.cookie.CookieManager;
import com.baidu.searchbox.util.Utility;

import java.util.Collection;

import org.json.JSONObject;

public class NovelContextImpl implements INovelContext {

    /**
     * Page script for sharing. If window.BoxShareData is missing or its options is not an object,
     * it starts empty and fills mediaType "all", linkUrl from document.URL (returning null when
     * the URL is empty), title from document.title, content from the first non-empty meta
     * description and iconUrl from the first image larger than 299 by 299, e.g. 300x300 qualifies
     * but 299x400 does not. Otherwise it only adds missing callbacks as empty strings. Data goes
     * to Bdbox_android_utils.callShare or, without that bridge, to window.prompt as a
     * 'BdboxApp:'-prefixed JSON call.
     */
    public static final String SHARE_SCRIPT_UTILS = "var BoxApi=function(){ return{ shareClick:function(){ " +
        "var c={options:{}, successcallback:\"\",errorcallback:\"\" }, " +
        "a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { " +
        "a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } " +
        "if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } " +
        "if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; " +
        "if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } " +
        "if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} " +
        "if (!a.options.hasOwnProperty(\"content\")) { " +
        "var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); " +
        "if (_boxShareContentArray) { " +
        "for (var i = 0; i < _boxShareContentArray.length; i++) { var _tmpContent = " +
        "_boxShareContentArray[i].content; " +
        "if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent;" +
        " break;}}}} if (!a.options.hasOwnProperty(\"iconUrl\")) { " +
        "var _boxShareImgArray = document.querySelectorAll('img'); " +
        "if (_boxShareImgArray) { " +
        "for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; " +
        "if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { " +
        "a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} " +
        "if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } " +
        "if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } " +
        "if(typeof(window.Bdbox_android_utils)!='undefined'){ " +
        "Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true," +
        "a.errorcallback) " +
        "} else { " +
        "window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare'," +
        "args:[JSON.stringify(a.options), a.successcallback,false,true," +
        "a.errorcallback]})) } } " +
        "else { for(var b in c) a.hasOwnProperty(b)||(a[b]=c[b]); " +
        "if(typeof(window.Bdbox_android_utils)!='undefined'){ " +
        "Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true," +
        "a.errorcallback) } else { " +
        "window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare'," +
        "args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]}))}}}}}();" +
        " BoxApi.shareClick();";


    /**
     * Same page-scanning and defaulting logic as SHARE_SCRIPT_UTILS, but the data is handed to
     * Bdbox_android_share.showShareData, with the same window.prompt fallback naming that bridge.
     */
    public static final String SHARE_SCRIPT_SHARE = "var BoxApi=function(){" +
        " return{" +
        " shareClick:function()" +
        "{ var c={options:{}, successcallback:\"\",errorcallback:\"\" }," +
        " a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {" +
        " a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); }" +
        " if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; }" +
        " if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL;" +
        " if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } if" +
        " (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = " +
        "document.title;} " +
        "if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = " +
        "document.querySelectorAll('meta[name=\"description\"]'); if " +
        "(_boxShareContentArray) " +
        "{ for (var i = 0; i < _boxShareContentArray.length; i++) " +
        "{ " +
        "var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && " +
        "_tmpContent.length > 0) { a.options[\"content\"] = " +
        "_tmpContent; break;}}}} " +
        "if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = " +
        "document.querySelectorAll('img'); if (_boxShareImgArray) { for (var i = 0; i < " +
        "_boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if" +
        " (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) {" +
        " " +
        "a.options[\"iconUrl\"] = " +
        "_tmpImg.src; break;}}}} if (!a.hasOwnProperty(\"successcallback\")) { " +
        "a[\"successcallback\"] = \"\"; }" +
        " if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = " +
        "\"\"; }" +
        " if(typeof(window.Bdbox_android_share)!='undefined'){ " +
        "Bdbox_android_share.showShareData" +
        "(JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback) " +
        "} else { " +
        "window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_share',func:" +
        "'showShareData'" +
        ",args:[JSON.stringify(a.options), a.successcallback,false,true," +
        "a.errorcallback]})) } " +
        "} " +
        "else " +
        "{for(var b in c)" +
        "a.hasOwnProperty(b)||(a[b]=c[b]); " +
        "if(typeof(window.Bdbox_android_share)!='undefined'){ " +
        "Bdbox_android_share.showShareData" +
        "(JSON" +
        ".stringify(a.options), a.successcallback,false,true,a.errorcallback)" +
        " } else {" +
        " window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_share'," +
        "func:'" +
        "showShareData',args:[JSON.stringify(a.options), a.successcallback,false," +
        "true,a.errorcallback]}))}}}}}();" +
        " BoxApi.shareClick()";

    /**
     * The feature is reported as always on.
     */
    @Override
    public boolean isFeatureEnabled(){ return true;};

    /**
     * Returns the callShare variant of the share script, not SHARE_SCRIPT_SHARE.
     */
    @Override
    public String getFeatureValue(){
        return NovelContextImpl.SHARE_SCRIPT_UTILS;
    }

    /**
     * Reset and refresh do nothing, as the class has no feature state to change.
     */
    @Override
    public void resetFeature(){}

    @Override
    public void refreshFeature(){}

    /**
     * Both URL-opening calls ignore their arguments and open nothing.
     */
    @Override
    public void openUrl(Context context, String url){}

    @Override
    public void openUrlInBrowser(Context context, String url){}

    /**
     * Night mode is reported as always off.
     */
    @Override
    public boolean isNightMode(){return false; }

    /**
     * No database helper or cookie manager is supplied; callers get null for either, whatever the
     * flags passed.
     */
    @Override
    public SQLiteOpenHelper getDatabaseHelper(Context context){return null; }

    @Override
    public CookieManager getCookieManager(boolean persistent, boolean reuseActiveWebviewInfos){
        return null;
    }

    /**
     * Timing updates are ignored.
     */
    @Override
    public void updateTiming(){};

    /**
     * Forwards the JSON object with the same context to Utility.invokeCommand.
     */
    @Override
    public void sendJsonEvent(Context context, JSONObject jsonObject){
        Utility.invokeCommand(context,jsonObject);
    }

    /**
     * Returns Utility.invokeCommand's answer for the command string unchanged.
     */
    @Override
    public boolean invokeCommand(Context context, String cmd){
        return Utility.invokeCommand(context,cmd) ;
    }

    /**
     * Maps the white-list flag to a scope string, true to "inside" and false to "outside", and
     * passes it with a null fourth argument to Utility.invokeSchemeOrCmd, whose answer becomes the
     * permission result.
     */
    @Override
    public boolean checkPermission(Context context ,String action ,boolean isWhiteList){
        return Utility.invokeSchemeOrCmd(context, action, isWhiteList ? "inside" : "outside", null);
    }

    /**
     * Builds a fresh empty JSONObject on each call, so a caller changing it does not affect later
     * calls.
     */
    @Override
    public JSONObject getFeatureConfig(){
        return new JSONObject();
    }

    /**
     * Returns the command itself as its base URL, with no rewriting.
     */
    @Override
    public String getBaseUrl(String cmd){
        return cmd;
    }

    /**
     * Message display and the add, insert and delete record calls below are all no-ops.
     */
    @Override
    public void showMessage(Context context ,String msg ,String cmd){}

    @Override
    public void addRecord(Context context ,int action ,String title ,String msg
        ,String cmd ,String cmd2 ,String pkg ,boolean del ,String uri ,int flag){}

    @Override
    public void insertRecord(Context context ,ContentValues values ,String title ,String msg,
                      String cmd , String cmd2, String pkg , long position){}


    @Override
    public void deleteRecords(Context context ,String title , Collection<String> collection){}

    /**
     * Leaves the intent untouched.
     */
    @Override
    public void putIntentParam(Intent intent , String param){}

    /**
     * The attach, bind and init web view hooks do nothing with the view, security context or close
     * listener.
     */
    @Override
    public void attachWebView(LightBrowserWebView webView){}


    @Override
    public void bindReuseContext(LightBrowserWebView webView, SecurityHelper.ReuseSecurityContext context, int action){}


    @Override
    public void initLightBrowser(LightBrowserWebView webView
        , SecurityHelper.ReuseSecurityContext context,CloseWindowListener listener){}


    /**
     * Reports success without sharing anything; the text, URL, bitmap and intent are ignored.
     */
    @Override
    public boolean shareContent(Context context , String s, String url
        ,Bitmap bitmap, Intent intent){
        return true;
    }


    /**
     * No JavaScript callback is run, and activity start and stop go unhandled.
     */
    @Override
    public void callJsCallback(String s , JSONObject jsonObject){}

    @Override
    public void onActivityStart(Activity activity){}

    @Override
    public void onActivityStop(Activity activity){}
}
