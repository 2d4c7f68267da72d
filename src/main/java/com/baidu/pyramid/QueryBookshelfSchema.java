/*
 * JSON constant for queryBookshelf under path /bookshelf/query. Unlike the other schemas here,
 * contentIds gives its type as a nested object arrayOf string, while cb is a plain string.
 */
package com.baidu.pyramid;

public class QueryBookshelfSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"contentIds\",\"value\":{\"arrayOf\":\"string\"}}," +
            "{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/bookshelf/query\",\"method\":\"_naSwan" +
            "._naBookshelf.queryBookshelf\",\"authority\":\"swanAPI\",\"name\":\"queryBookshelf\",\"invoke\":" +
            "\"swan.method.jsonString\"}";




}
