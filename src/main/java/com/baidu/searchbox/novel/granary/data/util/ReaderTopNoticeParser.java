/*
 * Parses the reader's top notice and decides when to fetch it. loadTopNotice compares a stored
 * last-show time against a stored interval, then runs a ReaderTopNoticeRequest. That request's
 * response is parsed by parseNoticeEntity and shown on the UI thread. parseNoticeEntity also
 * writes the interval that shouldShowTopNotice reads, so each parsed response sets the spacing for
 * the next check.
 */
package com.baidu.searchbox.novel.granary.data.util;

import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.novel.granary.data.entity.ReaderTopNoticeEntity;
import com.baidu.searchbox.novel.granary.data.source.local.business.NovelSpReader;
import com.baidu.searchbox.novel.granary.request.ReaderTopNoticeRequest;
import com.baidu.searchbox.novel.reader.notice.TopNoticeHelper;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import org.json.JSONObject;

public class ReaderTopNoticeParser {

    /**
     * Returns null when there is no notice_type, and numeric fields default to 0 when absent. When
     * is_in is "1", the formatted remaining time is appended to the title and the button uses the
     * first text. Otherwise the plain title and the second text are used.
     */
    public static ReaderTopNoticeEntity parseNoticeEntity(JSONObject info) {
        if (info == null) {
            return null;
        }
        String type = info.optString("notice_type");
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        ReaderTopNoticeEntity entity = new ReaderTopNoticeEntity();
        int freq = 0;
        try {
            freq = info.optInt("freq");
            // freq is in seconds and is stored as the millisecond interval read by
            // shouldShowTopNotice, so 3600 becomes 3600000. The product is computed in long.
            // Every parse overwrites the interval, including with 0.
            NovelSpReader.getPreferences().putLong("key_legal_top_notice_show_interval", freq*1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int time;
        try {
            time = info.optInt("time");
        } catch (Exception e) {
            time = 0;
            e.printStackTrace();
        }

        int remainTime;
        try {
            remainTime = info.optInt("remain_time");
        } catch (Exception e) {
            remainTime = 0;
            e.printStackTrace();
        }

        String title = info.optString("title");
        entity.setNoticeType(info.optString("notice_type"))
                .setShowFreq(freq)
                .setShowTime(time)
                .setDesc(info.optString("des"))
                .setIn("1".equals(info.optString("is_in")))
                .setRemainTime(remainTime)
                .setRuleDoc(info.optString("rule_doc"));
        entity.setButtonText(entity.isIn() ? "续费" : "开通");

        title = entity.isIn() ? (title + ChapterAdvertHelper2.formatSeconds(remainTime)) : title;
        entity.setTitle(title);

        // The command is kept as its JSON text, and is left unset when cmd is missing or not an
        // object.
        JSONObject cmd = info.optJSONObject("cmd");
        if (cmd != null) {
            entity.setCmd(cmd.toString());
        }

        return entity;
    }


    /**
     * Does nothing while the interval has not passed. The request runs through the callback: on
     * success the entity is handed to the UI thread, and a failure is ignored.
     */
    public static void loadTopNotice(String bookId) {
        if (!shouldShowTopNotice()) {
            return;
        }
        ReaderTopNoticeRequest readerTopNoticeRequest = new ReaderTopNoticeRequest(bookId);
        readerTopNoticeRequest.setResponseCallback(new IResponseCallback<ReaderTopNoticeEntity>() {
            @Override
            public void onSuccess(final ReaderTopNoticeEntity data) {
                showNotice(data);
            }

            @Override
            public void onFail() {

            }

            public void showNotice(final ReaderTopNoticeEntity notice) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TopNoticeHelper.showTopNotice(notice);
                    }
                });
            }
        });
        readerTopNoticeRequest.execute();
    }

    /**
     * Allows showing when no last-show time is stored. Otherwise more than the interval must have
     * elapsed: with a 3600000 ms interval and a last show 1800000 ms ago, it returns false. A
     * stored interval of 0 lets any positive elapsed time pass.
     */
    private static boolean shouldShowTopNotice() {
        long lastShowTime = NovelSpReader.getPreferences().getLong("key_legal_top_notice_last_show_time", 0);
        long interval = NovelSpReader.getPreferences().getLong("key_legal_top_notice_show_interval", 0);
        if (lastShowTime == 0) {
            return true;
        }
        return System.currentTimeMillis() - lastShowTime > interval;
    }

}
