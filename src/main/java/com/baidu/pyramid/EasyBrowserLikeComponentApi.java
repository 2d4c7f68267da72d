/*
 * Holds one constant JSON descriptor that carries only an API name.
 */
package com.baidu.pyramid;

public class EasyBrowserLikeComponentApi {
    public static final String apiDescriptor = "{\"name\":\"easyBrowser.likeComponent\"}";
}
