/*
 * Forms thumbnail request URLs in two ways. Deprecated getters return format templates with %s
 * slots for scheme, prefix, path and, in one, size. The build functions append the same parts
 * directly. Templates capture AppInfo.APP_ID once at initialization, while builders read it on
 * each call. Path and size go in exactly as passed, with no encoding.
 */
@file:JvmName("ThumbnailUrls")

package com.baidu.netdisk.lib.imageloader

import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.kernel.log.DebugSetConfig

/**
 * AppInfo.APP_ID is read once when this file's values initialize, so later changes to it are not
 * reflected in the templates.
 */
private val thumbnailUrlTemplate = "%s%s/rest/2.0/pcs/thumbnail?method=generate" +
        "&path=%s&quality=80&size=%s&app_id=${AppInfo.APP_ID}"
/**
 * Same as the first template without the size parameter, so it takes three format arguments
 * instead of four.
 */
private val thumbnailUrlWithoutSizeTemplate = "%s%s/rest/2.0/pcs/thumbnail?method=generate" +
        "&path=%s&quality=80&app_id=${AppInfo.APP_ID}"

/**
 * 缩略图url拼装模板
 */
@Deprecated("")
fun getThumbnailUrl(): String {
    // A null or empty pcs_domain returns the template unchanged. Otherwise String.replace runs
    // with the value trimmed of spaces and control characters at both ends.
    val url = DebugSetConfig.getInstance().getConfigValue("pcs_domain")
    // 配置了pcs域名时, 用它替换模板中的默认域名
    return if (url != null && "" != url) thumbnailUrlTemplate.replace(
            "pcs.baidu.com", url.trim { it <= ' ' }) else thumbnailUrlTemplate
}

/**
 * 拼装缩略图url
 */
fun buildThumbnailUrl(scheme: String, prefix: String, path: String, size: String): String {
    // The capacity of 300 only presizes the buffer. Example: scheme "a", prefix "b", path "/p.jpg"
    // and size "s" give
    // "ab/rest/2.0/pcs/thumbnail?method=generate&path=/p.jpg&quality=80&size=s&app_id=" followed
    // by the id.
    return StringBuilder(300)
            .append(scheme)
            .append(prefix)
            .append("/rest/2.0/pcs/thumbnail")
            .append("?")
            .append("method=generate")
            .append("&path=")
            .append(path)
            .append("&quality=80")
            .append("&size=")
            .append(size)
            .append("&app_id=")
            .append(AppInfo.APP_ID)
            .toString()
}

@Deprecated("")
fun getThumbnailUrlWithoutSize(): String {
    val url = DebugSetConfig.getInstance().getConfigValue("pcs_domain")
    // 配置了pcs域名时, 用它替换模板中的默认域名
    return if (url != null && "" != url) thumbnailUrlWithoutSizeTemplate.replace(
            "pcs.baidu.com", url.trim { it <= ' ' }) else thumbnailUrlWithoutSizeTemplate
}

/**
 * 拼装缩略图url
 */
fun buildThumbnailUrlWithoutSize(scheme: String, prefix: String, path: String): String {
    // Same as buildThumbnailUrl but omits the size parameter.
    return StringBuilder(300)
            .append(scheme)
            .append(prefix)
            .append("/rest/2.0/pcs/thumbnail")
            .append("?")
            .append("method=generate")
            .append("&path=")
            .append(path)
            .append("&quality=80")
            .append("&app_id=")
            .append(AppInfo.APP_ID)
            .toString()
}
