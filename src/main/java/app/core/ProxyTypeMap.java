/*
 * Maps each java.net.Proxy.Type ordinal to a small case number: DIRECT gives 1, HTTP gives 2, and
 * any other type, such as SOCKS, stays 0.
 */
package app.core;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] ordinals = new int[Proxy.Type.values().length];
        try {
            ordinals[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            ordinals[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        $SwitchMap$java$net$Proxy$Type = ordinals;
    }
}
