/*
 * Defines a closed set of failure types for the support service, so a `when` over SupportException
 * can cover every case without an else branch.
 */
package io.zallator.mobile.api.service

/**
 * Support service exceptions
 */
sealed class SupportException : Exception() {
    class HmacFailed : SupportException()
    class EncryptionFailed : SupportException()
    class URLUnavailable : SupportException()
    class NetworkError : SupportException()
    class HttpError : SupportException()
    class EmptyResponse : SupportException()
    class ParseError : SupportException()
    class UnknownError : SupportException()
}
