/*
 * Immutable value pairing an enum-like int status with a wait time in milliseconds, with equality,
 * hashing and text built from both fields through NodeTools helpers.
 */
package app.core;

public final class BackendResponse {

  public final int status;
  public final long nextRequestWaitMillis;

  public BackendResponse(
      long nextRequestWaitMillis,
      int status) {
    // Zero means no status and is rejected with the same exception a null argument would raise.
    if (status == 0) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackendResponse) {
      BackendResponse that = (BackendResponse) o;
      return NodeTools.enumEquals(this.status, that.status)
           && this.nextRequestWaitMillis == that.nextRequestWaitMillis;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= NodeTools.enumOrdinal(status);
    h$ *= 1000003;
    // Folds the high and low 32 bits of the long together, as Long.hashCode does.
    h$ ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    return h$;
  }

  @Override
  public String toString() {
    return "BackendResponse{"
         + "status=" + NodeTools.enumName(status) + ", "
         + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

}
