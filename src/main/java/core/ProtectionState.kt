package core

/** The smart-status state shown beside the connection: checking, repairing, protected or a problem. */
/** The order is the one the home screen's status line switches on (VpnMainScreenKt: 1 checking, 2 repairing, 3 rechecking, 4 refreshing, 5 protected, 6 a problem). */
enum class ProtectionState { NONE, CHECKING, REPAIRING, RECHECKING, REFRESHING, PROTECTED, PROBLEM }
