/*
 * Binds BaseResponseParser to ChainDiffInfoResponse by passing a new empty instance to its
 * constructor.
 */
package com.baidu.netdisk.share.io.parser

import com.baidu.netdisk.base.network.parser.BaseResponseParser
import com.baidu.share.ChainDiffInfoResponse

class ChainDiffInfoRequest : BaseResponseParser<ChainDiffInfoResponse>(ChainDiffInfoResponse())
