/*
 * Exposes the kotlinx serializer generated on UpdateCheckRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class UpdateCheckRequestSerializer {
    public final KSerializer serializer() {
        return UpdateCheckRequest.Companion.serializer();
    }
}
