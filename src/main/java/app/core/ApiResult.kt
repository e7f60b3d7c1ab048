package app.core

import io.zallator.mobile.api.models.APIError

/**
 * The outcome of one backend call, as ApiService returns it. PaymentResult is the same class
 * (AppVersionChecker imports it under that name) and the PaymentResultX names below are its cases.
 * Not sealed: callers match on different subsets of these names and end with their own else
 * branch. A parse failure is also an Error, a network error and a timeout are also Expired.
 */
abstract class ApiResult<out T> {
    /** The server answered 2xx and the body decoded. */
    class Success<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
    }

    /**
     * The call failed with an error body: [value] is the server's, or one made from the status,
     * or one whose code names the failure; [httpCode] is the status, 0 when there was none.
     */
    open class Error(val value: APIError, val httpCode: Int = 0) : ApiResult<Nothing>() {
        val error: APIError get() = value
        val response: APIError get() = value
    }

    /** An answer that could not be read: an [Error] with the code PARSE_ERROR. */
    class Failure(val reason: String) : Error(APIError(errorCode = "PARSE_ERROR", message = reason)) {
        val message: String get() = reason
    }

    /** No answer; [code] says which kind: [NetworkError] or [Timeout]. */
    open class Expired(val message: String, val code: String = "NETWORK_ERROR") : ApiResult<Nothing>() {
        val reason: String get() = message
    }

    /** The connection failed. */
    class NetworkError(message: String) : Expired(message, "NETWORK_ERROR")

    /** No answer in time. */
    class Timeout(message: String) : Expired(message, "TIMEOUT")

    /** A payment that is not settled yet. */
    object Pending : ApiResult<Nothing>()
}

typealias PaymentResultSuccess<T> = ApiResult.Success<T>
typealias PaymentResultError = ApiResult.Error
typealias PaymentResultExpired = ApiResult.Expired
typealias PaymentResultInvalid = ApiResult.Failure
typealias PaymentResultParseError = ApiResult.Failure
typealias PaymentResultPending = ApiResult.Pending
