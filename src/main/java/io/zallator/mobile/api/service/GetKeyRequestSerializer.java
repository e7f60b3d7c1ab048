/*
 * Exposes the kotlinx serializer generated on GetKeyRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class GetKeyRequestSerializer {
    public final KSerializer serializer() {
        return GetKeyRequest.Companion.serializer();
    }
}
