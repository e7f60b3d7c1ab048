/*
 * Immutable poll state that holds a payment QR response with its issue time and a generation
 * number, and compares by value over all three fields.
 */
package app.core;

import io.zallator.mobile.api.models.PayQrResponse;

public final class ReadyState extends PollState {
    public final PayQrResponse response;
    public final long issuedAt;
    public final int generation;

    public ReadyState(PayQrResponse payQrResponse, long issuedAt, int generation) {
        Checks.checkNotNullParameter(payQrResponse, "response");
        this.response = payQrResponse;
        this.issuedAt = issuedAt;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) obj;
        if (!Checks.areEqual(this.response, readyState.response)) {
            return false;
        }
        if (this.issuedAt != readyState.issuedAt) {
            return false;
        }
        // generation takes part in equality, so two states with the same response and issue time
        // but different generations are not equal.
        return this.generation == readyState.generation;
    }

    @Override
    public final int hashCode() {
        // The response hash times 31 is combined with issuedAt by HashUtils.combine, and the
        // generation's hash is then added. The response cannot be null because the constructor
        // checks it.
        return Integer.hashCode(this.generation) + HashUtils.combine(this.response.hashCode() * 31, 31, this.issuedAt);
    }

    @Override
    public final String toString() {
        // Produces text such as "Ready(response=..., issuedAt=5, generation=2)".
        PayQrResponse payQrResponse = this.response;
        long issuedAt = this.issuedAt;
        int generation = this.generation;
        StringBuilder sb = new StringBuilder("Ready(response=");
        sb.append(payQrResponse);
        sb.append(", issuedAt=");
        sb.append(issuedAt);
        sb.append(", generation=");
        sb.append(generation);
        sb.append(")");
        return sb.toString();
    }
}
