/*
 * Parsing makes two passes. The first walks the lines: it strips comments, opens a Section at each
 * header and files each comma-separated value, with its position, under the lower-cased attribute
 * name. Errors of structure (unknown section, no '=', no section yet, unknown attribute) are
 * thrown in that pass. The second pass builds Interface and Peer and checks numbers, keys,
 * addresses and endpoints, so a bad value surfaces only when the whole file has no structural
 * error. toWgQuickString writes a fixed attribute order and only the values present.
 */
package app.core

import io.zallator.config.BadConfigException
import io.zallator.config.ParseException
import io.zallator.crypto.KeyFormatException
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * A WireGuard tunnel config in wg-quick form: one [Interface] section and any number of [Peer]
 * sections. [parse] reads it and stops at the first error, reporting its kind, line and column
 * (both 1-based; the column is where the offending text starts). [toWgQuickString] writes it back
 * in the same form. Keys are kept as their base64 text once checked.
 */
data class ConfigParser(val iface: Interface, val peers: List<Peer>) {

    /**
     * Fields hold the trimmed text as read, except the numbers; addresses have passed network(),
     * while DNS and excluded application names are not checked.
     */
    data class Interface(
        val addresses: List<String>,
        val dnsServers: List<String>,
        val excludedApplications: List<String>,
        val listenPort: Int?,
        val mtu: Int?,
        val privateKey: String,
    )

    data class Peer(
        val publicKey: String,
        val presharedKey: String?,
        val endpoint: String?,
        val allowedIps: List<String>,
        val persistentKeepalive: Int?,
    )

    /**
     * Attributes come out in alphabetical order within each section, not in the order read.
     * Parsing the output gives equal values, since lists are rejoined with ", " and split on
     * commas again.
     */
    fun toWgQuickString(): String = buildString {
        append("[Interface]\n")
        list("Address", iface.addresses)
        list("DNS", iface.dnsServers)
        list("ExcludedApplications", iface.excludedApplications)
        iface.listenPort?.let { append("ListenPort = ").append(it).append('\n') }
        iface.mtu?.let { append("MTU = ").append(it).append('\n') }
        append("PrivateKey = ").append(iface.privateKey).append('\n')
        for (peer in peers) {
            append("\n[Peer]\n")
            list("AllowedIPs", peer.allowedIps)
            peer.endpoint?.let { append("Endpoint = ").append(it).append('\n') }
            peer.persistentKeepalive?.let { append("PersistentKeepalive = ").append(it).append('\n') }
            peer.presharedKey?.let { append("PresharedKey = ").append(it).append('\n') }
            append("PublicKey = ").append(peer.publicKey).append('\n')
        }
    }

    private fun StringBuilder.list(name: String, values: List<String>) {
        if (values.isNotEmpty()) append(name).append(" = ").append(values.joinToString(", ")).append('\n')
    }

    /** One value as read, with the line and column it starts at. */
    private class Item(val text: String, val line: Int, val column: Int)

    /** One section being read: attribute name (lower case) to its values; a repeated one-value attribute keeps the last. */
    private class Section(val line: Int) {
        /**
         * Insertion-ordered. Values accumulate across repeated lines, so two "Address =" lines
         * give one list holding both.
         */
        val values = LinkedHashMap<String, MutableList<Item>>()
        fun all(name: String) = values[name].orEmpty()
        /**
         * Null when the attribute never appeared, else the last item. One-value attributes are
         * split on commas too, so "ListenPort = 1, 2" reads as 2.
         */
        fun one(name: String) = values[name]?.last()
    }

    companion object {
        private val INTERFACE_KEYS = setOf("address", "dns", "excludedapplications", "listenport", "mtu", "privatekey")
        private val PEER_KEYS = setOf("allowedips", "endpoint", "persistentkeepalive", "presharedkey", "publickey")
        /**
         * The standard alphabet only, so '-' and '_' fail as BASE64.
         */
        private const val BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"

        @JvmStatic
        @Throws(IOException::class, BadConfigException::class)
        fun parse(stream: InputStream): ConfigParser {
            // A second [Interface] header reuses this section, so its attributes merge into the
            // first.
            var iface: Section? = null
            val peers = ArrayList<Section>()
            // Null until the first header, so an attribute above every header raises
            // MISSING_SECTION.
            var current: Section? = null
            // Counts every line, blank and comment lines included, so reported lines follow the
            // file's own numbering from 1.
            var lineNo = 0
            for (raw in stream.bufferedReader().readLines()) {
                lineNo++
                val content = raw.substringBefore('#')
                // Once blank lines are skipped, content is non-blank, so start below is never -1.
                if (content.isBlank()) continue
                val start = content.indexOfFirst { !it.isWhitespace() }
                if (content[start] == '[') {
                    // The header is matched after trimming and lower-casing, so "  [PEER]" opens a
                    // peer but "[Peer] extra" is an unknown section.
                    current = when (content.trim().lowercase()) {
                        "[interface]" -> (iface ?: Section(lineNo)).also { iface = it }
                        "[peer]" -> Section(lineNo).also { peers += it }
                        else -> throw BadConfigException(lineNo, start + 1, ConfigErrorKind.UNKNOWN_SECTION, content.trim(), null)
                    }
                    continue
                }
                // The first '=' splits name from value, so a key's trailing '=' padding stays in
                // the value.
                val eq = content.indexOf('=')
                if (eq < 0) throw BadConfigException(lineNo, start + 1, ConfigErrorKind.SYNTAX_ERROR, content.trim(), null)
                val section = current
                    ?: throw BadConfigException(lineNo, start + 1, ConfigErrorKind.MISSING_SECTION, content.trim(), null)
                val key = content.substring(0, eq).trim()
                // This is an identity check: any section that is not the interface section is
                // checked against the peer names.
                val keys = if (section === iface) INTERFACE_KEYS else PEER_KEYS
                if (key.lowercase() !in keys) throw BadConfigException(lineNo, start + 1, ConfigErrorKind.UNKNOWN_ATTRIBUTE, key, null)
                // Comma lists are split here, each item keeping the column it starts at.
                var offset = eq + 1
                for (item in content.substring(eq + 1).split(',')) {
                    // A blank item has lead -1 and is dropped, so "DNS = a,,b" stores two items
                    // and "DNS =" stores none.
                    val lead = item.indexOfFirst { !it.isWhitespace() }
                    if (lead >= 0) section.values.getOrPut(key.lowercase()) { ArrayList() } += Item(item.trim(), lineNo, offset + lead + 1)
                    offset += item.length + 1
                }
            }
            val i = iface ?: throw BadConfigException(lineNo + 1, 1, ConfigErrorKind.MISSING_SECTION, "[Interface]", null)
            // Values are checked in argument order, interface first and then each peer in file
            // order. The error reported is the first in that order, not necessarily the one on the
            // earliest line.
            return ConfigParser(
                Interface(
                    i.all("address").map { checked(it) { v -> network(v) } },
                    i.all("dns").map { it.text },
                    i.all("excludedapplications").map { it.text },
                    i.one("listenport")?.let { number(it) },
                    i.one("mtu")?.let { number(it) },
                    key(i.one("privatekey") ?: missing(i, "PrivateKey")),
                ),
                peers.map { p ->
                    Peer(
                        key(p.one("publickey") ?: missing(p, "PublicKey")),
                        p.one("presharedkey")?.let { key(it) },
                        p.one("endpoint")?.let { checked(it) { v -> endpoint(v) } },
                        p.all("allowedips").map { checked(it) { v -> network(v) } },
                        p.one("persistentkeepalive")?.let { number(it) },
                    )
                },
            )
        }

        /**
         * Points at the section's header line, column 1; for a merged interface that is the first
         * [Interface] header.
         */
        private fun missing(section: Section, name: String): Nothing =
            throw BadConfigException(section.line, 1, ConfigErrorKind.MISSING_ATTRIBUTE, name, null)

        /**
         * Accepts whatever toInt accepts: an optional sign and decimal digits within Int range.
         * Text such as "1e3" or "99999999999" becomes an error at the item's position.
         */
        private fun number(value: Item): Int = try {
            value.text.toInt()
        } catch (e: NumberFormatException) {
            throw BadConfigException(value.line, value.column, value.text, e)
        }

        private fun key(value: Item): String {
            val text = value.text
            try {
                // 32 bytes are 43 base64 characters and one '=' of padding.
                if (text.length != 44 || text[43] != '=') throw KeyFormatException(KeyErrorDetail.LENGTH)
                if (text.substring(0, 43).any { it !in BASE64 }) throw KeyFormatException(KeyErrorDetail.BASE64)
            } catch (e: KeyFormatException) {
                throw BadConfigException(value.line, value.column, e)
            }
            return text
        }

        /**
         * Only ParseException is translated, into INVALID_VALUE at the item's position; on success
         * the parser's returned text is kept.
         */
        private fun checked(value: Item, parse: (String) -> String): String = try {
            parse(value.text)
        } catch (e: ParseException) {
            throw BadConfigException(value.line, value.column, ConfigErrorKind.INVALID_VALUE, value.text, e)
        }

        /** An address with an optional prefix length: "10.0.0.2/32", "fd00::2/128", "0.0.0.0/0". */
        private fun network(text: String): String {
            val address = text.substringBefore('/')
            val v6 = ':' in address
            if (!isAddress(address)) throw ParseException(InetAddress::class.java, text, "Not an IP address", null)
            if ('/' in text) {
                val prefix = text.substringAfter('/').toIntOrNull()
                if (prefix == null || prefix < 0 || prefix > (if (v6) 128 else 32)) {
                    throw ParseException(InetAddress::class.java, text, "Bad prefix length", null)
                }
            }
            return text
        }

        /** "host:port" or "[v6 address]:port"; the host is not resolved here. */
        private fun endpoint(text: String): String {
            // Splitting at the last ':' keeps a bracketed IPv6 host whole: "[fd00::1]:51820" gives
            // host "[fd00::1]" and port 51820.
            val colon = text.lastIndexOf(':')
            // With no colon, or one at index 0, the host is empty and the value fails below.
            val host = if (colon > 0) text.substring(0, colon) else ""
            val port = text.substring(colon + 1).toIntOrNull()
            // Only a bracketed host is checked as an address; a host name passes as any non-empty
            // text.
            if (host.isEmpty() || port == null || port < 0 || port > 65535 ||
                (host.startsWith('[') && !(host.endsWith(']') && isAddress(host.substring(1, host.length - 1))))
            ) {
                throw ParseException(InetSocketAddress::class.java, text, "Not host:port", null)
            }
            return text
        }

        private fun isAddress(text: String): Boolean {
            if (':' in text) {
                // Only hex digits, ':' and '.' reach InetAddress, so nothing is looked up in DNS.
                if (text.any { !(it.isLetterOrDigit() && it.lowercaseChar() <= 'f') && it != ':' && it != '.' }) return false
                return runCatching { InetAddress.getByName(text) }.isSuccess
            }
            val parts = text.split('.')
            return parts.size == 4 && parts.all { p -> p.isNotEmpty() && p.length <= 3 && p.all { it.isDigit() } && p.toInt() <= 255 }
        }
    }
}
