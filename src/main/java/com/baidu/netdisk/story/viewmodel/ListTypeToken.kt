/*
 * Captures List<CloudImageConfig> as a runtime type so Gson can deserialize into that list.
 */
package com.baidu.netdisk.story.viewmodel

import com.baidu.netdisk.base.storage.config.CloudImageConfig
import com.google.gson.reflect.TypeToken

class ListTypeToken internal constructor() : TypeToken<List<CloudImageConfig>>()
