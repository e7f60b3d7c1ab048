package core

/**
 * The verdict of one tunnel check: handshake and traffic confirmed, failed (FAILED_RX: handshake
 * fresh but nothing came back), not decidable, or stopped before it could tell.
 */
enum class VerifyResult { VERIFIED, FAILED, FAILED_RX, INCONCLUSIVE, ABORTED }
