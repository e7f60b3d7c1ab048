/*
 * Exposes the kotlinx serializer generated on PayStatusRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class PayStatusRequestSerializer {
    public final KSerializer serializer() {
        return PayStatusRequest.Companion.serializer();
    }
}
