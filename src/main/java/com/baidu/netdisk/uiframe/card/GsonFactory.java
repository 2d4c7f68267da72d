/*
 * Builds a Gson with custom adapters for CommonCardInfo, Integer and String arrays, returning a
 * new instance on each call.
 */
package com.baidu.netdisk.uiframe.card;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 解析数据类
 */
public class GsonFactory {
    public Gson createGson() {
        return new GsonBuilder().registerTypeAdapter(CommonCardInfo.class, new CardInfoDeserializer())
                .registerTypeAdapter(Integer.class,new IntegerDeserializer())
                .registerTypeAdapter(String[].class, new StringArrayDeserializer())
                .create();
    }
}
