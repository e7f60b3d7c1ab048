/*
 * Sends each backend request as an HTTP call on the IO dispatcher and turns the outcome into an
 * ApiResult. Public methods build a body carrying the stored vendor id and pass it to post, or to
 * get for the two GET calls. Both of these resolve the domain once and hand it, with the request,
 * to execute. Execute reports reachability, dead hosts or transport failures to DomainResolver for
 * that same domain. HTTP error statuses become Error, undecodable bodies become Failure, and IO
 * exceptions become NetworkError or Timeout.
 */
package io.zallator.mobile.api.service

import android.content.Context
import android.os.Build
import app.core.ApiResult
import app.core.DomainResolver
import app.core.HttpClient
import core.ApiException
import io.zallator.mobile.api.models.APIError
import io.zallator.mobile.api.models.APIResponse
import io.zallator.mobile.api.models.ActivationResponse
import io.zallator.mobile.api.models.AddPushResponse
import io.zallator.mobile.api.models.AppUpdateResponse
import io.zallator.mobile.api.models.AppVersionResponse
import io.zallator.mobile.api.models.CancelServiceResponse
import io.zallator.mobile.api.models.PayQrResponse
import io.zallator.mobile.api.models.PayStatusResponse
import io.zallator.mobile.api.models.PaymentHistoryResponse
import io.zallator.mobile.api.models.ServiceListsResponse
import io.zallator.mobile.api.models.SupportChatResponse
import io.zallator.mobile.api.models.SupportMessageRequest
import io.zallator.mobile.api.models.VPNKeyResponse
import io.zallator.mobile.config.ApiKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException

/**
 * The backend calls, one method per request class. Each request goes to the domain DomainResolver
 * picks (the fetched one while usable, else ApiKeys.DEFAULT_DOMAIN) under the API paths ApiKeys
 * reads from the native library, and each transport failure or success is reported back to it.
 * Answers come back as [ApiResult]; [getMainConfig] throws [ApiException] instead.
 */
class ApiService(
    private val context: Context,
    @JvmField val client: HttpClient,
    private val json: Json,
    private val settings: ApiSettings,
) {
    /**
     * Read from settings on every call rather than cached, so each request carries the value
     * stored when it is built.
     */
    private val vendorId: String get() = settings.load()

    /**
     * Not cached here; VpnRepository adds its 30 s reuse on top. getMainConfig turns Error into an
     * ApiException with the HTTP status and Expired into one with code 0. Every other non-success,
     * such as Timeout or Failure, becomes code 0 with NETWORK_ERROR.
     */
    suspend fun fetchMainConfig(): ApiResult<APIResponse> =
        post(ApiKeys.API_PATH, MAIN, MainRequest(vendorId), MainRequest.serializer(), APIResponse.serializer())

    /** The main config; any failure is thrown as an [ApiException] whose code the view model maps. */
    suspend fun getMainConfig(): APIResponse = when (val result = fetchMainConfig()) {
        is ApiResult.Success -> result.value
        is ApiResult.Error -> throw ApiException(result.httpCode, result.value)
        is ApiResult.Expired -> throw ApiException(0, APIError(errorCode = result.code, message = result.message))
        else -> throw ApiException(0, APIError(errorCode = NETWORK_ERROR))
    }

    /**
     * loadServerConfig calls this with a server id and treats a non-success, a null keyData or an
     * empty one as no config.
     */
    suspend fun fetchVpnKey(serverId: String? = null): ApiResult<VPNKeyResponse> =
        post(ApiKeys.API_PATH, GET_KEY, GetKeyRequest(vendorId, serverId), GetKeyRequest.serializer(), VPNKeyResponse.serializer())

    /** The key config for one server, or null when none comes back. */
    suspend fun loadServerConfig(serverId: String): String? =
        (fetchVpnKey(serverId) as? ApiResult.Success)?.value?.keyData?.takeIf { it.isNotEmpty() }

    suspend fun changeServer(endpoint: String): ApiResult<VPNKeyResponse> =
        post(ApiKeys.API_PATH, CHANGE_SERVER, ChangeServerRequest(vendorId, endpoint), ChangeServerRequest.serializer(), VPNKeyResponse.serializer())

    suspend fun cancelSubscription(): ApiResult<CancelServiceResponse> =
        post(ApiKeys.API_PATH, CANCEL_SERVICE, CancelServiceRequest(vendorId), CancelServiceRequest.serializer(), CancelServiceResponse.serializer())

    suspend fun checkAppVersion(): ApiResult<AppVersionResponse> =
        post(ApiKeys.API_PATH, CHECK_VERSION, CheckAppVersionRequest(vendorId), CheckAppVersionRequest.serializer(), AppVersionResponse.serializer())

    /**
     * Besides the payment calls, this is the only call under API_PATH_V4; it sends versionCode(),
     * which is 0 when the package info can't be read.
     */
    suspend fun checkAppUpdate(): ApiResult<AppUpdateResponse> =
        post(ApiKeys.API_PATH_V4, UPDATE_CHECK, UpdateCheckRequest(vendorId, versionCode()), UpdateCheckRequest.serializer(), AppUpdateResponse.serializer())

    /** A QR for [plan] paid by [method]; a known [paymentId] asks for that payment again ([hit]: it is on screen). */
    suspend fun requestQr(plan: String?, method: String, paymentId: Long?, hit: Boolean): ApiResult<PayQrResponse> {
        // Built as a raw JsonObject rather than a request class; a null plan or pay id is written
        // as a JSON null, so every key is always present.
        val body = buildJsonObject {
            put("vendor_id", vendorId)
            put("plan", plan)
            put("method", method)
            put("pay_id", paymentId)
            put("hit", hit)
        }
        return post(ApiKeys.API_PATH_V4, PAY_QR, body, JsonElement.serializer(), PayQrResponse.serializer())
    }

    suspend fun getPaymentStatus(payId: Long): ApiResult<PayStatusResponse> =
        post(ApiKeys.API_PATH_V4, PAY_STATUS, PayStatusRequest(vendorId, payId), PayStatusRequest.serializer(), PayStatusResponse.serializer())

    suspend fun getPaymentHistory(): ApiResult<PaymentHistoryResponse> =
        post(ApiKeys.API_PATH, PAYMENT_HISTORY, PaymentHistoryRequest(vendorId), PaymentHistoryRequest.serializer(), PaymentHistoryResponse.serializer())

    suspend fun activate(subscribeType: String, payType: String, subscribeName: String): ApiResult<ActivationResponse> =
        post(ApiKeys.API_PATH, ACTIVATION, ActivationRequest(subscribeType, payType, subscribeName, vendorId), ActivationRequest.serializer(), ActivationResponse.serializer())

    suspend fun addPush(pushId: String): ApiResult<AddPushResponse> =
        post(ApiKeys.API_PATH, ADD_PUSH, AddPushRequest(vendorId, pushId), AddPushRequest.serializer(), AddPushResponse.serializer())

    suspend fun sendSupportMessage(text: String): ApiResult<SupportChatResponse> =
        post(ApiKeys.API_PATH, SUPPORT_MESSAGE, SupportMessageRequest(vendorId, text), SupportMessageRequest.serializer(), SupportChatResponse.serializer())

    /** The routing service lists as service key to its CIDRs (ServiceListManager.readCidrFile's), or null when they can't be had. */
    suspend fun fetchServiceLists(): Map<String, List<String>>? {
        val result = get(ApiKeys.API_PATH + SERVICE_LISTS, ServiceListsResponse.serializer())
        // Any non-success, including a decode Failure, ends here with null.
        val lists = (result as? ApiResult.Success)?.value ?: return null
        // The entries of all groups are merged into one map keyed by service key; if a key
        // repeats, associate keeps the last entry's CIDRs.
        return lists.services.values.flatten().associate { it.key to it.cidrs }
    }

    /** A short text the site path gives for this device (the address it is seen from). */
    suspend fun fetchLabel(): String {
        // A null reader makes execute return the raw body text; a non-success, or a body that is
        // blank after trimming, ends in IOException.
        val result = get<String>(ApiKeys.API_PATH_SITE + LABEL, null)
        return (result as? ApiResult.Success)?.value?.trim()?.takeIf { it.isNotEmpty() }
            ?: throw IOException("no label")
    }

    private suspend fun <B, T> post(
        path: String,
        name: String,
        body: B,
        writer: KSerializer<B>,
        reader: DeserializationStrategy<T>,
    ): ApiResult<T> {
        // The domain is read once and passed on, so execute reports the outcome against the domain
        // this request actually used, even if DomainResolver switches meanwhile.
        val domain = DomainResolver.getDomain(context)
        // The URL is baseUrl, path and name joined as plain strings; baseUrl strips trailing
        // slashes from the domain, so any separator has to come from the path.
        val request = Request.Builder()
            .url(baseUrl(domain) + path + name)
            .post(json.encodeToString(writer, body).toRequestBody(JSON_TYPE))
            .build()
        return execute(domain, request, reader)
    }

    /** A GET under the current domain; a null [reader] returns the body text. */
    private suspend fun <T> get(path: String, reader: DeserializationStrategy<T>?): ApiResult<T> {
        val domain = DomainResolver.getDomain(context)
        val request = Request.Builder().url(baseUrl(domain) + path).get().build()
        return execute(domain, request, reader)
    }

    private suspend fun <T> execute(domain: String, request: Request, reader: DeserializationStrategy<T>?): ApiResult<T> =
        withContext(Dispatchers.IO) {
            try {
                // use closes the response once the body is read. Any HTTP answer, error statuses
                // included, counts as the domain being reachable.
                client.newCall(request).execute().use { response ->
                    DomainResolver.reportReachable(context, domain)
                    // A missing body is read as an empty string; for errorBody this means parsing
                    // fails and the status-derived error is used.
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        ApiResult.Error(errorBody(response.code, response.message, text), response.code)
                    } else {
                        try {
                            // With no reader the text is returned as T unchecked, which holds only
                            // for callers that ask for String, as fetchLabel does.
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.Success(if (reader == null) text as T else json.decodeFromString(reader, text))
                        } catch (e: SerializationException) {
                            ApiResult.Failure(e.message ?: PARSE_ERROR)
                        } catch (e: IllegalArgumentException) {
                            // kotlinx's SerializationException extends IllegalArgumentException,
                            // so this catch takes the other argument errors decoding can throw;
                            // both map to Failure with the message or PARSE_ERROR.
                            ApiResult.Failure(e.message ?: PARSE_ERROR)
                        }
                    }
                }
            } catch (e: UnknownHostException) {
                // UnknownHostException is an IOException, so it must be caught before the general
                // branch to mark the host dead instead of counting an ordinary transport failure.
                DomainResolver.markDeadHost(context, domain)
                ApiResult.NetworkError(e.message ?: NETWORK_ERROR)
            } catch (e: InterruptedIOException) {
                // InterruptedIOException covers socket timeouts and OkHttp's call timeout, which
                // become Timeout; it is also an IOException, hence it is caught before the last
                // branch.
                DomainResolver.reportTransportFailure(context, domain)
                ApiResult.Timeout(e.message ?: TIMEOUT)
            } catch (e: IOException) {
                DomainResolver.reportTransportFailure(context, domain)
                ApiResult.NetworkError(e.message ?: NETWORK_ERROR)
            }
        }

    /** The server's error body, or one made from the status when the body is not one. */
    private fun errorBody(status: Int, reason: String, text: String): APIError {
        // Any parse failure gives null. For example, status 503 with an HTML page yields an
        // APIError with the reason phrase as message and status 503, and an empty reason phrase
        // leaves message null. A parsed body keeps its fields but takes the real status.
        val parsed = try {
            json.decodeFromString(APIError.serializer(), text)
        } catch (e: Exception) {
            null
        }
        return parsed?.copy(status = status) ?: APIError(message = reason.ifEmpty { null }, status = status)
    }

    private fun versionCode(): Int = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 the long version code is narrowed to Int; any failure gives 0.
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    } catch (e: Exception) {
        0
    }

    /**
     * The call names are appended after an ApiKeys path; the three error codes double as messages
     * when an exception has none.
     */
    companion object {
        // The call names under ApiKeys' API paths.
        const val MAIN = "main"
        const val GET_KEY = "get_key"
        const val CHANGE_SERVER = "change_server"
        const val CANCEL_SERVICE = "cancel_service"
        const val CHECK_VERSION = "check_version"
        const val UPDATE_CHECK = "update_check"
        const val PAY_QR = "pay_qr"
        const val PAY_STATUS = "pay_status"
        const val PAYMENT_HISTORY = "payment_history"
        const val ACTIVATION = "activation"
        const val ADD_PUSH = "add_push"
        const val SUPPORT_MESSAGE = "support_message"
        const val SERVICE_LISTS = "service_lists"
        const val LABEL = "label"

        const val TIMEOUT = "TIMEOUT"
        const val NETWORK_ERROR = "NETWORK_ERROR"
        const val PARSE_ERROR = "PARSE_ERROR"

        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()

        @Volatile
        private var instance: ApiService? = null

        /**
         * Double-checked under the companion's lock with a volatile field; the instance reuses
         * ApiClient's application context, HTTP client, Json and settings.
         */
        @JvmStatic
        fun getInstance(context: Context): ApiService =
            instance ?: synchronized(this) {
                instance ?: ApiClient.getInstance(context).let {
                    ApiService(it.appContext, it.client, it.json, it.settings)
                }.also { instance = it }
            }

        /** A domain may carry its scheme; a bare one is reached over https. */
        @JvmStatic
        fun baseUrl(domain: String): String =
            (if ("://" in domain) domain else "https://$domain").trimEnd('/')
    }
}
