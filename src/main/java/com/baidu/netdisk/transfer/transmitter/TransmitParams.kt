/*
 * Holds the request parameter key that names the client IP.
 */
package com.baidu.netdisk.transfer.transmitter

class TransmitParams {

    companion object {
        /**
         * 传输请求中key—client ip
         */
        const val CLIENT_IP_KEY = "client_ip"
    }

}
