/*
 * Serializable pair of text fields, ad info and ad type.
 */
package com.baidu.searchbox.story.data;

import java.io.Serializable;

public class TTSAdEntity implements Serializable {
    public String adInfo;
    public String adType;
}
