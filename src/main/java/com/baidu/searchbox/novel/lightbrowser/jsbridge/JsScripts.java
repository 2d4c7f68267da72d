/*
 * Holds JavaScript source strings that the host evaluates inside a web page to gather share data
 * or the current text selection and hand it back to native code. The three share-click scripts
 * share one body. Each reads window.BoxShareData and fills in whatever is missing. It then calls a
 * native bridge object if the page exposes one; otherwise it encodes the call as JSON behind a
 * 'BdboxApp:' prefix and passes it through window.prompt. The three differ only in the target
 * bridge object and method and in the fourth argument flag.
 */
package com.baidu.searchbox.novel.lightbrowser.jsbridge;

public class JsScripts {
    /**
     * When BoxShareData is absent or its options is not an object, the script builds fresh
     * options. mediaType is 'all' and linkUrl comes from document.URL; if that is empty, the
     * script returns null without sharing. title comes from document.title and content from the
     * first non-empty meta description. iconUrl comes from the first img whose natural width and
     * height both exceed 299, so a 300x300 image qualifies but a 299x800 one is skipped. Otherwise
     * only missing top-level keys are copied from the defaults object c. Either way the options
     * JSON, both callback names and the flags false, true go to Bdbox_android_utils.callShare.
     */
    public static final String SHARE_CLICK_UTILS_JS = "var BoxApi=function(){ return{ shareClick:function(){ var c={options:{}, successcallback:\"\",errorcallback:\"\" }, a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); if (_boxShareContentArray) { for (var i = 0; i < _boxShareContentArray.length; i++) { var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent; break;}}}} if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = document.querySelectorAll('img'); if (_boxShareImgArray) { for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]})) } } else { for(var b in c) a.hasOwnProperty(b)||(a[b]=c[b]); if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]}))}}}}}(); BoxApi.shareClick();";
    /**
     * Same collection logic as SHARE_CLICK_UTILS_JS, but it targets
     * Bdbox_android_share.showShareData with the same arguments, and it falls back to the prompt
     * encoding when that object is absent.
     */
    public static final String SHARE_CLICK_SHARE_JS = "var BoxApi=function(){ return{ shareClick:function(){ var c={options:{}, successcallback:\"\",errorcallback:\"\" }, a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); if (_boxShareContentArray) { for (var i = 0; i < _boxShareContentArray.length; i++) { var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent; break;}}}} if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = document.querySelectorAll('img'); if (_boxShareImgArray) { for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } if(typeof(window.Bdbox_android_share)!='undefined'){ Bdbox_android_share.showShareData(JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_share',func:'showShareData',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]})) } } else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]); if(typeof(window.Bdbox_android_share)!='undefined'){ Bdbox_android_share.showShareData(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_share',func:'showShareData',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]}))}}}}}(); BoxApi.shareClick()";
    /**
     * Identical to SHARE_CLICK_UTILS_JS except that the fourth argument to
     * Bdbox_android_utils.callShare is false instead of true, both on the direct call and in the
     * prompt fallback.
     */
    public static final String SHARE_CLICK_NO_TAG_JS = "var BoxApi=function(){ return{ shareClick:function(){ var c={options:{}, successcallback:\"\",errorcallback:\"\" }, a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); if (_boxShareContentArray) { for (var i = 0; i < _boxShareContentArray.length; i++) { var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent; break;}}}} if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = document.querySelectorAll('img'); if (_boxShareImgArray) { for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,false,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,false,a.errorcallback]})) } } else { for(var b in c) a.hasOwnProperty(b)||(a[b]=c[b]); if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,false,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,false,a.errorcallback]}))}}}}}(); BoxApi.shareClick();";
    /**
     * Guarded expression that yields _Box_.event.broadcast.fire only when _Box_ is truthy. If an
     * argument list is appended, the && short-circuit means the fire call runs only in that case.
     */
    public static final String EVENT_BROADCAST_FIRE_JS_NAME = "_Box_&&_Box_.event.broadcast.fire";
    /**
     * Shorter variant with no prompt fallback that calls Bdbox_android_utils directly. With no
     * usable BoxShareData it calls callNativeShare with no arguments; otherwise it calls callShare
     * with only the options JSON.
     */
    public static final String NATIVE_SHARE_CLICK_JS = "var BoxApi=function(){return{shareClick:function(){var c={options:{}},a=window.BoxShareData;if(\"undefined\"===typeof a||\"object\"!==typeof a.options)Bdbox_android_utils.callNativeShare();else{for(var b in c)a.hasOwnProperty(b)||(a[b]=defalutOpt[b]);Bdbox_android_utils.callShare(JSON.stringify(a.options))}}}}();BoxApi.shareClick();";
    /**
     * Collects the current selection into one object: the text of the anchor and focus nodes, the
     * selected string, and the anchorOffset and extentOffset values. The three text fields become
     * empty strings when null. The script ends by calling report(), so evaluating it yields that
     * object.
     */
    public static final String SELECTION_REPORT_JS = "function report() {\n" +
            "    var temp = {};\n" +
            "    var startNodeText = window.getSelection().anchorNode.textContent;\n" +
            "    var selectText = window.getSelection().toString();\n" +
            "    var endNodeText = window.getSelection().focusNode.textContent;\n" +
            "    temp['startNodeText'] = (startNodeText != null) ? startNodeText:\"\";\n" +
            "    temp['selectText'] = (selectText != null) ? selectText : \"\";\n" +
            "    temp['endNodeText'] = (endNodeText != null) ? endNodeText : \"\";\n" +
            "    temp['anchorOffset'] = window.getSelection().anchorOffset;\n" +
            "    temp['extentOffset'] = window.getSelection().extentOffset;\n" +
            "    return temp;report\n" +
            "}; report();";
}
