/*
 * Routes calls from the Flutter "share_channel" method channel to share helpers: checking whether
 * a share link was consumed, sharing a note link, note image or favorite URL, sharing files, and
 * opening a WeChat share. The note and favorite methods read a positional argument list cast by
 * index, while the other methods read named arguments. Unknown method names get notImplemented,
 * and onActivityResult returns false, so this plugin handles no activity results.
 */
package com.baidu.netdisk.share_channel

import android.app.Activity
import android.content.Intent

import com.baidu.netdisk.component.external.api.HelperApiFacade
import com.baidu.netdisk.component.external.api.NetdiskFileApi
import com.baidu.netdisk.component.external.api.ShareExtApi

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ShareChannelPlugin : BaseFlutterPlugin(), FlutterPlugin {

    override fun channelName(): String {
        return "share_channel"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "shareLinkConsume" -> { // 判断当前分享链接是否已被消费
                val shareLinkUrl =
                    call.argument<String>("content")
                val from =
                    call.argument<String>("from")
                        ?: ""

                // The reply is whatever isShareLinkConsumed returns. "content" may be null, and a
                // missing "from" is passed as an empty string.
                result.success(ShareExtApi.isShareLinkConsumed(getActivity(), shareLinkUrl, from))
            }

            "shareNoteLink" -> {
                // The list must hold the note id, title, summary, cover image bytes and share
                // type, in that order. A shorter list or a wrong element type throws before any
                // reply is sent.
                val args = call.arguments as ArrayList<*>
                val noteId = args[0] as String
                val shareTitle = args[1] as String
                val noteSummary = args[2] as String
                val coverImageBytes = args[3] as ByteArray
                val shareType = args[4] as Int
                val activity: Activity? = getActivity()
                // With no activity the share is skipped, but success(null) is still sent below.
                activity?.let {
                    HelperApiFacade.shareNoteLink(
                        it,
                        noteId,
                        shareTitle,
                        noteSummary,
                        coverImageBytes,
                        shareType
                    )
                }
                result.success(null)
            }

            "shareNoteImage" -> {
                // The list holds the note file path at index 0 and the share mode at index 1.
                val args = call.arguments as ArrayList<*>
                val noteFilePath = args[0] as String
                val shareMode = args[1] as Int
                val activity: Activity? = getActivity()
                activity?.let {
                    HelperApiFacade.shareNoteImage(
                        it,
                        noteFilePath,
                        shareMode
                    )
                }
                result.success(null)
            }

            "shareFavoriteUrl" -> {
                // The list holds the favorite URL at index 0 and the share mode at index 1.
                val args = call.arguments as ArrayList<*>
                val favoriteUrl = args[0] as String
                val shareMode = args[1] as Int
                val activity: Activity? = getActivity()
                activity?.let {
                    HelperApiFacade.shareFavoriteUrl(
                        it,
                        favoriteUrl,
                        shareMode
                    )
                }
                result.success(null)
            }
            "shareFiles" -> {
                // string args
                val filesInJsonArg = call.argument<String>("filesInJson")
                // A non-empty JSON string takes precedence, so "fsids" is read only when
                // filesInJson is null or empty.
                if (!filesInJsonArg.isNullOrEmpty()) {
                    NetdiskFileApi.share(getActivity(), filesInJsonArg)
                    result.success(null)
                    return
                }

                // list args
                val argsFetch: List<String>? = call.argument<List<String>>("fsids")
                // A missing list becomes an empty ArrayList.
                val fsidList = if (argsFetch != null) ArrayList(argsFetch) else ArrayList()
                // With no ids there is nothing to share, so the call replies with success and does
                // nothing else.
                if (fsidList.isEmpty()) return result.success(null)
                NetdiskFileApi.share(getActivity(), fsidList)
                result.success(null)
            }
            "openWeChatShare" -> {
                // If any of the four arguments is missing, the branch returns early. This branch
                // never calls result, so the caller gets no reply on either path.
                val title = call.argument<String?>("title") ?: return
                val desc = call.argument<String?>("desc") ?: return
                val url = call.argument<String?>("url") ?: return
                val imageData = call.argument<ByteArray?>("imageData") ?: return

                HelperApiFacade.openWechatShare(title, desc, url, imageData)
            }

            else -> result.notImplemented()
        }
    }
}
