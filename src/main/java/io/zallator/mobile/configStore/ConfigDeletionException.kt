package io.zallator.mobile.configStore

/**
 * Exception thrown when config file deletion verification fails after all retry attempts
 */
class ConfigDeletionException(
    val tunnelName: String,
    val attempts: Int,
    message: String
) : Exception(message)
