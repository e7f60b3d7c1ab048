/*
 * Exposes the kotlinx serializer generated on CheckAppVersionRequest's companion object.
 */
package io.zallator.mobile.api.service;

import kotlinx.serialization.KSerializer;

public final class CheckAppVersionRequestSerializer {
    public final KSerializer serializer() {
        return CheckAppVersionRequest.Companion.serializer();
    }
}
