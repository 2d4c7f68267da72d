/*
 * Defines string keys for the open action; only oneValue is visible outside this file.
 */
package com.baidu.netdisk.youth.web.hybrid.forward

/**
 *  跳转指定Native页面
 **/
private const val openAction = "open"
/**
 * 页面参数key，跳转的页面名称
 */
private const val pageKey = "page"
/**
 *  第三方分享列表
 */
private const val thirdShareList = "third_share_list"

const val oneValue = "1"
