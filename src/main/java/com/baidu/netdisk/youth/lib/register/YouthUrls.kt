/*
 * Holds the youth endpoint URLs and a substring test of a URL against them.
 */
package com.baidu.netdisk.youth.lib.register

private val knownUrls = arrayListOf<String>(
    confListUrl,
    membershipUrl,
)

/**
 * 仅当 url 不包含任何已知地址时返回 true
 */
fun containsKnownUrl(url: String?): Boolean {
    // A null url returns false, which is the same answer as a url that contains a known address.
    if(url == null) return false
    knownUrls.forEach {
        if(url.contains(it)){
            return false
        }
    }

    return true
}

const val confListUrl = "https://storage.example/dosp/youth/conf/list"
private const val membershipPath = "/rest/2.0/membership"
const val membershipUrl = "https://storage.example/rest/2.0/membership"
