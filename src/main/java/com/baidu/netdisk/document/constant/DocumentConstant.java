/*
 * Groups document string constants under nested interfaces: renderer failure and completion names,
 * tags for where an opened file came from, and a script version number fixed at 1.
 */
package com.baidu.netdisk.document.constant;

public interface DocumentConstant {
     interface ITinyConverter {
        String RENDERER_FAILED = "com_baidu_netdisk_office_renderer_failed";
        String RENDERER_COMPLETE = "com_baidu_netdisk_office_renderer_complete";
    }

    interface IOpenFrom {
        String FROM_NETDISK = "file_form_netdisk";
        String FROM_LOCAL = "file_form_local";
        String FROM_LINK_SHARE = "file_link_share";
        String FROM_PMALL= "file_from_pmall";
        String FROM_FRIENDS = "file_friends";
        String FROM_UNKNOWN = "file_from_unknown";
        String FROM_WORKSPACE = "workspace";
    }

    interface IJsVersion {
        int version = 1;
    }
}
