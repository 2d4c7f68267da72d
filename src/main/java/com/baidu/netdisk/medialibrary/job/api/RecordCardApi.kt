/*
 * Wraps the record-card list and delete endpoints for one account. The constructor passes the
 * Evidence bduss and uid to BaseNetworkApi with a DefaultFallbackInterceptor, and init sets a
 * cookie built from bduss. Both methods follow one shape: base URL plus path, parameters through
 * buildRequest, then execution with JSON parsing into success or failure.
 */
package com.baidu.netdisk.medialibrary.job.api

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudimage.model.buildRequest
import com.baidu.netdisk.medialibrary.model.RecordCardListResponse
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.response.DefaultResponse
import com.baidu.netdisk.util.CookieUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

class RecordCardApi(evidence: Evidence) :
  BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

  init {
    setCookie(CookieUtils.buildCookie(evidence.bduss))
  }

  fun loadRecordCards(
    cursor: String?,
    limit: Int
  ): Either<Throwable, RecordCardListResponse> {
    val url = NetworkConfig.getBaseUrl() + "/aipic/gallery/listcard"
    val request = buildRequest {
      // cursor may be null and is passed to minus unchanged.
      minus("cursor", cursor)
      minus("limit", limit)
    }
    // Catching Throwable turns anything thrown while building, sending or parsing into a logged
    // failure, which the jobs handle as the Left branch.
    return try {
      val rawResponse = buildRequests(url, request)
      val parser = JsonResponseParser(RecordCardListResponse::class.java)
      val result = RequestExecutor<RecordCardListResponse>().execute(rawResponse, parser)
      success(result)
    } catch (t: Throwable) {
      t.e()
      failure(t)
    }
  }

  fun deleteRecordCard(cardId: String): Either<Throwable, DefaultResponse> {
    val url = NetworkConfig.getBaseUrl() + "/aipic/gallery/delcard"
    val request = buildRequest {
      minus("card_id", cardId)
    }
    // Same flow as loadRecordCards, with card_id as the only parameter and DefaultResponse as the
    // parsed type.
    return try {
      val rawResponse = buildRequests(url, request)
      val parser = JsonResponseParser(DefaultResponse::class.java)
      val result = RequestExecutor<DefaultResponse>().execute(rawResponse, parser)
      success(result)
    } catch (t: Throwable) {
      t.e()
      failure(t)
    }
  }
}
