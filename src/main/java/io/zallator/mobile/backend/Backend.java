package io.zallator.mobile.backend;

import app.core.ConfigParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public interface Backend {

    static Map<String, String> parseObfsInfo(final String info) {
        if (info == null || info.isEmpty()) return Collections.emptyMap();
        final Map<String, String> result = new LinkedHashMap<>();
        for (final String line : info.split("\\n")) {
            final int idx = line.indexOf('=');
            // A line with no '=' or one that starts with '=' is skipped. For "mode_pool= a,b " the
            // value kept is "a,b", a line such as "foo=1" is dropped, and a repeated key keeps its
            // last value.
            if (idx <= 0) continue;
            final String key = line.substring(0, idx);
            for (final String known : OBFS_INFO_KEYS) {
                if (known.equals(key)) { result.put(key, line.substring(idx + 1).trim()); break; }
            }
        }
        return result;
    }

    static String[] OBFS_INFO_KEYS = {"obfs_version","obfs_release","obfuscation_mode","mode_pool",
        "endpoint","autoselect","last_handshake_time_sec","hop_count","hop_last_reason","hop_last_time_sec",
        "hop_mode_ok","hop_mode_fail","hop_first_handshake_ms"};

    Set<String> getRunningTunnelNames() ;

    Tunnel.State getState(final Tunnel tunnel) throws Exception;

    Tunnel.State setState(final Tunnel tunnel, final Tunnel.State state, final ConfigParser configParser) throws Exception;

    Statistics getStatistics(final Tunnel tunnel) throws Exception;

    default Map<String, String> getObfsInfo(Tunnel tunnel) {
        return Collections.emptyMap();
    }

    String getVersion() throws Exception ;
}
