package app.core

import android.content.Context
import io.zallator.mobile.api.models.AppUpdateResponse
import io.zallator.mobile.api.models.AppVersionResponse
import io.zallator.mobile.api.service.ApiService

/** The API client under the names app.core code uses; all of them are the one client. */
typealias ApiClient = io.zallator.mobile.api.service.ApiClient
typealias ServiceListClient = ApiService
typealias WebApiImpl = ApiService

/** The payment calls (requestQr, getPaymentStatus) of the one client. */
fun payApi(context: Context): ApiService = ApiService.getInstance(context)

suspend fun ApiClient.checkAppUpdate(): ApiResult<AppUpdateResponse> = ApiService.getInstance(appContext).checkAppUpdate()

suspend fun ApiClient.checkAppVersion(): ApiResult<AppVersionResponse> = ApiService.getInstance(appContext).checkAppVersion()
