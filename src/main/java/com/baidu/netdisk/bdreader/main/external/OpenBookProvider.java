/*
 * Wraps the BDReaderOpenHelper singleton so a caller can prepare the reader, open books, query and
 * set reading progress, switch night mode and manage the reader's option menu. initEnv adapts an
 * IBDReaderCallBack into the library's listener, forwarding four events and leaving the enter,
 * quit, pause and resume notifications empty. Option entries are buffered in this instance through
 * addBDReaderOptionEvent and handed over in one step by setOptionEvents. That call drops the
 * buffer, so every add has to happen before it. refreshBDReaderOptionEvent bypasses the buffer and
 * updates a single entry directly.
 */
package com.baidu.netdisk.bdreader.main.external;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.bdnetdisk.IBDReaderEventListener;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

import java.util.ArrayList;

import org.json.JSONObject;

public class OpenBookProvider {
    private static final String TAG = "OpenBookProvider";
    /**
     * Owned by this instance only until setOptionEvents passes it to the helper and sets the field
     * to null.
     */
    private ArrayList<BDReaderOptionEvent> bDReaderOptionEvents = new ArrayList();

    public String getReadPercent(String bookId){
        return BDReaderOpenHelper.getInstance().getReadPercent(bookId);
    }

    /**
     * callBack must be non-null, because each forwarded event dereferences it at the moment the
     * library fires the event, not at registration.
     */
    public void initEnv(final Context context, final IBDReaderCallBack callBack){
        BDReaderOpenHelper.getInstance().initEnv(context, new IBDReaderEventListener() {
            @Override
            public void bdreaderBackClick(Activity activity) {
                callBack.bdreaderBackClick(activity);
            }

            // Lifecycle notifications are not forwarded, since IBDReaderCallBack has no methods
            // for them.
            @Override
            public void enterReader() {
            }

            @Override
            public void bdreaderEvent(JSONObject jsonObject) {
                callBack.bdreaderEvent(jsonObject);
            }

            @Override
            public void onSaveBookHistory(String history) {
                callBack.onSaveBookHistory(history);
            }

            @Override
            public void onOptionEventClick(View eventView, int eventId, Activity activity) {
                callBack.onOptionEventClick(eventView,eventId,activity);
            }

            @Override
            public void quitReader() {
            }

            @Override
            public void pauseReader() {

            }

            @Override
            public void resumeReader() {

            }
        });
    }

    public void setNightMode(boolean isNight){
        BDReaderOpenHelper.getInstance().setNightMode(isNight);
    }

    public void setBookPercent(String percent){
        BDReaderOpenHelper.getInstance().setBookPercent(percent);
    }

    public void setOptionEvents(){
        BDReaderOpenHelper.getInstance().setOptionEvents(bDReaderOptionEvents);
        // After this, the field is null, so a later addBDReaderOptionEvent would dereference null;
        // a second setOptionEvents call would pass null to the helper.
        bDReaderOptionEvents = null;
    }

    public boolean openBook(Context context, String mPath, String uinKey, String source, String title){
        boolean isSuccess = BDReaderOpenHelper.getInstance().openBook(context,mPath,uinKey,source,title);
        // The path and the source marker 3 are stored whatever openBook returned, so they are
        // written even when opening failed.
        AppConfig4.getInstance().putString("novel_reader_percent",mPath);
        AppConfig4.getInstance().putInt("novel_reader_come",3);
        AppConfig4.getInstance().asyncCommit();
        return isSuccess;
    }

    public void finishBDReader(){
        BDReaderOpenHelper.getInstance().finishBDReader();
    }

    /**
     * Builds one menu entry from resource-style int ids and a boxed flag, and only appends it to
     * the local buffer; nothing reaches the reader until setOptionEvents.
     */
    public void addBDReaderOptionEvent(int eventId, int clickEventType, int eventText, int eventIcon, int eventNightIcon, Boolean isShowRedIcon){

        BDReaderOptionEvent BDReaderOptionEvent = new BDReaderOptionEvent.Builder().setmEventId(eventId)
                .setmEventType(clickEventType)
                .setmEventText(eventText)
                .setmEventIcon(eventIcon)
                .setmEventNightIcon(eventNightIcon)
                .setmShowRedIcon(isShowRedIcon)
                .build();
        bDReaderOptionEvents.add(BDReaderOptionEvent);

    }

    /**
     * Builds the same kind of entry but sends it straight to the helper, so it still works after
     * setOptionEvents has released the buffer.
     */
    public void refreshBDReaderOptionEvent(int eventId, int clickEventType, int eventText, int eventIcon, int eventNightIcon, Boolean isShowRedIcon){
        BDReaderOptionEvent bdReaderOptionEvent = new BDReaderOptionEvent.Builder().setmEventId(eventId)
                .setmEventType(clickEventType)
                .setmEventText(eventText)
                .setmEventIcon(eventIcon)
                .setmEventNightIcon(eventNightIcon)
                .setmShowRedIcon(isShowRedIcon)
                .build();
        BDReaderOpenHelper.getInstance().refreshEventOption(bdReaderOptionEvent);
    }

    /**
     * Depends only on whether the helper's weak-reference field is non-null; the referenced object
     * itself is not inspected.
     */
    public boolean isBDReaderActivityFront() {
        if (BDReaderOpenHelper.getInstance().getmWeakReference() != null) {
            return true;
        }
        return false;

    }

    /**
     * A separate setup from initEnv that prepares the thread and preference helpers with the given
     * context.
     */
    public void initBDReader(Context context) {
        FunctionalThread.init(context);
        BDReaderPreferenceHelper.init(context);
    }
}
