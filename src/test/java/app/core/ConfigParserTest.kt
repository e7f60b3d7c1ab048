/*
 * Parses a wg-quick style text with one interface and one peer, then checks the parsed fields, a
 * stable round trip and where a parse error points. Each error case edits one line of the same
 * text, so its line and column follow from that text's layout.
 */
package app.core

import io.zallator.config.BadConfigException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConfigParserTest {
    private val key1 = "yAnz5TF+lXXJte14tji3zlMNq+hd2rYUIgJBgB3fBmk="
    private val key2 = "xTIBA5rboUvnH4htodjb6e697QjLERt1NAB4mZqp8Dg="

    private val text = """
        [Interface]
        # the device
        PrivateKey = $key1
        Address = 10.8.0.2/32, fd00::2/128
        DNS = 1.1.1.1
        MTU = 1280

        [Peer]
        PublicKey = $key2
        Endpoint = vpn.example.net:51820
        AllowedIPs = 0.0.0.0/0, ::/0
        PersistentKeepalive = 25
    """.trimIndent()

    private fun parse(s: String) = ConfigParser.parse(s.byteInputStream())

    /**
     * Fails the test if parsing succeeds or throws another exception type.
     */
    private fun failure(s: String): BadConfigException =
        runCatching { parse(s) }.exceptionOrNull() as BadConfigException

    @Test
    fun parsesAndSerializesBack() {
        val config = parse(text)
        assertEquals(listOf("10.8.0.2/32", "fd00::2/128"), config.iface.addresses)
        assertEquals(1280, config.iface.mtu)
        assertEquals("vpn.example.net:51820", config.peers.single().endpoint)
        assertEquals(listOf("0.0.0.0/0", "::/0"), config.peers.single().allowedIps)
        val written = config.toWgQuickString()
        assertEquals(config, parse(written))
        // A second pass must give the same text, so the written form is stable once normalised.
        assertEquals(written, parse(written).toWgQuickString())
    }

    @Test
    fun badKeyAndBadNumberReportKindLineAndColumn() {
        val badKey = failure(text.replace("PublicKey = $key2", "PublicKey = ${key2.drop(1)}"))
        assertEquals(ConfigErrorKind.INVALID_KEY, badKey.kind)
        assertEquals(9, badKey.line)
        assertEquals(13, badKey.column)
        assertNull(badKey.source)

        val badNumber = failure(text.replace("MTU = 1280", "MTU =  12x0"))
        assertEquals(ConfigErrorKind.INVALID_NUMBER, badNumber.kind)
        assertEquals(6, badNumber.line)
        // "MTU =" and two spaces take 7 characters, so the token starts at column 8, and source
        // holds it without the spaces.
        assertEquals(8, badNumber.column)
        assertEquals("12x0", badNumber.source)

        val badAddress = failure(text.replace("fd00::2/128", "fd00::2/129"))
        assertEquals(ConfigErrorKind.INVALID_VALUE, badAddress.kind)
        assertEquals(4, badAddress.line)
        assertEquals(24, badAddress.column)
    }
}
