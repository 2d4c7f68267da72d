/*
 * Converts each WpDocumentTypeNode to its toString text as a CharSequence.
 */
package com.baidu.netdisk.main.job

import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode

internal object ___3Closure3 : (WpDocumentTypeNode) -> CharSequence {
    override fun invoke(node: WpDocumentTypeNode): CharSequence = node.toString()
}
