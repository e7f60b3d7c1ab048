/*
 * Exposes the kotlinx serializer generated on AddPushRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class AddPushRequestSerializer {
    public final KSerializer serializer() {
        return AddPushRequest.Companion.serializer();
    }
}
