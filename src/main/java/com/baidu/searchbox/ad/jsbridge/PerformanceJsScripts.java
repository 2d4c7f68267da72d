/*
 * Builds a javascript: URL that reports page-load timing from inside a WebView. The script checks
 * for window.Box. If Box is missing, it first appends a CDN script tag and runs box 200 ms after
 * that script loads; otherwise it runs box at once. box gathers every non-function field of
 * performance.timing and wraps it with the slog value and the min_v/actionId parameters into one
 * JSON string. It sends that string through Box.android.invokeApp to the ubcEvent handler and to
 * the feed app target. Errors at each stage are caught and only logged to the console.
 */
package com.baidu.searchbox.ad.jsbridge;

public class PerformanceJsScripts {

    /**
     * The arguments are substituted into the script; the ${...} text stays literal in the
     * returned script.
     */
    public static String buildPerformanceScript(String slogJson, String ubcLogKey,
                                                Boolean ifDebug, String minVersion) {

        // The four arguments are pasted in as raw JavaScript source, not quoted. slogJson must be
        // a valid JS expression, and ubcLogKey and minVersion are emitted as bare tokens, so a
        // text value needs its own quotes. ifDebug becomes the literal true, false or, for a null
        // Boolean, null, which JS treats as false; when it is true, the JSON is also logged and
        // shown in a confirm dialog. The sent text has the shape {"min_v":…,"actionId":…,"value"
        // :{"slog":…,"timing":"{\"navigationStart\":…}"}}, with timing as a quoted string. The
        // version on aio.js is the year plus a zero-padded month, so the URL changes monthly.
        String template = "javascript:(function () {function createScripts(callback) {try {"
                + "var script = document.createElement('script');"
                + "if ('onload' in script) {script.onload = callback} else {script.onreadystatechange = function () {"
                + "if (this.readyState === 'loaded' || this.readyState === 'complete') {callback()}}}"
                + "var date = new Date();var month = (date.getMonth() + 1);var time = '';"
                + "if (month > 9) {time = date.getFullYear() + '' + (date.getMonth() + 1);} else {time = date.getFullYear() + '0' + (date.getMonth() + 1);}"
                + "script.type = 'text/javascript';script.setAttribute('charset', 'utf-8');"
                + "script.src = 'https://cdn.example/common/openjs/aio.js?v=' + time;"
                + "document.body.appendChild(script);} catch (e) {console.log('====performance createScripts error:' + e);}}"
                + "function obj2string(o) {var r = [];"
                + "if (typeof o == 'string') {return '\\\"' + o.replace(/([\\'\\\"\\\\])/g, '\\\\$1').replace(/(\\n)/g, '\\\\n').replace(/(\\r)/g, '\\\\r').replace(/(\\t)/g, '\\\\t') + '\\\"';}"
                + "if (typeof o == 'object') {if (!o.sort) {for (var i in o) {r.push('\\\"' + i + '\\\"' + ':' + obj2string(o[i]));}"
                + "if (!!document.all && !/^\\n?function\\s*toString\\(\\)\\s*\\{\\n?\\s*\\[native code\\]\\n?\\s*\\}\\n?\\s*$/.test(o.toString)) {r.push('toString:' + o.toString.toString());}"
                + "r = '{' + r.join() + '}';} else {for (var i = 0; i < o.length; i++) {r.push(obj2string(o[i]))}r = '[' + r.join() + ']';}return r;}return o.toString();}"
                + "function JSONstringify(params) {try {if (performance && performance.timing) {var timing = [];var defaultParam = [];"
                + "for (var key in performance.timing) {if (typeof performance.timing[key] !== 'function') {timing.push('\\\\' + '\\\"' + key + '\\\\' + '\\\"' + ':' + performance.timing[key]);}}"
                + "for (var key1 in params) {defaultParam.push('\\\"' + key1 + '\\\"' + ':' + params[key1]);}"
                + "var result = '{' + '\\\"slog\\\":' + obj2string( " + slogJson + ") + ',\\\"timing\\\":' + '\\\"{' + timing.join(',') + '}\\\"' + '}';"
                + "return '{' + defaultParam.join(',') + ',\\\"value\\\" :' + result + '}'} else {return '{}'}} catch (e) {console.log('====performance JSONstringify error:' + e);}}"
                + "function box() {var defaultParams = {min_v: " + minVersion + ",actionId: " + ubcLogKey + " };try {var json = JSONstringify(defaultParams);"
                + "if (" + ifDebug + ") {console.log('====performance star:' + json);confirm(json);}"
                + "var resultUBC = Box.android.invokeApp('Bdbox_android_utils', 'ubcEvent', [json]); "
                + "var resultALS = Box.android.invokeApp('" + FeedBridgeNames.FEED_APP_NAME + "', '${AdJsFunctionName.JS_FUN_AD_ALS_EVENT}', [json]);"
                + "if (" + ifDebug + ") {console.log('====performance end:' + resultUBC.result);console.log('====performance end:' + resultALS.result);}"
                + "} catch (e) {console.log('====performance box error:' + e);}}"
                + "if (!window.Box) {createScripts(function () {setTimeout(box, 200);});} else {box();}})();";

        return template;
    }

}
