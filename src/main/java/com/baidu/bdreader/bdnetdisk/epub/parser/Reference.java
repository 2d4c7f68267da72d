package com.baidu.bdreader.bdnetdisk.epub.parser;

/**
 * An entry of an EPUB's guide or tour: its type (or site) and the target it links to.
 */
public class Reference {

    public final String Type;
    public final String HRef;

    public Reference(String type, String href) {
        Type = type;
        HRef = href;
    }
}
