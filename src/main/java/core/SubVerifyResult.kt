package core

/** The outcome of the check after a purchase: the subscription is active, expired, or could not be read. */
enum class SubVerifyResult { ACTIVE, EXPIRED, ERROR }
