/*
 * Immutable value holding a token string with its expiration and creation timestamps, where
 * equality and hashing cover all three fields.
 */
package app.core;

public final class InstallationToken {
    public final String token;
    public final long expirationTimestamp;
    public final long creationTimestamp;

    public InstallationToken(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationToken) {
            InstallationToken installationToken = (InstallationToken) obj;
            // token is dereferenced without a null check, so both equals and hashCode expect a
            // non-null token.
            if (this.token.equals(installationToken.token) && this.expirationTimestamp == installationToken.expirationTimestamp && this.creationTimestamp == installationToken.creationTimestamp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are folded in order: the running hash is XORed with each field's hash and
        // multiplied by 1000003, and each long is reduced to an int by XORing its high and low 32
        // bits.
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.expirationTimestamp;
        int i = (((int) (expiration ^ (expiration >>> 32))) ^ hashCode) * 1000003;
        long creation = this.creationTimestamp;
        return ((int) (creation ^ (creation >>> 32))) ^ i;
    }

    @Override
    public String toString() {
        return "InstallationTokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.expirationTimestamp + ", tokenCreationTimestamp=" + this.creationTimestamp + "}";
    }
}
