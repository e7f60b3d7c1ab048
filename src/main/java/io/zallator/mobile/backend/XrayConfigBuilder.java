package io.zallator.mobile.backend;

import app.core.ConfigParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the JSON configuration the xray engine runs: the tun inbound, the tunnel's WireGuard
 * outbound ("proxy") beside a direct one, and the routing between them.
 */
public final class XrayConfigBuilder {

    /** Private networks, kept off the tunnel when LAN bypass is on. */
    private static final String[] LAN = {"10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "169.254.0.0/16", "fc00::/7", "fe80::/10"};

    /**
     * Private constructor, so this class can never be instantiated.
     */
    private XrayConfigBuilder() {
    }

    /** obfs: the obfuscation profile ("key=value" lines) handed to the engine with the outbound. */
    static String build(final ConfigParser config, final int routingMode, final String servicesCidrs, final String watchDomains,
                        final boolean lanBypass, final boolean debug, final String obfs) throws JSONException {
        final ConfigParser.Interface iface = config.getIface();
        final JSONObject wireguard = new JSONObject()
                .put("secretKey", iface.getPrivateKey())
                .put("address", new JSONArray(iface.getAddresses()))
                .put("mtu", iface.getMtu() == null ? 1280 : iface.getMtu());
        final JSONArray peers = new JSONArray();
        for (final ConfigParser.Peer peer : config.getPeers()) {
            final JSONObject p = new JSONObject()
                    .put("publicKey", peer.getPublicKey())
                    .put("endpoint", peer.getEndpoint())
                    .put("allowedIPs", new JSONArray(peer.getAllowedIps()));
            if (peer.getPresharedKey() != null) p.put("preSharedKey", peer.getPresharedKey());
            if (peer.getPersistentKeepalive() != null) p.put("keepAlive", peer.getPersistentKeepalive());
            peers.put(p);
        }
        wireguard.put("peers", peers);
        return new JSONObject()
                .put("log", new JSONObject().put("loglevel", debug ? "debug" : "warning"))
                .put("inbounds", new JSONArray().put(new JSONObject().put("tag", "tun").put("protocol", "tun")))
                .put("outbounds", new JSONArray()
                        .put(new JSONObject().put("tag", "proxy").put("protocol", "wireguard").put("settings", wireguard))
                        .put(new JSONObject().put("tag", "direct").put("protocol", "freedom")))
                .put("routing", routing(routingMode, servicesCidrs, watchDomains, lanBypass))
                .put("obfs", obfs)
                .toString();
    }

    /**
     * Routing mode 2 sends only the selected services (their CIDRs, one a line, and the watched
     * domains, comma separated) through the tunnel and the rest direct; the other modes send
     * everything through it. LAN bypass keeps private networks direct in every mode.
     */
    static JSONObject routing(final int routingMode, final String servicesCidrs, final String watchDomains, final boolean lanBypass)
            throws JSONException {
        final JSONArray rules = new JSONArray();
        if (lanBypass) rules.put(rule("ip", LAN, "direct"));
        if (routingMode == 2) {
            final String[] cidrs = split(servicesCidrs, "\n");
            final String[] domains = split(watchDomains, ",");
            if (cidrs.length > 0) rules.put(rule("ip", cidrs, "proxy"));
            if (domains.length > 0) rules.put(rule("domain", domains, "proxy"));
            rules.put(new JSONObject().put("network", "tcp,udp").put("outboundTag", "direct"));
        } else {
            rules.put(new JSONObject().put("network", "tcp,udp").put("outboundTag", "proxy"));
        }
        return new JSONObject().put("domainStrategy", "AsIs").put("rules", rules);
    }

    private static JSONObject rule(final String field, final String[] values, final String outbound) throws JSONException {
        final JSONArray array = new JSONArray();
        for (final String value : values) array.put(value);
        return new JSONObject().put(field, array).put("outboundTag", outbound);
    }

    private static String[] split(final String text, final String separator) {
        if (text == null || text.trim().isEmpty()) return new String[0];
        final java.util.List<String> out = new java.util.ArrayList<>();
        // "#" lines are comments (services_cidrs.txt's header).
        for (final String part : text.split(separator)) if (!part.trim().isEmpty() && !part.trim().startsWith("#")) out.add(part.trim());
        return out.toArray(new String[0]);
    }

}
