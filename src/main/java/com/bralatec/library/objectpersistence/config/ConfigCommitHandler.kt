package com.bralatec.library.objectpersistence.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bralatec.library.objectpersistence.utils.ExecutorHolder

/**
 * Bound to the main looper, so messages are dispatched on the main thread while the persist work
 * itself runs on the shared executor.
 */
class ConfigCommitHandler(private val context: Context) : Handler(Looper.getMainLooper()) {
    override fun dispatchMessage(msg: Message) {
        super.dispatchMessage(msg)
        when (msg.what) {
            MessageConstants.COMMIT_WHAT -> {
                // A message without a PersistentConfig payload is ignored.
                val config: PersistentConfig = msg.obj as? PersistentConfig ?: return
                ExecutorHolder.getOrCreateExecutor().execute(ConfigCommitRunnable(config, context))
            }
        }
    }

    /**
     * Debounces commits: while a commit message for a config is pending, further calls for that
     * config are dropped, so several changes within the delay are written once.
     */
    fun scheduleCommit(config: PersistentConfig, delay: Long = 5_000) {
        // The check is by message code and config, so each config keeps its own pending commit.
        if (hasMessages(MessageConstants.COMMIT_WHAT, config)) {
            return
        }
        sendMessageDelayed(obtainMessage(MessageConstants.COMMIT_WHAT, config), delay)
    }

    class ConfigCommitRunnable(
        private val config: PersistentConfig,
        private val context: Context,
    ) : Runnable {
        override fun run() {
            config.persist(context)
        }

        override fun toString(): String {
            return "ConfigCommitRunnable-${config}"
        }
    }
}
