/*
 * Hands out the kotlinx serializer generated for DomainManager.State.
 */
package io.zallator.mobile.api;

import kotlinx.serialization.KSerializer;

public final class DomainStateSerializers {
    public final KSerializer serializer() {
        return DomainManager.State.Companion.serializer();
    }
}
