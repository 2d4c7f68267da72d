/*
 * JSON constant for saveImageToPhotosAlbum taking filePath and cb, both typed string, with url
 * invoke through the Android jsbridge dispatch.
 */
package com.baidu.pyramid;

public class SaveImageToPhotosAlbumSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"filePath\",\"value\":\"string\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/saveImageToPhotosAlbum\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"saveImageToPhotosAlbum\",\"invoke\":\"swan.method.url\"}";




}
