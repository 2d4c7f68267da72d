/*
 * Maps a card id to its model class and converts a Gson JsonObject into that class. It uses the
 * Gson built by GsonFactory, so the custom adapters apply during parsing.
 */
package com.baidu.netdisk.uiframe.card;

import com.baidu.netdisk.uiframe.cardimpl.FriendSearchInfo;
import com.baidu.netdisk.uiframe.cardimpl.GroupSearchInfo;
import com.baidu.netdisk.uiframe.cardimpl.GroupSearchTitleInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 数据结构解析工厂
 */
public class CardDataFactory {
    /**
     * 解析数据
     * @param cardId 卡片id
     * @param jsonObject 卡片数据
     * @return 解析出的对象，未知卡片id时为null
     */
    public Object parseCardData(@CardStoreCardID.CardId int cardId, JsonObject jsonObject) {
        Object card = null;
        // A fresh Gson with the custom adapters is built on every call, so nested CommonCardInfo,
        // Integer and String[] values go through those adapters.
        Gson gson = new GsonFactory().createGson();
        switch(cardId) {
            // 好友
            case CardStoreCardID.cardId100:
                card = gson.fromJson(jsonObject, FriendSearchInfo.class);
                break;
            // 群组
            case CardStoreCardID.cardId101:
                card = gson.fromJson(jsonObject, GroupSearchInfo.class);
                break;
            // 群组标题
            case CardStoreCardID.cardId102:
                card = gson.fromJson(jsonObject, GroupSearchTitleInfo.class);
                break;
            // Any other id, including the declared ids 1 to 15 and 103 to 108, yields null, so
            // callers must check for null.
            default:
                break;
        }
        return card;
    }
}
