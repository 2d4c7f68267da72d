/*
 * Holds the custom MIME type strings, one per kind of content, all sharing one vendor prefix.
 */
package com.baidu.netdisk.open;

public interface MimeTypes {

    String IMAGE = "application/vnd.netdisk.image";

    String MIME_MMS = "application/vnd.netdisk.mms";

    String MIME_CALL_LOG = "application/vnd.netdisk.calllog";

    String MIME_CONTACT = "application/vnd.netdisk.contact";

    String MIME_APPLICATION = "application/vnd.netdisk.application";
}
