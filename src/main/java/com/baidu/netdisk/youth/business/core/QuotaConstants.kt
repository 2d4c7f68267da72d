/*
 * Config key under which BusinessSyncer.reset reads the saved quota JSON.
 */
package com.baidu.netdisk.youth.business.core

const val QUOTA_KEY = "BUSINESS_QUOTA"
