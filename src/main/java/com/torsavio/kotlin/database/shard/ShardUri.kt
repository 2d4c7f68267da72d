package com.torsavio.kotlin.database.shard

import android.net.Uri

/**
 * The uri of a sharded table; invoke gives the uri of one shard, named by its key in the
 * "__shardkey__" parameter that the providers read.
 */
class ShardUri(private val uri: String) {
    operator fun invoke(shardKey: String): Uri =
        Uri.parse(uri).buildUpon().appendQueryParameter("__shardkey__", shardKey).build()

    override fun toString() = uri
}

/**
 * Turns a shard key into the key of its database file; it keeps the key as it is.
 */
class Bypass {
    fun shard(shardKey: String?): String? = shardKey
}
