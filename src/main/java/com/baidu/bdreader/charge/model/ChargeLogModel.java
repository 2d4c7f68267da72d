/*
 * Keeps a reading log as a map from json file id to the set of paragraph ids read in it.
 * markReaded records a range of paragraphs, possibly across several jsons, using a list of
 * paragraph counts per json indexed by json id minus 1. getChapterIsReaded sums read and total
 * paragraphs over a json range and tests the percentage against a threshold. append merges another
 * log into this one.
 */
package com.baidu.bdreader.charge.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChargeLogModel implements Serializable{
    private static final long serialVersionUID = 1L;

    private Hashtable<Integer, JsonLogModel> jsonList = new Hashtable<Integer, JsonLogModel>();

    /**
     * 清空所有数据
     */
    public void clear(){
        jsonList.clear();
    }

    public JsonLogModel getJsonLogModel(int jsonId) {
        return jsonList.get(jsonId);
    }

    /**
     * 标记从某一个点到某一个点都已读
     * 
     * @param begin_json_id
     *            为起始json
     * @param begin_post_id
     *            为起始段落
     * @param end_json_id
     *            为结束json
     * @param end_post_id
     *            为结束段落
     * @param json_array
     *            每个json的段落数
     */
    public void markReaded(int begin_json_id, int begin_post_id, int end_json_id, int end_post_id, ArrayList<Integer> json_array) {

        // Json and paragraph ids are 1-based; a range with any value below 1 is ignored.
        if (begin_json_id < 1 || begin_post_id < 1 || end_json_id < 1 || end_post_id < 1)
            return;

        // Inside one json, paragraphs begin_post_id to end_post_id are marked, e.g. json 3
        // paragraphs 5 to 7.
        if (begin_json_id == end_json_id) {
            if (jsonList.get(begin_json_id) == null) {
                jsonList.put(begin_json_id, new JsonLogModel(begin_json_id));
            }
            JsonLogModel jsonLog = jsonList.get(begin_json_id);
            for (int i = begin_post_id; i <= end_post_id; i++) {
                jsonLog.markParaReaded(i);
            }
        } else {
            // Across jsons: the first runs from begin_post_id to its paragraph count, the last
            // from 1 to end_post_id, and each middle one fully. With counts [10, 6, 8, 5], begin
            // 2/4 and end 4/3 mark json 2 paragraphs 4 to 6, json 3 paragraphs 1 to 8 and json 4
            // paragraphs 1 to 3.
            for (int id = begin_json_id; id <= end_json_id; id++) {
                if (jsonList.get(id) == null) {
                    jsonList.put(id, new JsonLogModel(id));
                }
                JsonLogModel jsonLog = jsonList.get(id);
                if (id == begin_json_id) {
                    int i;
                    int j;
                    // If json_array has no count for this json, the condition fails at once and
                    // nothing is marked here.
                    for (i = begin_post_id, j = begin_json_id - 1; j < json_array.size() && i <= json_array.get(j); i++) {
                        jsonLog.markParaReaded(i);
                    }
                } else if (id == end_json_id) {
                    for (int i = 1; i <= end_post_id; i++) {
                        jsonLog.markParaReaded(i);
                    }
                } else {
                    int i;
                    int j;
                    for (i = 1, j = id - 1; j < json_array.size() && i <= json_array.get(j); i++) {
                        jsonLog.markParaReaded(i);
                    }
                }
            }
        }
    }

    /**
     * 判断一个章节是否已经读完
     * @param begin_json_id 起始json
     * @param end_json_id 结束json
     * @param json_array 每个json的段落数
     * @param read_ratio 已读段落所占百分比的阈值
     * @return 已读比例超过阈值时为true
     */
    public boolean getChapterIsReaded(int begin_json_id, int end_json_id, ArrayList<Integer> json_array, int read_ratio) {

        // Returns false unless both the count list and the log hold more than end_json_id entries.
        if (json_array == null || json_array.size() <= end_json_id || jsonList == null || jsonList.size() <= end_json_id)
            return false;

        int para_cnt = 0;
        int read_cnt = 0;

        for (int i = begin_json_id; i <= end_json_id; i++) {
            // json存在json_array里的位置要与json_id相差1
            int index = i - 1;
            // Counts are stored at json id minus 1; an id of 0 is clamped to the first count.
            para_cnt += json_array.get(index < 0 ? 0 : index);
            JsonLogModel jsonLog = jsonList.get(i);
            if (jsonLog != null) {
                int cnt = jsonLog.getReadedCount();
                read_cnt += cnt;
            }
        }
        // 计算是否已读
        return (read_cnt * 100 / para_cnt > read_ratio);
    }

    /**
     * 将修改好的阅读数据append到当前的阅读数据中
     * @param model 修改好的阅读数据
     */
    public void append(ChargeLogModel model) {
        if(model == null){
            return;
        }
        // Jsons already logged get the other's paragraphs added; new ones store the other log's
        // JsonLogModel object itself, so both logs share it.
        for(Integer jsonId : model.jsonList.keySet()){
            if(jsonList.containsKey(jsonId)){
                jsonList.get(jsonId).append(model.jsonList.get(jsonId));
            } else {
                jsonList.put(jsonId, model.jsonList.get(jsonId));
            }
        }
    }
}
