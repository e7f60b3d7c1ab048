/*
 * Decodes one APIResponse payload with the app's JsonFactory setup and checks how loosely typed
 * fields map. Booleans can arrive as strings, as 0 or as true; integers as strings or floats. A
 * malformed object becomes null, and an unknown key is skipped. No Android runtime is involved, so
 * it runs as a plain JUnit test.
 */
package io.zallator.mobile.api.models

import app.core.JsonFactory
import app.core.LambdaAdapter
import kotlinx.serialization.json.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MainConfigDecodeTest {
    // The JSON configuration ApiClient decodes every answer with.
    private val json = JsonFactory.build(LambdaAdapter(20))

    /**
     * The decode succeeding with unknown_field present shows this configuration skips keys the
     * models do not declare.
     */
    private val payload = """
        {"main": {"ccept": true, "main_title": "Подписка", "sub_active": true, "sub_expire_ts": 1767225600,
                  "key_data": "[Interface]", "key_ip": "10.0.0.2", "server_change_auto_reconnect": true,
                  "smart_status": {"enabled": true, "verify_delay_ms": 900, "probe_ru_urls": ["https://a.example/"]},
                  "tv_button": {"action": "connect", "text": "Подключиться", "autoconnect_on_launch": true},
                  "tv_nav_sound": "yes", "tv_font_scale": 0, "tv_tab_bar_focusable": {"bad": 1},
                  "tv_tunnel_watchdog": "2", "tv_tunnel_keepalive": 3.0, "tv_lan_bypass": "on",
                  "tv_bypass_apps": ["com.example.tv"], "unknown_field": 5},
         "info": {"id": "a1", "type": "banner", "title": "Внимание", "function": "smart",
                  "dialog_buttons": [{"text": "OK", "function": "dialog"}]},
         "tariffs": {"accept": true, "agree_reccur": "1"},
         "faq": [{"q": "?"}], "request": "main"}
    """

    @Test
    fun mainConfigDecodesThroughLenientSerializers() {
        val response = json.decodeFromString(APIResponse.serializer(), payload)
        val main = response.main!!
        assertEquals(true, main.isActive)
        assertEquals("10.0.0.2", main.keyIP)
        assertEquals(900L, main.smartStatus!!.verifyDelayMs)
        // A SmartStatusConfig built with no values defaults verifyDelayMs to 1200, so the 900 read
        // above comes from the payload.
        assertEquals(1_200L, SmartStatusConfig().verifyDelayMs)
        assertEquals("connect", main.tvButton!!.action)
        assertEquals(true, main.tvButton!!.autoconnectOnLaunch)
        // The lenient readers: strings, numbers and a malformed object
        assertEquals(true, main.tvNavSound)
        // Worked mapping: "yes" and "on" give true, 0 gives false, "2" gives 2, 3.0 gives 3, and
        // the object {"bad": 1} gives null.
        assertEquals(false, main.tvFontScale)
        assertNull(main.tvTabBarFocusable)
        assertEquals(2, main.tvTunnelWatchdog)
        assertEquals(3, main.tvTunnelKeepalive)
        assertEquals(true, main.tvLanBypass)
        // tv_bypass_apps is kept as the raw JsonArray rather than decoded into strings.
        assertTrue(main.tvBypassApps is JsonArray)
        assertEquals("dialog", response.info!!.dialogButtons!!.single().function)
        // agree_reccur given as the string "1" decodes to true.
        assertEquals(true, response.tariffs!!.agreeReccur)
        assertEquals(1, response.faq!!.size)
    }
}
