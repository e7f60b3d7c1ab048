package core

/** The smart-status state shown beside the connection: checking, repairing, protected or a problem. */
enum class ProtectionState { NONE, CHECKING, RECHECKING, REFRESHING, REPAIRING, PROTECTED, PROBLEM }
