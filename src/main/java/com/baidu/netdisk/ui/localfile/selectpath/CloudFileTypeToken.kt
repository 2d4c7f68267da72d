package com.baidu.netdisk.ui.localfile.selectpath

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.google.gson.reflect.TypeToken

/**
 * Gson typeToken，用于解析 [CloudFile]
 */
class CloudFileTypeToken internal constructor() : TypeToken<CloudFile>()
