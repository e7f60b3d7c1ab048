package core

import io.zallator.mobile.api.models.APIError

/**
 * A failed backend call as ApiService.getMainConfig throws it: [code] is the HTTP status (0 when
 * there was no answer) and [error] the server's error body, or one whose code names the failure
 * (TIMEOUT, NETWORK_ERROR, PARSE_ERROR).
 */
class ApiException(val code: Int, val error: APIError) : Exception(error.message ?: error.errorCode)
