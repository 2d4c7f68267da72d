/*
 * Matches the image-saving schema in its args (filePath and cb), changing only the name and path
 * to saveVideoToPhotosAlbum.
 */
package com.baidu.pyramid;

public class SaveVideoToPhotosAlbumSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"filePath\",\"value\":\"string\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/saveVideoToPhotosAlbum\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"saveVideoToPhotosAlbum\",\"invoke\":\"swan.method.url\"}";




}
