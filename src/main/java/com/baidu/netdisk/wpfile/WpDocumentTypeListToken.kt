/*
 * Captures the generic List<WpDocumentTypeNode> type so Gson can parse the config list.
 */
package com.baidu.netdisk.wpfile

import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode
import com.google.gson.reflect.TypeToken

class WpDocumentTypeListToken : TypeToken<List<WpDocumentTypeNode>>()
