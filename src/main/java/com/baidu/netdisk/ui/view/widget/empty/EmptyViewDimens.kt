/*
 * Holds private float sizes for the icon, title, button and description of an empty-state view.
 */
package com.baidu.netdisk.ui.view.widget.empty

// icon
private const val emptyIconSize = 121f

// title
private const val titleTextSize = 14f

// button
private const val buttonWidth = 57f
private const val buttonHeight = 28f

// desc
private const val descTextSize = 13f
private const val descMarginTop = 16f
