/*
 * Runs a network diagnosis screen and ends on one of three result panels. initView shows the
 * offline panel when NetworkUtils reports type -1; otherwise it starts checking. Checking
 * registers a callback with the P2P singleton and requests the client IP, and that reply starts
 * networkCheck with a host list from getAmicConfig, which also sets mCheckItem. Each check message
 * increments mCheckProgress, is added to the mResult report and updates the percentage. Once every
 * item has reported, the server-error panel appears if any item succeeded, otherwise the
 * unavailable panel; two delayed tasks on the title view add a 5% display and a 15 s failure.
 */
package com.baidu.netdisk.video.ui.preview.video

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.baidu.library.ErrorCode
import com.baidu.library.Key
import com.baidu.library.NetworkCheckCbInterface
import com.baidu.library.P2P
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.kernel.util.network.NetworkUtils
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.util.ClipboardUtil
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONArray
import org.json.JSONObject

@Tag("NetCheckActivity")
class NetCheckActivity : BaseActivity() {
    private val TAG = "NetCheckActivity"
    /**
     * Timeout value written into every check item sent to networkCheck.
     */
    private val NETCHECK_TIMEOUT = 10000
    /**
     * Number of check items sent, counted while getAmicConfig or getDefaultNetworkCheckConfig
     * builds the list; stays 0 until then.
     */
    private var mCheckItem = 0
    /**
     * Number of check messages received so far; compared with mCheckItem to detect the last item.
     */
    private var mCheckProgress = 0
    /**
     * Lowest percentage shown while checking, so early progress such as 0% does not appear stuck.
     */
    private var mdummyData = 5
    private var mShowdummyData = false
    /**
     * Delay in milliseconds before delayShowTask shows 5%.
     */
    private val DELAY_DUMMY_TIME = 3000L
    /**
     * Delay in milliseconds before delayTimeoutTask ends the check as failed.
     */
    private val DELAY_TIMEOUT_TIME = 15000L
    /**
     * Latches to true once any domain item reports success and is never reset; it selects the
     * server-error panel at the end.
     */
    private var mCheckResult = false
    /**
     * Diagnosis report holding client_info and check_list; it is copied to the clipboard or sent
     * with the upload statistic.
     */
    private val mResult = JSONObject()
    /**
     * Every per-item result message in arrival order, stored in mResult as check_list when the
     * last item arrives.
     */
    private val mCheckList = JSONArray()


    // Shows a small progress value while the first results are still pending.
    private val delayShowTask = object : Runnable {
        override fun run() {
            mShowdummyData = true
            findViewById<TextView>(R.id.netcheck_checking_title).text = getString(R.string.netcheck_checking_title, 5)
        }
    }

    // Gives up on the check when no result arrives in time.
    private val delayTimeoutTask = object : Runnable {
        // Unregistering first means later P2P results cannot override the unavailable panel shown
        // next.
        override fun run() {
            P2P.getInstance().setP2SPNetworkCheckCbImpl(null)
            changeState(NETSTATE.NETWORK_CHECKING_NONE)
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_netcheck

    /**
     * Cancels both pending timers and unregisters the P2P callback, so neither runs against a
     * finished activity.
     */
    override fun onDestroy() {
        findViewById<TextView>(R.id.netcheck_checking_title)?.removeCallbacks(delayShowTask)
        findViewById<TextView>(R.id.netcheck_checking_title)?.removeCallbacks(delayTimeoutTask)
        P2P.getInstance().setP2SPNetworkCheckCbImpl(null)
        super.onDestroy()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.netcheck_quit_button).setOnClickListener {
            finish()
        }

        // A network type of -1 is treated as no connection at all, so no check is attempted.
        if (NetworkUtils.getNetworkType(BaseApplication.mContext) == -1) {
            changeState(NETSTATE.NETWORK_NONE)
        } else {
            changeState(NETSTATE.NETWORK_CHECKING)
        }

    }

    /**
     * The four panels changeState can show: offline, checking, check failed, and network reachable
     * but server unreachable.
     */
    enum class NETSTATE {
        NETWORK_NONE, NETWORK_CHECKING, NETWORK_CHECKING_NONE, NETWORK_CHECKING_SERVER_ERROR
    }

    /**
     * Only the ordinal is sent as an item's id; every item built here uses ITEM_DOMAIN, which is
     * 0.
     */
    enum class CHECKTYPE {
        ITEM_DOMAIN, ITEM_URL
    }

    /**
     * value is the number written into check_mode for each item.
     */
    enum class CHECKMODE(val value: Int) {
        PING(1), TCP(2), HTTP(4)
    }

    private fun changeState(state: NETSTATE) {
        when (state) {
            NETSTATE.NETWORK_NONE -> {
                findViewById<ViewGroup>(R.id.netcheck_net_error).visibility = View.VISIBLE
                findViewById<ViewGroup>(R.id.netcheck_checking).visibility = View.GONE
                findViewById<ViewGroup>(R.id.netcheck_checking_error).visibility = View.GONE
                findViewById<ImageView>(R.id.netcheck_icon).setBackgroundResource(R.drawable.netcheck_wifi_none)
                // Opens wireless settings; a missing settings activity is only logged, and the
                // screen closes either way.
                findViewById<TextView>(R.id.netcheck_button).setOnClickListener {
                    try {
                        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    } catch (e: ActivityNotFoundException) {
                        KernelLog.e(TAG, e.message, e)
                    }

                    finish()
                }
                UBCStatistics.onEventStatistics("3807", "video", "clk", "video_page", "net_unconnected", "")
            }
            NETSTATE.NETWORK_CHECKING -> {
                findViewById<ViewGroup>(R.id.netcheck_net_error).visibility = View.GONE
                findViewById<ViewGroup>(R.id.netcheck_checking).visibility = View.VISIBLE
                findViewById<ViewGroup>(R.id.netcheck_checking_error).visibility = View.GONE

                // The callback is registered before getParameter is called, so the IP-query reply
                // has a receiver.
                P2P.getInstance().setP2SPNetworkCheckCbImpl(object : NetworkCheckCbInterface {
                    override fun onNetworkCheckResult(errorcode: ErrorCode?, key: Key?, value: String?) {
                        value.d("onGetParameter")
                        // Any result, whatever its key, cancels both timers, so the 15 s timeout
                        // only covers the wait for this reply.
                        findViewById<TextView>(R.id.netcheck_checking_title).removeCallbacks(delayShowTask)
                        findViewById<TextView>(R.id.netcheck_checking_title).removeCallbacks(delayTimeoutTask)
                        KernelLog.i(TAG,"ErrorCode:$errorcode")
                        KernelLog.i(TAG,(" Key:${key}"))
                        KernelLog.i(TAG,("var3:$value"))

                        // Only the IP-query reply starts the check: client info is saved into the
                        // report, then networkCheck receives the JSON built by getAmicConfig.
                        if (key == Key.NETWORKCHECK_IP_QUERY) {
                            mResult.put("client_info",value)
                            P2P.getInstance().networkCheck(getAmicConfig())
                        }
                    }

                    override fun onNetworkCheckMessage(info: String) {
                        info.d("onNetworkCheck")
                        KernelLog.i(TAG,"onNetworkCheck:$info")
                        var resultItem = JSONObject(info)
                        // A successful domain item sets mCheckResult; a failure leaves it
                        // unchanged, so one success among several items is enough.
                        if (resultItem.getInt("id") == CHECKTYPE.ITEM_DOMAIN.ordinal) {
                            if (resultItem.getBoolean("is_success")) {
                                mCheckResult = resultItem.getBoolean("is_success")
                            }
                        }
                        mCheckProgress++
                        KernelLog.i("NetCheckActivity onNetworkCheck","mCheckProgress:${mCheckProgress}")
                        KernelLog.i("NetCheckActivity onNetworkCheck","mCheckItem:${mCheckItem}")

                        // Messages are only recorded after mCheckItem has been counted; this also
                        // keeps the percentage division from dividing by zero.
                        if (mCheckItem > 0) {
                            // Last expected item: the list is attached to the report, and the
                            // posted task shows the final percentage and switches panel.
                            if (mCheckProgress >= mCheckItem) {
                                mCheckList.put(resultItem)
                                mResult.put("check_list",mCheckList)
                                findViewById<TextView>(R.id.netcheck_checking_title).post(object : Runnable{
                                    override fun run() {
                                        // Integer percent with mdummyData as a floor, e.g. 1 of 3
                                        // items gives 100/3 = 33, and 3 of 3 gives 100.
                                        var percent = if (((mCheckProgress*100/mCheckItem)) > mdummyData){
                                            ((mCheckProgress*100/mCheckItem))
                                        }else{
                                            mdummyData
                                        }

                                        findViewById<TextView>(R.id.netcheck_checking_title).text = getString(R.string.netcheck_checking_title, percent)
                                        // A successful domain item means the network works, so the
                                        // server-error panel is chosen; otherwise the unavailable
                                        // panel is.
                                        if (mCheckResult) {
                                            changeState(NETSTATE.NETWORK_CHECKING_SERVER_ERROR)
                                        } else {
                                            changeState(NETSTATE.NETWORK_CHECKING_NONE)
                                        }
                                    }
                                })
                            } else {
                                // Intermediate item: only the list and the percentage change;
                                // mResult gets check_list at completion.
                                mCheckList.put(resultItem)
                                findViewById<TextView>(R.id.netcheck_checking_title).post(object : Runnable{
                                    override fun run() {
                                        var percent = if (((mCheckProgress*100/mCheckItem)) > mdummyData){
                                            ((mCheckProgress*100/mCheckItem))
                                        }else{
                                            mdummyData
                                        }
                                        findViewById<TextView>(R.id.netcheck_checking_title).text = getString(R.string.netcheck_checking_title, percent)

                                    }
                                })
                            }
                        }
                    }
                })
                P2P.getInstance().getParameter(Key.NETWORKCHECK_IP_QUERY)

                // Resets the title to 0% for a new check; the text change is posted to the title
                // view.
                findViewById<TextView>(R.id.netcheck_checking_title).post(object : Runnable {
                    override fun run() {
                        findViewById<TextView>(R.id.netcheck_checking_title).text = getString(R.string.netcheck_checking_title, 0)
                    }
                })
                // Both timers are posted on the title view so that onDestroy and the result
                // callback can cancel them through the same view.
                findViewById<TextView>(R.id.netcheck_checking_title).postDelayed(delayShowTask, DELAY_DUMMY_TIME)
                findViewById<TextView>(R.id.netcheck_checking_title).postDelayed(delayTimeoutTask, DELAY_TIMEOUT_TIME)
                UBCStatistics.onEventStatistics("3807", "video", "clk", "video_page", "net_detect_clk", "")
            }
            NETSTATE.NETWORK_CHECKING_NONE -> {
                findViewById<ViewGroup>(R.id.netcheck_net_error).visibility = View.VISIBLE
                findViewById<ViewGroup>(R.id.netcheck_checking).visibility = View.GONE
                findViewById<ViewGroup>(R.id.netcheck_checking_error).visibility = View.GONE
                // Reuses the offline panel with an error icon and different texts; its button also
                // opens wireless settings and closes the screen.
                findViewById<ImageView>(R.id.netcheck_icon).setBackgroundResource(R.drawable.netcheck_error)
                findViewById<TextView>(R.id.netcheck_title_text).text = getString(R.string.netcheck_checking_none_title)
                findViewById<TextView>(R.id.netcheck_subtitle_text).text = getString(R.string.netcheck_checking_none_subtitle)
                findViewById<TextView>(R.id.netcheck_button).setOnClickListener {
                    try {
                        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    } catch (e: ActivityNotFoundException) {
                        KernelLog.e(TAG, e.message, e)
                    }
                    finish()
                }
                UBCStatistics.onEventStatistics("3807", "video", "clk", "video_page", "net_unavailable", "")
            }
            NETSTATE.NETWORK_CHECKING_SERVER_ERROR -> {
                findViewById<ViewGroup>(R.id.netcheck_net_error).visibility = View.GONE
                findViewById<ViewGroup>(R.id.netcheck_checking).visibility = View.GONE
                findViewById<ViewGroup>(R.id.netcheck_checking_error).visibility = View.VISIBLE
                val richSpan = ForegroundColorSpan(Color.parseColor("#06A7FF"))
                val copycontent = resources.getString(R.string.netcheck_copy)
                var richContent = SpannableString(copycontent)
                val copyHighlight = resources.getString(R.string.netcheck_copy_highlight)
                // Precondition: netcheck_copy must contain netcheck_copy_highlight, because
                // indexOf returns -1 otherwise and setSpan rejects a negative start.
                val spanStart = copycontent.indexOf(copyHighlight)
                val spanEnd = copycontent.indexOf(copyHighlight) + copyHighlight.length

                // Tapping the highlighted words copies the whole report JSON to the clipboard,
                // shows a toast and closes the screen.
                richContent.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        (mResult.toString())?.let { ClipboardUtil.copyText(it, this@NetCheckActivity) }
                        ToastUtils2.showToast(R.string.copy_link_success)
                        finish()
                    }
                }, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                richContent.setSpan(richSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan.
                findViewById<TextView>(R.id.netcheck_copy_button).movementMethod = LinkMovementMethod.getInstance()
                findViewById<TextView>(R.id.netcheck_copy_button).setText(richContent)
                UBCStatistics.onEventStatistics("3807", "video", "clk", "video_page", "server_error", "")
                // Closes the screen and sends two events; the second carries the full report JSON
                // as its value.
                findViewById<TextView>(R.id.netcheck_upload_button).setOnClickListener {
                    finish()
                    ToastUtils2.showToast(R.string.upload_image_success)
                    UBCStatistics.onEventStatistics("3807", "video", "clk", "video_page", "net_upload_clk", "")
                    UBCStatistics.onEventStatistics("3835", "video", "clk", "video_page", mResult.toString(), "")
                }
            }
        }
    }

    /**
     * Builds the three built-in check items, one TCP and two HTTP, all with port 0. As a side
     * effect it adds 3 to mCheckItem so the count matches the items sent.
     */
    private fun getDefaultNetworkCheckConfig(): JSONArray {
        var configArray = JSONArray()

        var item1 = JSONObject()
        item1.put("id", CHECKTYPE.ITEM_DOMAIN.ordinal)
        item1.put("url", "www.baidu.com")
        item1.put("port", 0)
        item1.put("timeout", NETCHECK_TIMEOUT)
        item1.put("check_mode", CHECKMODE.TCP.value)
        configArray.put(item1)
        mCheckItem++


        var item2 = JSONObject()
        item2.put("id", CHECKTYPE.ITEM_DOMAIN.ordinal)
        item2.put("url", "www.alibaba.com")
        item2.put("port", 0)
        item2.put("timeout", NETCHECK_TIMEOUT)
        item2.put("check_mode", CHECKMODE.HTTP.value)
        configArray.put(item2)
        mCheckItem++


        var item3 = JSONObject()
        item3.put("id", CHECKTYPE.ITEM_DOMAIN.ordinal)
        item3.put("url", "www.tencent.com")
        item3.put("port", 0)
        item3.put("timeout", NETCHECK_TIMEOUT)
        item3.put("check_mode", CHECKMODE.HTTP.value)
        configArray.put(item3)
        mCheckItem++

        return configArray

    }

    private fun getAmicConfig(): String {
        // Reads a configured host list as a JSON array string; an empty value falls through to the
        // defaults.
        var hostListInfo = AppConfig4.getPersonalConfig().getString("network_check_host_list_info", "")

        var result = JSONObject()
        var checkConfigArray = JSONArray()
        if (!TextUtils.isEmpty(hostListInfo)) {
            var hostListArray = JSONArray(hostListInfo)


            if (hostListArray.length() > 0) {
                for (i in 0 until hostListArray.length()) {
                    val tmp = JSONObject()
                    // Each entry must be a JSON object with url and check_mode, since get and the
                    // cast throw otherwise; port is optional and defaults to 0.
                    var hostInfo = hostListArray.get(i) as JSONObject
                    tmp.put("id", CHECKTYPE.ITEM_DOMAIN.ordinal)
                    tmp.put("url", hostInfo.get("url"))
                    tmp.put("port", hostInfo.optInt("port", 0))
                    tmp.put("timeout", NETCHECK_TIMEOUT)
                    tmp.put("check_mode", hostInfo.get("check_mode"))
                    checkConfigArray.put(tmp)
                    mCheckItem++
                }
            }
        }
        // getDefaultNetworkCheckConfig runs before check_count is written, so the count includes
        // the defaults: an empty host list gives 3, and two configured hosts give 2.
        result.put("network_check_info", if (checkConfigArray.length() == 0) getDefaultNetworkCheckConfig() else checkConfigArray)
        result.put("check_count", mCheckItem)

        KernelLog.i("NetCheckActivity getAmicConfig()",result.toString())
        return result.toString()
    }
}
