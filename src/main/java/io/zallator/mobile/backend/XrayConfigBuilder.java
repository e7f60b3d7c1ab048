package io.zallator.mobile.backend;

public final class XrayConfigBuilder {

    /**
     * Private constructor, so this class can never be instantiated.
     */
    private XrayConfigBuilder() {
    }

}
