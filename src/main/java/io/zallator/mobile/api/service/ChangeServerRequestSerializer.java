/*
 * Exposes the kotlinx serializer generated on ChangeServerRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class ChangeServerRequestSerializer {
    public final KSerializer serializer() {
        return ChangeServerRequest.Companion.serializer();
    }
}
