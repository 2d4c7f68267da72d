/*
 * One compile-time JSON constant describes postGameCenterMessage: args api and cb typed string,
 * params typed Object=, plus its path, native method, swanAPI authority and jsonString invoke
 * mode.
 */
package com.baidu.pyramid;

public class PostGameCenterMessageSchema {

    /**
     * The literal pieces are joined at compile time into one constant, so every split must keep
     * its escaped quotes paired. Classes that read it get the value inlined and must be recompiled
     * after edits.
     */
    public static final String lkp = "{\"args\":[{\"name\":\"api\",\"value\":\"string\"}," +
            "{\"name\":\"params\",\"value\":\"Object=\"},{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/postGameCenterMessage\",\"method\":\"_naSwan" +
            "._naGameCenter.postGameCenterMessage\",\"authority\":\"swanAPI\",\"name\":" +
            "\"postGameCenterMessage\",\"invoke\":\"swan.method.jsonString\"}";




}
