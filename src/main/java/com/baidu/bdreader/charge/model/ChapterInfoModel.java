/*
 * Holds one table-of-contents entry of a book: its ids, level, title, price and paid flags, and
 * the start and end positions it covers, given as json file id plus paragraph id. An entry is
 * built either from a start position or from a JSON object whose "href" gives the start. The end
 * is then set with setEndJsonId before setEndParaId, because the paragraph clamp depends on the
 * end json id. getJsonList caches the contiguous set of json ids the entry spans, or its parent's
 * span when it has a parent. getJsonArray and getJsonArrayToString turn that span into an ordered
 * array and a bracketed string.
 */
package com.baidu.bdreader.charge.model;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 章节信息model
 **/
public class ChapterInfoModel {
    public int id;
    /**
     * 目录表中的id，用以在字典中寻址
     */
    public int chapterId;
    /**
     * 该目录item在字典中的深度，调用下级目录时使用
     */
    public int level;
    /**
     * 登陆状态下章节价格，仅level为1的可以获取
     */
    public String price;
    /**
     * 登录状态下章节信息，是否被购买，仅level为1的可以获取，其他get得到的值为0
     */
    private int hasPaid;
    /**
     * 章节在json中的起止点
     */
    public int startJsonId;
    public int startParaId;
    public int endJsonId;
    public int endParaId;

    public ChapterInfoModel parentChapter;
    /**
     * 章节标题
     */
    public String title;

    /**
     * -1 means no ad flag was read; it stays -1 for entries that are not level 1 or whose JSON
     * lacks "has_ad".
     */
    private int hasAd = -1;

    /**
     * 该章节所涉及的json列表
     */
    private Set<Integer> jsonList = new HashSet<Integer>();

    /**
     * ChapterInfoModel Construtor.
     *
     * @param jsonId json id
     * @param paraId para id
     */
    public ChapterInfoModel(int jsonId, int paraId) {
        startJsonId = jsonId;
        startParaId = paraId;
        title = "";
    }

    /**
     * ChapterInfoModel Construtor.
     *
     * @param jsonObject  json object
     */
    public ChapterInfoModel(JSONObject jsonObject) throws Exception {
        title = jsonObject.getString("title");
        level = jsonObject.getInt("level");
        // Only top-level entries read price, paid and ad data; other levels keep null, 0 and -1.
        if(level == 1){
            price = jsonObject.optString("price");
            hasPaid = jsonObject.optInt("has_paid");
            hasAd = jsonObject.optInt("has_ad", -1);
        }
        String hrefStr = jsonObject.getString("href");

        // An href such as "3-15" gives startJsonId 3 and startParaId 15; a part that is not a
        // number is skipped by the catch, leaving that field and any after it unchanged.
        String[] array = hrefStr.split("-");
        try {
            startJsonId = Integer.parseInt(array[0]);
            startParaId = Integer.parseInt(array[1]);
        } catch (NumberFormatException e) {
        }
    }

    public int getHasAd() {
        return hasAd;
    }
    
    /**
     * set json end id.
     * @param id the end id of json
     */
    public void setEndJsonId(int id) {
        // Keeps the end from falling before the start: with startJsonId 5, an id of 3 gives
        // endJsonId 5.
        if(id > startJsonId) {
            endJsonId = id;
        } else {
            endJsonId = startJsonId; 
        }
    }

    /**
     * chapter is paid ?
     * @return true is already paid.
     */
    public boolean hasPaid() {
        return hasPaid > 0;
    }

    /**
     * set end paragraph id.
     * @param id the id of paragraph.
     */
    public void setEndParaId(int id) {
        // Within a single json the end paragraph is at least startParaId (start 8, id 4 gives 8);
        // across several jsons any id is taken as is.
        if(startJsonId == endJsonId) {
            if(id >= startParaId) {
                endParaId = id;
            } else {
                endParaId = startParaId;
            }
        } else { 
            endParaId = id;
        }
    }

    public Set<Integer> getJsonList() {
        // The set is built once and then returned as cached, so later changes to the start or end
        // ids do not alter it.
        if(jsonList.size() != 0){
            return jsonList;
        }
        // An entry with no parent, or whose parent equals it, spans its own range; a child uses
        // its parent's range, e.g. parent 2 to 4 gives {2, 3, 4}.
        if(parentChapter == null || parentChapter.equals(this)){
            for(int startId = startJsonId ; startId <= endJsonId ; ++ startId) {
                jsonList.add(startId);
            }
        } else {
            for(int startId = parentChapter.startJsonId ; startId <= parentChapter.endJsonId ; ++ startId) {
                jsonList.add(startId);
            }
        }
        return jsonList;
    }

    /**
     * get json array.
     * 获取该章节中所有json组成的数组（顺序）
     * @return the json array
     */
    public int[] getJsonArray() {
        // Fills the cached set first; the array length comes from its size, which matches the span
        // length because the ids are contiguous.
        getJsonList();
        int[] array;
        if(jsonList.size() != 0) {
            array = new int[jsonList.size()];
            if(parentChapter == null || parentChapter.equals(this)){
                for(int i = startJsonId ; i <= endJsonId ; ++ i) {
                    array[i-startJsonId] = i;
                }
            } else {
                for(int i = parentChapter.startJsonId ; i <= parentChapter.endJsonId ; ++ i) {
                    array[i-parentChapter.startJsonId] = i;
                }
            }
        } else {
            array = new int[0];
        }
        return array;
    }
    
    /**
     * A span of 2 to 4 gives "[2,3,4]"; an empty span gives "[]".
     */
    public String getJsonArrayToString(){
        String str = "";
        int[] array = getJsonArray();
        
        str += "[";
        for(int i = 0  ; i < array.length ; ++ i) {
            if(i > 0) {
                str +=",";
            }
            str += array[i];
        }
        str +="]";
        
        return str;
    }
    /**
     * 比较章节是否相等
     * @param o 为比较章节
     * @return true章节相等，false 不相等
     */
    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof ChapterInfoModel)){
            return false;
        }
        ChapterInfoModel chapter = (ChapterInfoModel) o;
        // Two entries match when ids, level and all four positions match; title, price, paid state
        // and parent are not compared.
        return chapter.id == id && chapter.chapterId == chapterId &&
        chapter.level == level &&
        chapter.startJsonId == startJsonId && chapter.startParaId == startParaId &&
        chapter.endJsonId == endJsonId && chapter.endParaId == endParaId;
    }
}
