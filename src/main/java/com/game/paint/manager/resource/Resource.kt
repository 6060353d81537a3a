/*
 * Wraps a result with a loading, success or error status plus optional data and a message; the
 * factory methods fix the status, and only error() sets a message.
 */
package com.game.paint.manager.resource

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(message: String?, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, message)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }

    /**
     * These getters return the constructor values unchanged.
     */
    val dataOrNull: T? get() = data
    val currentStatus: Status get() = status
    val messageText: String? get() = message

    /**
     * Each flag compares status with a single constant.
     */
    val isError: Boolean
        get() {
            return status == Status.ERROR
        }

    val isLoading: Boolean
        get() {
            return status == Status.LOADING
        }

    val isSuccess: Boolean
        get() {
            return status == Status.SUCCESS
        }
}
