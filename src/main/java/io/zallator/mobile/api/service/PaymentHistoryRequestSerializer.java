/*
 * Exposes the kotlinx serializer generated on PaymentHistoryRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class PaymentHistoryRequestSerializer {
    public final KSerializer serializer() {
        return PaymentHistoryRequest.Companion.serializer();
    }
}
