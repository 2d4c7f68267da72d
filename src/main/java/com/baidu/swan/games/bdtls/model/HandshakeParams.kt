/*
 * Collects the client hello, the server hello and the encoded DH public key, all null by default.
 */
package com.baidu.swan.games.bdtls.model

data class HandshakeParams(
    var clientHello: Bdtls.ClientHello? = null,
    var serverHello: Bdtls.ServerHello? = null,
    var encodeDHPublicKey: ByteArray? = null
)
