/*
 * Describes one record: version and magic bytes, scheme type fields, and scheme and content arrays
 * whose lengths are stored separately, with nothing here keeping them in step with the arrays.
 */
package com.baidu.swan.games.bdtls.model

import java.util.Arrays

/**
 * The generated equals and hashCode compare the array fields by reference, not by content.
 */
data class RecordParams(
    var protocolVersion: ByteArray? = ByteArray(2),
    var magicNum: ByteArray? = ByteArray(2),
    var schemeType: Byte = 0,
    var schemeExtType: Byte = 0,
    var schemeLen: Short = 0,
    var contentLen: Int = 0,
    var scheme: ByteArray ?= null,
    var content: ByteArray ?= null
) {

    // magicNum and content are left out of the string form
    override fun toString(): String {
        return "RecordParams(protocolVersion=" + Arrays.toString(protocolVersion) + ", schemeType=" + schemeType +
                ", schemeExtType=" + schemeExtType + ", schemeLen=" + schemeLen + ", contentLen=" + contentLen +
                ", scheme=" + Arrays.toString(scheme) + ")"
    }

    companion object RecordFactory {
        /**
         * Sets version bytes 0x00 0x02 and magic bytes 0xe5 0xa7; every other field keeps its
         * default, so scheme and content stay null and the lengths stay zero.
         */
        fun createDefaultRecord(): RecordParams {
            val record = RecordParams()
            record.protocolVersion = ByteArray(2)
            record.protocolVersion?.set(0, 0x00)
            record.protocolVersion?.set(1, 0x02)
            record.magicNum = ByteArray(2)
            record.magicNum?.set(0, 0xe5.toByte())
            record.magicNum?.set(1, 0xa7.toByte())
            return record
        }
    }
}
