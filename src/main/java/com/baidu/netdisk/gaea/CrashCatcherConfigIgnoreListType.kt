package com.baidu.netdisk.gaea

import com.google.gson.reflect.TypeToken

/**
 * Carries the generic List<IgnoreRule> type so the white-list JSON can be parsed.
 */
internal class CrashCatcherConfigIgnoreListType : TypeToken<List<IgnoreRule>>()
