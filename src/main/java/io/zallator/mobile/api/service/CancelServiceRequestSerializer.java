/*
 * Exposes the kotlinx serializer generated on CancelServiceRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class CancelServiceRequestSerializer {
    public final KSerializer serializer() {
        return CancelServiceRequest.Companion.serializer();
    }
}
