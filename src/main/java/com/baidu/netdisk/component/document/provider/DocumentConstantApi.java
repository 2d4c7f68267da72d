/*
 * Returns fixed tag strings that name where a document was opened from, with one getter for each
 * source. Each getter always returns the same literal.
 */
package com.baidu.netdisk.component.document.provider;

public class DocumentConstantApi {

    public String getOpenFromNetdisk(){
    return "file_form_netdisk";
    }

    public String getOpenFromPMall(){
    return "file_from_pmall";
    }

    public String getOpenFromLocal(){
    return "file_form_local";
    }

    public String getOpenFromFriends(){
    return "file_friends";
    }

    public String getOpenFromLink(){
    return "file_link_share";
    }

    /**
     * The history source returns a tag with no "file" prefix, unlike the other sources.
     */
    public String getOpenFromHistory(){
    return "workspace";
    }
}
