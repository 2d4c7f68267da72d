/*
 * Groups a tool's key, corner mark and icon into one immutable value.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

data class ShareNode(val toolKey: ToolKey, val cornerMark: ShareCornerMark, val toolIcon: ShareToolIcon)
