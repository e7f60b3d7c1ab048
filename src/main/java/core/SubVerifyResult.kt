package core

/** The outcome of the check after a purchase: the subscription is active, expired, or could not be read. */
/** The order is the one the main screen's subscription dialog switches on (VpnHelpers.showSubscriptionDialog: 0 expired, 1 active, 2 error). */
enum class SubVerifyResult { EXPIRED, ACTIVE, ERROR }
