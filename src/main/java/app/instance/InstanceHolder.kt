/*
 * Hands out one lazily built InstanceHolder, created once under a lock.
 */
package app.instance

import app.core.InstanceBase

class InstanceHolder : InstanceBase() {

    companion object {

        /**
         * Volatile so other threads see the finished instance.
         */
        @Volatile
        private var instance: InstanceHolder? = null

        fun obtain(): InstanceHolder {
            return instance ?: synchronized(this) {
                instance ?: InstanceHolder().also { instance = it }
            }
        }
    }
}
