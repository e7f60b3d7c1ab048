/*
 * Decides whether auto-start should go ahead. It refreshes the battery provider, returns false on
 * an explicit disabled setting, and otherwise requires the process-wide random draw to be at most
 * the provider's level.
 */
package app.core

class AutoStartChecker(
    @JvmField val clock: AppClock,
    @JvmField val networkChecker: NetworkChecker,
    @JvmField val batteryProvider: BatteryProvider,
    @JvmField val delayBackoff: MultiAdapter,
    @JvmField val deviceId: DeviceIdSource,
) : AutoStartPolicy {

    companion object {
        @JvmField
        val constRecency: Int = 0

        // Drawn once per process and compared against the provider's level.
        @JvmField
        val constQuality: Double = Math.random()

        @JvmStatic
        suspend fun shouldAutoStart(checker: AutoStartChecker): Boolean {
            checker.batteryProvider.refresh()
            val provider = checker.batteryProvider
            // Primary wins, fallback is read only when primary returns null, and null from both
            // counts as enabled; for example, a draw of 0.4 against level 0.5 returns true.
            val enabled = provider.primary.enabled() ?: provider.fallback.enabled() ?: true
            if (!enabled) return false
            return constQuality <= checker.batteryProvider.level()
        }
    }
}
