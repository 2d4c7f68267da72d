/*
 * Receives reader statistic events and turns them into login, click, toolbar, TTS-setting and
 * performance reports, and runs a reading-duration flow. onStatisticEvent sends the open-reader
 * event to the login report and every other event to routeStatisticEvent, then passes every event
 * to handleReaderEvent as well. The start-reading event opens a duration flow and builds a JSON
 * payload kept in mPageStr. Chapter switches stamp that payload onto the flow, and the
 * reading-time event writes it once more and ends the flow, so start-reading must come first for
 * the other two to have any effect. TTS flows are swapped at start and at end.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.NovelStatistics2;
import com.baidu.searchbox.discovery.novel.ToolbarUbcReporter;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.netmode.manager.FreeNetManager;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.novel.ubc.interfaces.INovelFlow;
import com.baidu.searchbox.novel.ubc.provider.DurationSessionHolder;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.story.reader.ReaderDataRepository;
import com.baidu.searchbox.story.readflow.ReadFlowManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * novel 阅读页数据统计监听器，在这里处理各类统计信息。
 */
public class ReaderStatisticListener implements StatisticListener {
    /**
     * Key that the free-network case writes into the start-reading payload, replacing the
     * "encodereader" page value set earlier for encoded books.
     */
    private static final  String PAGE_KEY= "page";
    private Context mContext;
    /**
     * Event id for the login-state report sent when the reader opens.
     */
    private static final String LOGIN_EVENT_ID = "0020100289h";
    private static final String LOGIN_KEY = "islogin";
    /**
     * Duration flow opened on start-reading; it is null before that and after the reading-time
     * event ends it, which turns chapter-switch and reading-time events into no-ops.
     */
    private INovelFlow mFlow;

    public ReaderStatisticListener(Context context) {
        mContext = context;
    }

    /**
     * Sends one event whose JSON holds islogin as true or false; a JSON failure is only printed,
     * so nothing is reported in that case.
     */
    private void reportLoginState() {
        try {
            JSONObject object = new JSONObject();
            final boolean isLoggedIn = LoginUtils.isLoggedIn(mContext);
            object.put(LOGIN_KEY, isLoggedIn);
            NovelAppContext.getInstance().onEvent(LOGIN_EVENT_ID, object);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Most branches are empty and only absorb their event; the menu-item, interval-page, TTS menu,
     * TTS timer and toolbar branches are the ones that report. Unmatched events pass through
     * silently.
     */
    private void routeStatisticEvent(StatisticEvent event, String... params) {
        if (event != null && params != null && params.length >= 0) {
            if (event.equals(StatisticEvent.EVENT_CLICK_CATALOG_ITEM)) {
            } else if (event.equals(StatisticEvent.EVENT_CLICK_MENU_ITEM)) {
                // The length check matters here because a menu-item event may arrive with no
                // params.
                if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
                    NovelStatHelper.reportAutoScrollClick(params[0]);
                }
            } else if (event.equals(StatisticEvent.EVENT_LOG_READING_TIME)) {
            } else if (event.equals(StatisticEvent.EVENT_OPEN_MENU)) {
            } else if (event.equals(StatisticEvent.EVENT_SWITCH_CHAPTER)) {
            }else if(event.equals(StatisticEvent.EVENT_SHOW_ERROR_PAGE)){
            } else if(event.equals(StatisticEvent.EVENT_READER_INTERVAL_PAGE)){
                if(!TextUtils.isEmpty(params[0])){
                    NovelStatHelper.intervalPageUbc(params[0]);
                }
            } else if (event.equals(StatisticEvent.EVENT_CLICK_BOOKMARK)) {
            } else if (event.equals(StatisticEvent.EVENT_SETTINGS_PAGE)) {
            } else if (event.equals(StatisticEvent.EVENT_TTS_MENU_SHOW)) {
                PayFrom.logEvent("reader_setting", "tts", "show");
            } else if (event.equals(StatisticEvent.EVENT_TTS_TIMER_OPTION)) {
                if (params[0] != null) {
                    // The timer option arrives as the displayed label, so it is compared with the
                    // localized countdown strings; a label matching none of the four is not
                    // logged.
                    if (TextUtils.equals(params[0], mContext.getString(R.string.novel_count_down_time15))) {
                        PayFrom.logEvent("reader_setting", "tts_countdown_15", "click");

                    } else if (TextUtils.equals(params[0], mContext.getString(R.string.novel_count_down_time30))) {
                        PayFrom.logEvent("reader_setting", "tts_countdown_30", "click");
                    } else if (TextUtils.equals(params[0], mContext.getString(R.string.novel_count_down_time60))) {
                        PayFrom.logEvent("reader_setting", "tts_countdown_60", "click");
                    } else if (TextUtils.equals(params[0], mContext.getString(R.string.novel_count_down_time120))) {
                        PayFrom.logEvent("reader_setting", "tts_countdown_120", "click");
                    }
                }


            } else if (event.equals(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK)) {
                // Toolbar reports need exactly two non-null params; one or three params drop the
                // event.
                if (params.length == 2 && params[0] != null && params[1] != null) {
                    ToolbarUbcReporter.reportToolbarMenuClick(params[0], params[1]);
                }
            } else if (event.equals(StatisticEvent.UBC_EVENT_TOOLBAR_SHOW)) {
                if (params.length == 2 && params[0] != null && params[1] != null) {
                    ToolbarUbcReporter.reportToolbarShow(params[0], params[1]);
                }
            }
        }
    }

    @Override
    public void onStatisticEvent(StatisticEvent event, String... params) {
        // event must be non-null, since equals is called on it directly.
        if (event.equals(StatisticEvent.GMV_EVENT_OPEN_FBREADER)) {
            reportLoginState();
        } else {
            routeStatisticEvent(event, params);
        }
        // Runs for every event, so an event can be both routed and handled; for example,
        // EVENT_SWITCH_CHAPTER hits an empty branch in the router and then marks the flow here.
        handleReaderEvent(event, params);
    }

    /**
     * JSON payload built at start-reading and reused for every later flow value; it keeps the
     * previous book's payload until the next start-reading rebuilds it.
     */
    private String mPageStr;

    private void handleReaderEvent(StatisticEvent event, String... params) {
        if (event.equals(StatisticEvent.UBC_EVENT_START_READING)) {
            BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
            long gid = ReadFlowManager.getInstance().getGid();
            boolean isEncodeBook = false;
            // A positive gid from the read flow wins. Only when it is zero or negative and a book
            // is present is the book's own id used, and that switch also marks the book as
            // encoded, which chooses the flow id and the extra payload fields.
            if (gid <= 0 && bookInfo != null) {
                gid = NovelUtility.safeToLong(bookInfo.getId());
                isEncodeBook = true;
            }
            //encodeBook flow
            if (isEncodeBook) {
                // Both flows are begun with the same second argument 4; only the flow id differs
                // between encoded and self books.
                mFlow = UbcHolder.getUbc().beginDurationFlow("1052", 4);
            } else {
                //self book
                mFlow = UbcHolder.getUbc().beginDurationFlow("14", 4);
            }
            IBoxAccount account = LoginUtils.getAccount(mContext);
            // Stays empty when there is no account, so readtime_uid is still written as an empty
            // string.
            String uid = "";
            if (account != null) {
                uid = account.getUid();
            }
            JSONObject jsonObject = new JSONObject();
            JSONObject extObject = new JSONObject();
            PiratedChapterExtra ex = ReaderDataRepository.getInstance().getPiratedChapterExtra();
            String cpId = "";
            try {
                if (ex != null) {
                    cpId = ex.provider;
                }
                // Encoded books get from, value, type, page and a cpid in ext; self books get none
                // of these, only the membership and session fields in ext.
                if (isEncodeBook) {
                    if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
                        //hijacked book
                        jsonObject.put("from", "novel_hijack");
                        // The value falls back to the literal "novel_hijack" when there is no
                        // extra info or when the slog lookup yields nothing.
                        if (TextUtils.isEmpty(bookInfo.getExtraInfo())) {
                            jsonObject.put("value", "novel_hijack");
                        } else {
                            String censor = NovelUbcLogger.getValueFromSlog(bookInfo.getExtraInfo(), "novel_hijack");
                            if (TextUtils.isEmpty(censor)) {
                                jsonObject.put("value", "novel_hijack");
                            } else {
                                jsonObject.put("value", censor);
                            }
                        }
                    } else {
                        //encoded book
                        jsonObject.put("from", "novel_encode");
                        jsonObject.put("value", PayFrom.getValue());
                    }
                    jsonObject.put("type", "time");
                    jsonObject.put("page", "encodereader");
                    extObject.put("cpid", cpId);
                }
                // Membership comes from the shared AdAuthRuleManager; if it was never set it is
                // null, and JSONObject.put with a null value removes the key rather than storing
                // it.
                extObject.put("membership", AdAuthRuleManager.getInstance().getMembershipType());
                //Need to transfer session id
                if (DurationSessionHolder.getDurationSession().hasSession()) {
                    extObject.put("s_session", DurationSessionHolder.getDurationSession().getSessionId());
                }
                jsonObject.put("ext", extObject);
                jsonObject.put("readtime_uid", uid);
                jsonObject.put("readtime_bookid", gid);
                // params[0] is the book type; with no params the readtype, unknowable, slog and
                // freenet fields are all skipped.
                if (params.length > 0) {
                    if (!TextUtils.isEmpty(params[0])) {
                        try {
                            // Type 4 maps to readtype "txt" and any other number to an empty
                            // string; a non-numeric value is caught right here, leaving readtype
                            // unset while the rest of the payload is still built.
                            int bookType = Integer.parseInt(params[0]);
                            if (bookType == 4) {
                                jsonObject.put("readtype", "txt");
                            } else {
                                jsonObject.put("readtype", "");
                            }
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    jsonObject.put("unknowable", params[0]);
                    // When params[1] holds a JSON string, slog is attached only if a trace log
                    // exists. With an empty or missing params[1], a slog is always attached,
                    // holding the trace log or nothing. A params[1] that is not valid JSON throws
                    // to the outer catch, which skips the remaining fields.
                    if(params.length > 1) {
                        if(!TextUtils.isEmpty(params[1])) {
                            JSONObject slogObj = new JSONObject(params[1]);
                            String traceLog = NovelUtility.getTraceLog();
                            if (!TextUtils.isEmpty(traceLog)) {
                                slogObj.put("trace_log", traceLog);
                                jsonObject.put("slog", slogObj);
                            }
                        } else {
                            JSONObject slogObj = new JSONObject();
                            String traceLog = NovelUtility.getTraceLog();
                            if (!TextUtils.isEmpty(traceLog)) {
                                slogObj.put("trace_log", traceLog);
                            }
                            jsonObject.put("slog", slogObj);
                        }
                    } else {
                        JSONObject slogObj = new JSONObject();
                        String traceLog = NovelUtility.getTraceLog();
                        if (!TextUtils.isEmpty(traceLog)) {
                            slogObj.put("trace_log", traceLog);
                        }
                        jsonObject.put("slog", slogObj);
                    }

                    // In free-network mode "page" is set to "freenet", overwriting "encodereader"
                    // for encoded books.
                    if(FreeNetManager.getInstance().isFreeNetMode(FreeNetManager.getInstance().getCurrentMode())){
                        try {
                            jsonObject.put(PAGE_KEY,"freenet");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            mPageStr = jsonObject.toString();
            // tts 2.0
            if(TtsUbcDuration.isPlaying()) {
                TtsUbcDuration.endPlayFlow();
                TtsUbcDuration.startTtsFlow();
            }
        } else if (event.equals(StatisticEvent.EVENT_SWITCH_CHAPTER)) {
            if (mFlow != null) {
                // Marks the chapter switch on the open flow and refreshes its value with the
                // start-reading payload.
                mFlow.addEvent("22");
                setFlowValue(mPageStr);
                NovelAppContext.getInstance().updateTiming();
            }
        } else if (event.equals(StatisticEvent.EVENT_LOG_READING_TIME)) {
            if (mFlow != null) {
                setFlowValue(mPageStr);
                // Clearing mFlow after end makes later switch or reading-time events do nothing
                // until the next start-reading.
                mFlow.end();
                mFlow = null;
            }
            // tts 2.0
            if(TtsUbcDuration.isPlaying()) {
                TtsUbcDuration.endTtsFlow();
                TtsUbcDuration.startPlayFlow();
            }
        } else if (event.equals(StatisticEvent.EVENT_READER_PERFORMANCE_START_READER)) {
            try {
                if(params.length >= 5){
                    // An empty first param becomes -1 instead of being parsed; fewer than five
                    // params skip the report.
                    NovelStatistics2.reportStartReader(TextUtils.isEmpty(params[0]) ? -1 : NovelUtility.safeToLong(params[0]), params[1], params[2], params[3], params[4]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (event.equals(StatisticEvent.EVENT_READER_PERFORMANCE_LOAD_CHAPTER)) {
            if(params.length >= 3){
                // An empty first param becomes -1; fewer than three params skip the report.
                NovelStatistics2.reportLoadChapter(TextUtils.isEmpty(params[0]) ? -1 : NovelUtility.safeToLong(params[0]), params[1], params[2]);
            }
        }else if (event.equals(StatisticEvent.EVENT_READER_PERFORMANCE_READER_STATUS)) {
            if(params.length >= 4){
                NovelStatistics2.reportReaderStatus(params[0], params[1], params[2], params[3]);
            }
        }
    }

    /**
     * Callers check mFlow for null first, because it is dereferenced here directly.
     */
    private void setFlowValue(String str){
        mFlow.setValueWithDuration(str);
    }
}
