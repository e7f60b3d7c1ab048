package app.core

import io.zallator.mobile.api.models.APIError

/**
 * The outcome of one backend call, as ApiService returns it. PaymentResult is the same class
 * (AppVersionChecker imports it under that name) and the PaymentResultX names below are its cases.
 * Not sealed: callers match on different subsets and end with their own else branch.
 */
abstract class ApiResult<out T> {
    /** The server answered 2xx and the body decoded. */
    class Success<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
    }

    /** The server answered with an HTTP error; [value] is its error body or one made from the status. */
    class Error(val value: APIError, val httpCode: Int = 0) : ApiResult<Nothing>() {
        val error: APIError get() = value
        val response: APIError get() = value
    }

    /** No answer: the connection failed ([code] NETWORK_ERROR) or timed out (TIMEOUT). */
    class Expired(val message: String, val code: String = "NETWORK_ERROR") : ApiResult<Nothing>() {
        val reason: String get() = message
    }

    /** An answer that could not be read. */
    class Failure(val reason: String) : ApiResult<Nothing>() {
        val message: String get() = reason
    }

    /** A payment that is not settled yet. */
    object Pending : ApiResult<Nothing>()
}

typealias PaymentResultSuccess<T> = ApiResult.Success<T>
typealias PaymentResultError = ApiResult.Error
typealias PaymentResultExpired = ApiResult.Expired
typealias PaymentResultInvalid = ApiResult.Failure
typealias PaymentResultParseError = ApiResult.Failure
typealias PaymentResultPending = ApiResult.Pending
