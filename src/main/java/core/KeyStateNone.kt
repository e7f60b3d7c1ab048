package core

import app.core.NoOpPlatform

/** The key status while nothing is in progress: the screens' NoOpPlatform. */
@JvmField
val KeyStateNone: NoOpPlatform = NoOpPlatform.INSTANCE
