/*
 * Statistics constants naming the document view page and its page id.
 */
package com.baidu.netdisk.document.stats

const val VIEW_DOCUMENT_PAGE = "view_document_page"
const val PAGE_STAT_ID = "4150"
