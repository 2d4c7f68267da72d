/*
 * Row model with a title, content and click listener, tagged NORMAL_VIEW and starting with no
 * view.
 */
package com.baidu.searchbox.debug.data

import android.view.View

class NormalItem(
        var title: String?,
        var content: String?,
        var clickListener: View.OnClickListener?
): ViewItem(null, ViewType.NORMAL_VIEW)
