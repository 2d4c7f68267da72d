/*
 * Keeps a queue of TTS ad entries fetched by PiratedAdTask and hands them out one at a time.
 * nextAd removes the head, and it starts another fetch when it takes the last queued entry or
 * finds the queue empty, so the queue refills ahead of demand. Each fetch result is appended by
 * the task callback, and parseAd turns a response into an entry holding its ad type and info.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.story.data.TTSAdEntity;
import com.baidu.searchbox.story.net.PiratedAdTask;
import com.baidu.searchbox.story.net.SimpleDataParser;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TtsAdLoader implements SimpleDataParser{

    /**
     * Queue shared by nextAd and the fetch callback; entries are appended at the tail and taken
     * from the head.
     */
    private List<TTSAdEntity> datas = new ArrayList<>();

    @Override
    public Object parse(JSONObject response) {
        return parseAd(response);
    }

    public void loadAd() {
        PiratedAdTask task = new PiratedAdTask();
        task.setResponseCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast, so the task must deliver a TTSAdEntity; null results are
                // dropped by addEntity.
                addEntity((TTSAdEntity) data);
            }

            @Override
            public void onFail() {

            }

            public void addEntity(TTSAdEntity entity) {
                if (entity != null && datas != null) {
                    datas.add(entity);
                }
            }
        });
        task.execute();
    }

    public TTSAdEntity nextAd() {
        if (datas != null && datas.size() > 0) {
            // Taking the last entry triggers a fetch so a later call may find one; with one entry
            // queued, this call returns it and loads another.
            if (datas.size() == 1) {
                loadAd();
            }
            return datas.remove(0);
        }
        // An empty queue returns null now and starts loading for a later call.
        loadAd();
        return null;
    }

    public TTSAdEntity parseAd(JSONObject object) {
        if (object != null) {
            TTSAdEntity ttsAdEntity = new TTSAdEntity();

            // Missing keys become empty strings through optString, not null.
            ttsAdEntity.adType = object.optString("ad_type");
            ttsAdEntity.adInfo = object.optString("ad_info");
            return ttsAdEntity;
        }
        return null;
    }

    protected SimpleDataParser<TTSAdEntity> asParser() {
        return this;
    }
}
