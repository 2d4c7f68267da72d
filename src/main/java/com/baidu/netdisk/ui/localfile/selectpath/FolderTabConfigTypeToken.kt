package com.baidu.netdisk.ui.localfile.selectpath

import com.google.gson.reflect.TypeToken

/**
 * Gson typeToken，用于解析 [FolderTabConfig]
 */
class FolderTabConfigTypeToken internal constructor() : TypeToken<FolderTabConfig>()
