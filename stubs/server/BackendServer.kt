/*
 * Runs an in-process HTTP server on BackendSetting's host and port whose handle method turns each
 * request path into a call name, takes at most one queued fault for that name, and then routes to
 * the domain, hosts, page, APK, service-list or JSON POST answers. POST calls parse the body, find
 * or create the Device keyed by vendor_id (user for activation) and build the answer while holding
 * that device's lock, which markPaid also takes before extending a subscription. Devices, payments
 * and fault queues stay in concurrent maps until the process ends, and stop does not clear them.
 * start must run first, since it writes the bound port back into BackendSetting.address.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in for the app's backend: the API server with its billing, its domain service and its
 * payment pages, as a small HTTP server on this machine (BackendSetting gives its address and
 * paths). State is kept in memory per device (vendor_id) and every answer is computed from the
 * request and that state.
 *
 * Billing answers unpaid: a device has no subscription and a QR payment stays pending until
 * [markPaid] is called (a test's own call, standing in for the payment provider's notice). A key
 * is issued, and a server change gives another server, only while the subscription is active.
 * [fail], [stall] and [garble] make the next answer to one call an HTTP error, a late answer or an
 * unreadable one, so tests can reach the client's error paths.
 */
object BackendServer {
    private val random = SecureRandom()

    private class Device(val id: String) {
        var subUntilMs = 0L
        var plan: String? = null
        var autoRenew = false
        var server = -1
        var key: String? = null
        var pushId: String? = null
        var profileAccess = false
        var autoconnect = false
        var tvFlags: JsonObject? = null
        var paywallVariant: Int? = null
        var infoAlert: JsonObject? = null
        var homeOffer = false
        val messages = mutableListOf<String>()
        fun active(now: Long) = subUntilMs > now
    }

    private class Payment(
        val id: Long, val vendorId: String, val plan: Plan, val method: String,
        val createdMs: Long, val expiresMs: Long,
    ) {
        var paidMs = 0L
        fun status(now: Long) = when {
            paidMs > 0 -> "paid"
            now >= expiresMs -> "expired"
            else -> "pending"
        }
    }

    private class Plan(val id: String, val name: String, val amount: Int, val days: Int, val period: String)
    private class Server(val id: String, val name: String, val location: String, val port: Int) {
        val publicKey: String = randomKey()
    }

    private sealed class Fault {
        class Status(val code: Int) : Fault()
        class Stall(val ms: Long) : Fault()
        object Garble : Fault()
    }

    private val plans = listOf(
        Plan("month", "1 месяц", 299, 30, "month"),
        Plan("year", "12 месяцев", 2490, 365, "year"),
    ).associateBy { it.id }
    private val servers = listOf(
        Server("nl-1", "Нидерланды", "Амстердам", 51820),
        Server("de-1", "Германия", "Франкфурт", 51821),
        Server("fi-1", "Финляндия", "Хельсинки", 51822),
    )
    private const val QR_TTL_MS = 15 * 60_000L
    private const val DAY_MS = 86_400_000L

    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val devices = ConcurrentHashMap<String, Device>()
    private val payments = ConcurrentHashMap<Long, Payment>()
    private val faults = ConcurrentHashMap<String, ArrayDeque<Fault>>()
    private val nextPayId = AtomicLong(1000)
    private val nextTicket = AtomicLong(1)
    private var server: HttpServer? = null

    /** The domain the domain service names; null: this server under the name localhost. */
    @Volatile
    var advertisedDomain: String? = null

    /** The newest app version code; an update is offered to older ones. */
    @Volatile
    var latestVersionCode = 0

    /** The level the update check gives its offer: soft (a banner the user may dismiss) or hard (a blocking screen). */
    @Volatile
    var updateLevel = "soft"

    /**
     * The legacy version check's policy (check_version, which carries no version): the update
     * type it announces (alert: forced, default, normal), null for none.
     */
    @Volatile
    var legacyUpdateType: String? = null

    /** The support chat's address on a phone (the support config's QR link); null: none is set up. */
    @Volatile
    var supportLink: String? = null

    /** Starts the server once per process on BackendSetting's address and returns its base URL. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            val http = HttpServer.create(InetSocketAddress(BackendSetting.host, BackendSetting.port), 0)
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-replacement").apply { isDaemon = true } }
            http.createContext("/") { exchange -> handle(exchange) }
            http.start()
            BackendSetting.address = BackendSetting.host + ":" + http.address.port
            server = http
        }
        return BackendSetting.baseUrl
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Marks a payment paid, as the payment provider's notice would, and extends its device's subscription. */
    @JvmStatic
    fun markPaid(payId: Long): Boolean {
        val payment = payments[payId] ?: return false
        val now = System.currentTimeMillis()
        val device = device(payment.vendorId)
        synchronized(device) {
            if (payment.paidMs > 0) return true
            payment.paidMs = now
            device.subUntilMs = maxOf(now, device.subUntilMs) + payment.plan.days * DAY_MS
            device.plan = payment.plan.id
            device.autoRenew = true
        }
        return true
    }

    /** Gives a device access to its network profile's settings, as support staff would for a device they debug. */
    @JvmStatic
    fun grantProfileAccess(vendorId: String) {
        device(vendorId).profileAccess = true
    }

    /** Has a device's TV button ask for a connect on each launch, as the backend does for a device set up so. */
    @JvmStatic
    fun enableAutoconnect(vendorId: String) {
        device(vendorId).autoconnect = true
    }

    /** The TV settings (tv_nav_sound, tv_font_scale, tv_tunnel_watchdog, tv_lan_bypass, tv_bypass_apps ...) a device's main config carries. */
    @JvmStatic
    fun setTvFlags(vendorId: String, flags: JsonObject) {
        device(vendorId).tvFlags = flags
    }

    /** Has a device's main config carry the home screen's offer (home_offer) while it has no subscription. */
    @JvmStatic
    fun enableHomeOffer(vendorId: String) {
        device(vendorId).homeOffer = true
    }

    /** The paywall layout a device's main config names (tv_paywall.variant: 2 compact, 3 one screen; none: the default). */
    @JvmStatic
    fun setPaywallVariant(vendorId: String, variant: Int?) {
        device(vendorId).paywallVariant = variant
    }

    /** The info alert a device's main config carries (id, type, title, function, link ...); null: the subscription banner. */
    @JvmStatic
    fun setInfoAlert(vendorId: String, alert: JsonObject?) {
        device(vendorId).infoAlert = alert
    }

    /** The id of the newest payment of any device (0 before the first). */
    @JvmStatic
    fun lastPayId(): Long = nextPayId.get().takeIf { it > 1000 } ?: 0L

    /** The ids of a device's payments, oldest first. */
    @JvmStatic
    fun paymentsOf(vendorId: String): List<Long> = payments.values.filter { it.vendorId == vendorId }.map { it.id }.sorted()

    @JvmStatic
    fun fail(call: String, status: Int) = queue(call, Fault.Status(status))

    @JvmStatic
    fun stall(call: String, ms: Long) = queue(call, Fault.Stall(ms))

    @JvmStatic
    fun garble(call: String) = queue(call, Fault.Garble)

    /** Drops the faults not yet used. */
    @JvmStatic
    fun clearFaults() = faults.clear()

    private fun queue(call: String, fault: Fault) {
        faults.getOrPut(call) { ArrayDeque() }.let { synchronized(it) { it.addLast(fault) } }
    }

    private fun nextFault(call: String): Fault? = faults[call]?.let { synchronized(it) { it.removeFirstOrNull() } }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            val api = BackendSetting.paths.getValue(113)
            val v4 = BackendSetting.paths.getValue(132)
            val site = BackendSetting.paths.getValue(196)
            val call = when {
                path.startsWith(v4) -> path.removePrefix(v4)
                path.startsWith(api) -> path.removePrefix(api)
                path.startsWith(site) -> path.removePrefix(site).substringBefore('/')
                else -> path.trim('/')
            }
            when (val fault = nextFault(call)) {
                is Fault.Status -> return send(exchange, fault.code, error(fault.code))
                is Fault.Stall -> Thread.sleep(fault.ms)
                Fault.Garble -> return sendText(exchange, 200, "<html>temporarily unavailable</html>", "text/html")
                null -> {}
            }
            val now = System.currentTimeMillis()
            when {
                path == BackendSetting.paths[91] -> send(exchange, 200, buildJsonObject {
                    put("domain", advertisedDomain ?: "http://localhost:" + BackendSetting.port)
                })
                path == BackendSetting.paths[178] -> send(exchange, 200, buildJsonObject {
                    put("version", 1)
                    putJsonArray("hosts") { add(JsonPrimitive(BackendSetting.host)) }
                })
                path == "$site$call" && call == "label" ->
                    sendText(exchange, 200, exchange.remoteAddress.address.hostAddress, "text/plain")
                path.startsWith(site + "pay/") -> payPage(exchange, path.substringAfterLast('/').toLongOrNull(), now)
                path == "$site$call" && call == "terms" -> sendText(exchange, 200,
                    "<html><body><h1>Условия подписки</h1><p>Подписка продлевается автоматически; отключить продление можно в настройках.</p></body></html>", "text/html")
                path.startsWith(site + "apk/") -> path.substringAfterLast('/').toIntOrNull()?.takeIf { it in 1..latestVersionCode }
                    ?.let { sendBytes(exchange, apk(it)) } ?: send(exchange, 404, error(404))
                path == api + "service_lists" -> send(exchange, 200, serviceLists())
                path.startsWith(v4) && call in setOf("update_check", "pay_qr", "pay_status") -> post(exchange, call, now)
                path.startsWith(api) && !path.startsWith(v4) && call in API_CALLS -> post(exchange, call, now)
                else -> send(exchange, 404, error(404))
            }
        } catch (e: Exception) {
            runCatching { send(exchange, 500, error(500, e.toString())) }
        } finally {
            exchange.close()
        }
    }

    private val API_CALLS = setOf(
        "main", "get_key", "change_server", "cancel_service", "check_version", "payment_history",
        "activation", "add_push", "support_message",
    )

    private fun post(exchange: HttpExchange, call: String, now: Long) {
        val body = try {
            json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        } catch (e: Exception) {
            return send(exchange, 400, error(400, "Тело запроса не читается"))
        }
        fun str(key: String) = (body[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
        val vendorId = str(if (call == "activation") "user" else "vendor_id")
            ?: return send(exchange, 400, error(400, "Не указано устройство"))
        val device = device(vendorId)
        val answer = synchronized(device) {
            when (call) {
                "main" -> mainConfig(device, now)
                "get_key" -> key(device, str("server_id"), now, change = false)
                "change_server" -> key(device, str("server_id"), now, change = true)
                "cancel_service" -> cancel(device, now)
                "check_version" -> buildJsonObject {
                    val type = legacyUpdateType
                    if (type == null) put("update", JsonNull) else putJsonObject("update") {
                        put("update_type", type)
                        put("update_link", "${BackendSetting.baseUrl}${BackendSetting.paths[196]}update")
                    }
                }
                "update_check" -> update((body["version_code"] as? JsonPrimitive)?.longOrNull ?: 0L)
                "pay_qr" -> payQr(device, str("plan"), str("method") ?: "sbp", (body["pay_id"] as? JsonPrimitive)?.longOrNull, now)
                "pay_status" -> payStatus(device, (body["pay_id"] as? JsonPrimitive)?.longOrNull, now)
                "payment_history" -> buildJsonObject {
                    put("payments", history(device))
                    put("success", true)
                }
                "activation" -> activation(device, str("subscribe_type"), str("pay_type") ?: "card", now)
                "add_push" -> {
                    device.pushId = str("push_id")
                    buildJsonObject { put("result", if (device.pushId != null) 1 else 0); put("success", device.pushId != null) }
                }
                else -> support(device, str("message_text")) ?: return send(exchange, 400, error(400, "Пустое сообщение"))
            }
        }
        send(exchange, 200, answer)
    }

    private fun device(vendorId: String) = devices.getOrPut(vendorId) { Device(vendorId) }

    private fun mainConfig(device: Device, now: Long): JsonObject {
        val active = device.active(now)
        val plan = device.plan?.let { plans[it] }
        val until = if (device.subUntilMs > 0) device.subUntilMs / 1000 else null
        return buildJsonObject {
            putJsonObject("main") {
                put("ccept", true)
                put("main_title", if (active) "Подписка активна" else "Нет активной подписки")
                put("main_text", if (active) "Действует до ${date(device.subUntilMs)}" else "Оформите подписку, чтобы подключиться")
                put("btn_type", if (active) "connect" else "payment")
                put("btn_text", if (active) "Подключиться" else "Оформить подписку")
                put("sub_active", active)
                put("sub_expire_ts", until)
                put("server_time", now / 1000)
                put("server_change_auto_reconnect", true)
                put("key_data", if (active) device.key else null)
                put("key_ip", if (active && device.server >= 0) BackendSetting.host else null)
                put("cancel_type", 1)
                putJsonObject("tv_button") {
                    put("action", if (active) "connect" else "payment")
                    put("text", if (active) "Подключиться" else "Оформить подписку")
                    put("text_connected", "Отключиться")
                    put("text_connecting", "Подключаемся…")
                    if (device.autoconnect) put("autoconnect_on_launch", true)
                }
                device.tvFlags?.forEach { (key, value) -> put(key, value) }
                if (device.homeOffer && !active) putJsonObject("home_offer") {
                    put("enabled", true)
                    put("title", "Защищённый интернет на телевизоре")
                    putJsonArray("benefits") {
                        add(buildJsonObject { put("icon", "shield"); put("text", "Шифрование трафика") })
                        add(buildJsonObject { put("icon", "zap"); put("text", "Быстрые серверы") })
                        add(buildJsonObject { put("icon", "globe"); put("text", "Доступ из любой страны") })
                    }
                    put("cta", "Попробовать")
                    put("price_line", "от ${plans.getValue("month").amount} ₽ в месяц")
                    put("trust", "Отмена в любой момент")
                }
            }
            (device.infoAlert ?: info(device, now))?.let { put("info", it) }
            putJsonObject("tariffs") {
                put("accept", true)
                putJsonArray("plans") { plans.keys.forEach { add(JsonPrimitive(it)) } }
                put("agree_reccur", true)
                putJsonObject("tv_paywall") {
                    put("enabled", !active)
                    put("title", "Оформите подписку")
                    put("subtitle", "Доступ ко всем серверам без ограничений")
                    putJsonArray("plans") {
                        val month = plans.getValue("month")
                        plans.values.forEach { plan ->
                            // The saving is what the plan's days would cost at the monthly price.
                            val full = month.amount * plan.days / month.days
                            add(buildJsonObject {
                                put("id", plan.id)
                                put("title", plan.name)
                                put("price", plan.amount)
                                if (full > plan.amount) {
                                    put("price_old", full)
                                    put("save_amount", full - plan.amount)
                                    put("discount_percent", (full - plan.amount) * 100 / full)
                                }
                                put("summary", "${plan.name} за ${plan.amount} ₽")
                                put("bill_text", "Списание ${plan.amount} ₽ раз в ${if (plan.period == "year") "год" else "месяц"}")
                                put("renew_note", "Продлевается автоматически, отключить можно в любой момент")
                            })
                        }
                    }
                    putJsonArray("methods") {
                        add(buildJsonObject { put("id", "sbp"); put("title", "СБП") })
                        add(buildJsonObject { put("id", "card"); put("title", "Картой") })
                    }
                    putJsonArray("documents") {
                        add(buildJsonObject {
                            put("title", "Условия подписки")
                            put("url", "${BackendSetting.baseUrl}${BackendSetting.paths[196]}terms")
                        })
                    }
                    put("default_plan", "month")
                    put("default_method", "sbp")
                    put("poll_interval_ms", 3000)
                    put("qr_ttl_s", QR_TTL_MS / 1000)
                    device.paywallVariant?.let { put("variant", it) }
                }
            }
            putJsonArray("faq") {
                add(buildJsonObject {
                    put("id", "pay"); put("question", "Как оплатить подписку?")
                    put("answer", "Выберите тариф и отсканируйте QR-код телефоном.")
                })
                add(buildJsonObject {
                    put("id", "servers"); put("question", "Как сменить сервер?")
                    put("answer", "Нажмите **«Сменить сервер»** на главном экране.")
                })
            }
            putJsonObject("service_user") {
                put("available", active)
                if (plan != null) putJsonObject("subscription") {
                    put("is_active", active)
                    put("plan_name", plan.name)
                    put("price", "${plan.amount} ₽")
                    put("billing_period", plan.period)
                    put("next_billing_date", if (device.autoRenew) until else null)
                    put("cancelled_date", null as Long?)
                }
            }
            putJsonObject("routing") {
                put("enabled", true)
                putJsonArray("allowed_modes") { add(JsonPrimitive(0)); add(JsonPrimitive(1)); add(JsonPrimitive(2)) }
                put("default_mode", 0)
                put("lists_version", SERVICE_LISTS_VERSION)
                putJsonArray("services") {
                    SERVICES.values.flatten().forEach { (key, domains) ->
                        add(buildJsonObject {
                            put("key", key)
                            putJsonArray("domains") { domains.forEach { add(JsonPrimitive(it)) } }
                            put("default_on", key == "x")
                        })
                    }
                }
            }
            putJsonObject("sub_panel") {
                put("state", if (active && device.autoRenew) "active_recurring" else if (active) "active_manual" else if (device.subUntilMs > 0) "expired" else "none")
                put("title", if (active) "Подписка активна" else "Подписка не оформлена")
                put("subtitle", if (active) "до ${date(device.subUntilMs)}" else "")
                put("plan_name", plan?.name ?: "")
                put("price", plan?.let { "${it.amount} ₽" } ?: "")
                put("billing_period", plan?.period ?: "")
                put("valid_until", until)
                put("next_billing_date", if (active && device.autoRenew) until else null)
                put("auto_renew", active && device.autoRenew)
                put("can_cancel", active && device.autoRenew)
                putJsonObject("primary_cta") {
                    put("text", if (active) "Продлить" else "Оформить")
                    put("action", "payment")
                    put("link", "")
                }
            }
            putJsonObject("support_config") {
                supportLink?.let { put("type", "qr"); put("url", it) }
                putJsonArray("quick_replies") { add(JsonPrimitive("Не подключается")); add(JsonPrimitive("Вопрос по оплате")) }
                put("manage_subscription_button", active)
                put("telegram_button", false)
                put("operator_button", true)
            }
            putJsonObject("net_profile") {
                put("version", 1)
                put("access", device.profileAccess)
                put("lock_all", false)
                putJsonArray("overridable") { add(JsonPrimitive("mode_pool")); add(JsonPrimitive("port_pool")) }
                putJsonObject("settings") {
                    put("mode", 1)
                    put("mode_pool", "0,1")
                    putJsonObject("ports") {
                        put("pool", "443,8443")
                        put("enabled", true)
                        put("interval_min", 60)
                        put("interval_max", 180)
                    }
                }
            }
            put("request", "main")
        }
    }

    /** A banner while the device has no subscription, or while its subscription ends within 3 days. */
    private fun info(device: Device, now: Long): JsonObject? {
        val active = device.active(now)
        if (active && (device.autoRenew || device.subUntilMs - now > 3 * DAY_MS)) return null
        return buildJsonObject {
            put("id", if (active) "ends-${device.subUntilMs / DAY_MS}" else "no-sub")
            put("type", "alert")
            put("title", if (active) "Подписка скоро закончится" else "Нет активной подписки")
            put("message", if (active) "Подписка действует до ${date(device.subUntilMs)}." else "Оформите подписку, чтобы подключиться.")
            put("button", if (active) "Продлить" else "Оформить")
            // The button opens a dialog whose first button opens the tariffs (the app's "tarket").
            put("function", "dialog")
            put("dialog_title", if (active) "Продление подписки" else "Подписка")
            put("dialog_text", "Подписку можно оформить на месяц или на год.")
            putJsonArray("dialog_buttons") {
                addJsonObject { put("text", "Выбрать тариф"); put("function", "tarket") }
                addJsonObject { put("text", "Закрыть"); put("function", "close") }
            }
            put("dismissible", true)
        }
    }

    private fun key(device: Device, serverId: String?, now: Long, change: Boolean): JsonObject {
        if (!device.active(now)) {
            return buildJsonObject {
                put("result", 0)
                put("success", false)
                put("title", "Подписка не активна")
                put("message", "Оформите подписку, чтобы получить ключ.")
                put("error", "Нет активной подписки")
            }
        }
        val asked = servers.indexOfFirst { it.id == serverId }
        val index = when {
            asked >= 0 && !(change && asked == device.server) -> asked
            change || device.server < 0 -> (device.server + 1) % servers.size
            else -> device.server
        }
        if (index != device.server || device.key == null) {
            device.server = index
            device.key = wireGuardConfig(device, servers[index])
        }
        val server = servers[index]
        return buildJsonObject {
            put("result", 1)
            put("success", true)
            put("keyData", device.key)
            put("key_ip", BackendSetting.host)
            put("location", server.location)
            put("serverName", server.name)
            put("expiresAt", date(device.subUntilMs))
            put("title", if (change) "Сервер обновлён" else "Ключ получен")
        }
    }

    private fun wireGuardConfig(device: Device, server: Server): String {
        val host = (device.id.hashCode() and 0x3fff) + 2
        return """
            [Interface]
            PrivateKey = ${randomKey()}
            Address = 10.66.${host shr 8}.${host and 0xff}/32
            DNS = 1.1.1.1

            [Peer]
            PublicKey = ${server.publicKey}
            AllowedIPs = 0.0.0.0/0
            Endpoint = ${BackendSetting.host}:${server.port}
            PersistentKeepalive = 25
        """.trimIndent()
    }

    private fun cancel(device: Device, now: Long): JsonObject = buildJsonObject {
        if (device.active(now) && device.autoRenew) {
            device.autoRenew = false
            put("result", 1)
            put("success", true)
            put("title", "Автопродление отключено")
            put("message", "Подписка действует до ${date(device.subUntilMs)}.")
        } else {
            put("result", 0)
            put("success", false)
            put("title", "Нечего отменять")
            put("message", "Нет активной подписки с автопродлением.")
        }
    }

    private fun update(versionCode: Long): JsonObject = buildJsonObject {
        val latest = latestVersionCode
        putJsonObject("update") {
            put("available", versionCode < latest)
            if (versionCode < latest) {
                put("level", updateLevel)
                put("dismissible", updateLevel != "hard")
                put("update_id", "v$latest")
                put("version_code", latest)
                put("version_name", "1.$latest")
                put("apk_url", "${BackendSetting.baseUrl}${BackendSetting.paths[196]}apk/$latest")
                put("size", apk(latest).size)
                put("sha256", MessageDigest.getInstance("SHA-256").digest(apk(latest)).joinToString("") { "%02x".format(it) })
                put("fallback_url", "${BackendSetting.baseUrl}${BackendSetting.paths[196]}update")
                put("message", "Доступна версия 1.$latest")
            }
        }
    }

    private fun newPayment(device: Device, plan: Plan, method: String, now: Long): Payment {
        val payment = Payment(nextPayId.incrementAndGet(), device.id, plan, method, now, now + QR_TTL_MS)
        payments[payment.id] = payment
        return payment
    }

    private fun payQr(device: Device, planId: String?, method: String, payId: Long?, now: Long): JsonObject {
        val previous = payId?.let { payments[it] }?.takeIf { it.vendorId == device.id }
        val known = previous?.takeIf { it.status(now) != "expired" && it.method == method }
        val payment = known ?: run {
            // An expired payment, or one asked for by another method, is replaced by a new one for the same plan.
            val plan = planId?.let { plans[it] } ?: previous?.plan
                ?: return buildJsonObject {
                    put("result", 0)
                    put("title", "Тариф недоступен")
                    put("message", "Выберите другой тариф.")
                }
            newPayment(device, plan, method, now)
        }
        return buildJsonObject {
            put("result", 1)
            put("pay_id", payment.id)
            put("method", payment.method)
            put("qr_type", "url")
            put("qr_url", "${BackendSetting.baseUrl}${BackendSetting.paths[196]}pay/${payment.id}")
            put("amount", payment.plan.amount)
            put("plan_name", payment.plan.name)
            put("expires_in", maxOf(0L, (payment.expiresMs - now) / 1000))
            put("status", payment.status(now))
        }
    }

    private fun payStatus(device: Device, payId: Long?, now: Long): JsonObject {
        val payment = payId?.let { payments[it] }?.takeIf { it.vendorId == device.id }
            ?: return buildJsonObject {
                put("result", 0)
                put("title", "Платёж не найден")
                put("message", "Попробуйте оформить оплату заново.")
            }
        return buildJsonObject {
            put("result", 1)
            put("status", payment.status(now))
            put("sub_until", if (payment.paidMs > 0) device.subUntilMs / 1000 else null)
        }
    }

    private fun history(device: Device) = buildJsonArray {
        payments.values.filter { it.vendorId == device.id && it.paidMs > 0 }.sortedBy { it.paidMs }.forEach {
            add(buildJsonObject {
                put("id", it.id.toString())
                put("date", it.paidMs / 1000)
                put("description", "Подписка: ${it.plan.name}")
                put("amount", "${it.plan.amount} ₽")
                put("status", "success")
            })
        }
    }

    private fun activation(device: Device, planId: String?, method: String, now: Long): JsonObject {
        val plan = planId?.let { plans[it] } ?: return buildJsonObject {
            put("result", 0)
            put("success", false)
            put("title", "Тариф недоступен")
            put("message", "Выберите другой тариф.")
        }
        val payment = newPayment(device, plan, method, now)
        return buildJsonObject {
            put("result", 1)
            put("success", true)
            put("link", "${BackendSetting.baseUrl}${BackendSetting.paths[196]}pay/${payment.id}")
        }
    }

    private fun support(device: Device, text: String?): JsonObject? {
        if (text == null) return null
        device.messages.add(text)
        val ticket = nextTicket.getAndIncrement()
        return buildJsonObject {
            put("response", "Спасибо! Обращение №$ticket принято (сообщений от вас: ${device.messages.size}). Ответим здесь же.")
        }
    }

    private const val SERVICE_LISTS_VERSION = "1"
    private val SERVICES = mapOf(
        "video" to listOf("youtube" to listOf("youtube.com", "googlevideo.com", "ytimg.com")),
        "social" to listOf(
            "instagram" to listOf("instagram.com", "cdninstagram.com"),
            "x" to listOf("x.com", "twimg.com"),
        ),
    )

    /** The networks each service's lists name (the app routes them in mode 2). */
    private val CIDRS = mapOf(
        "youtube" to listOf("142.250.0.0/15", "172.217.0.0/16"),
        "instagram" to listOf("157.240.0.0/16", "31.13.64.0/18"),
        "x" to listOf("104.244.40.0/21", "199.16.156.0/22"),
    )

    private fun serviceLists() = buildJsonObject {
        put("version", SERVICE_LISTS_VERSION)
        putJsonObject("services") {
            SERVICES.forEach { (group, list) ->
                putJsonArray(group) {
                    list.forEach { (key, domains) ->
                        add(buildJsonObject {
                            put("key", key)
                            put("title", key.replaceFirstChar { it.uppercase() })
                            put("group", group)
                            putJsonArray("domains") { domains.forEach { add(JsonPrimitive(it)) } }
                            putJsonArray("cidrs") { CIDRS.getValue(key).forEach { add(JsonPrimitive(it)) } }
                            put("has_list", true)
                        })
                    }
                }
            }
        }
    }

    private fun payPage(exchange: HttpExchange, payId: Long?, now: Long) {
        val payment = payId?.let { payments[it] } ?: return sendText(exchange, 404, "<html><body>Платёж не найден</body></html>", "text/html")
        val status = when (payment.status(now)) {
            "paid" -> "Оплачено"
            "expired" -> "Срок оплаты истёк"
            else -> "Ожидает оплаты"
        }
        sendText(exchange, 200, "<html><body><h1>${payment.plan.name}</h1><p>${payment.plan.amount} ₽</p><p>$status</p></body></html>", "text/html")
    }

    private fun error(status: Int, message: String? = null): JsonObject = buildJsonObject {
        put("status", status)
        put("title", "Ошибка")
        put("message", message ?: when (status) {
            400 -> "Некорректный запрос"
            401, 403 -> "Доступ запрещён"
            404 -> "Не найдено"
            429 -> "Слишком много запросов"
            503 -> "Сервер перегружен"
            else -> "Ошибка сервера"
        })
    }

    private fun send(exchange: HttpExchange, status: Int, body: JsonElement) =
        sendText(exchange, status, body.toString(), "application/json; charset=utf-8")

    /** The package of version [versionCode] the update check offers: 64 KiB made from the version, the same each time. */
    private fun apk(versionCode: Int): ByteArray = ByteArray(65536) { ((it * 31 + versionCode * 7) % 251).toByte() }

    private fun sendBytes(exchange: HttpExchange, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", "application/vnd.android.package-archive")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun sendText(exchange: HttpExchange, status: Int, text: String, type: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.set("Content-Type", if ("charset" in type) type else "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun date(ms: Long): String = SimpleDateFormat("dd.MM.yyyy", Locale("ru")).format(Date(ms))


    private fun randomKey(): String {
        val bytes = ByteArray(32).also { random.nextBytes(it) }
        bytes[0] = (bytes[0].toInt() and 248).toByte()
        bytes[31] = ((bytes[31].toInt() and 127) or 64).toByte()
        return Base64.getEncoder().encodeToString(bytes)
    }
}
