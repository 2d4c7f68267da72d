/*
 * Lazily creates a single process-wide DaoHolder wrapping a BaseDao, using double-checked locking
 * on the companion object.
 */
package com.baidu.netdisk.kernel.architecture.dao

import com.baidu.netdisk.kernel.architecture.data.BaseDao

class DaoHolder private constructor(
    private val dao: BaseDao
) {
    companion object {
        @Volatile
        private var instance: DaoHolder? = null

        /**
         * Only the first call's dao is kept; later calls return the existing holder and ignore
         * their argument.
         */
        fun getInstance(dao: BaseDao): DaoHolder {
            var daoHolder: DaoHolder? = instance
            if (daoHolder == null) {
                synchronized(this) {
                    daoHolder = instance
                    if (daoHolder == null) {
                        daoHolder = DaoHolder(dao)
                        instance = daoHolder
                    }
                }
            }
            return daoHolder!!
        }
    }
}
