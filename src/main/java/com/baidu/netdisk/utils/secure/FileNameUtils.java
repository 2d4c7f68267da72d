package com.baidu.netdisk.utils.secure;

/**
 * The name and token digests of {@link com.baidu.netdisk.utils.crypto.FileNameUtils} under the
 * package the cloud-file API signs its requests with.
 */
public class FileNameUtils extends com.baidu.netdisk.utils.crypto.FileNameUtils {
}
