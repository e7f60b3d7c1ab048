/*
 * Exposes the kotlinx serializer generated on ActivationRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class ActivationRequestSerializer {
    public final KSerializer serializer() {
        return ActivationRequest.Companion.serializer();
    }
}
