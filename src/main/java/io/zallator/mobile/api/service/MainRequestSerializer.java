/*
 * Exposes the kotlinx serializer generated on MainRequest's companion.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class MainRequestSerializer {
    public final KSerializer serializer() {
        return MainRequest.Companion.serializer();
    }
}
