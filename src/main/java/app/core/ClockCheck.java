package app.core;

/** Whether the device's clock is wrong (ClockMonitor's finding), kept current for the home screen's status. */
public final class ClockCheck {
    public static volatile boolean wrongTime = core.ClockMonitor.INSTANCE.isClockWrong();

    static {
        core.ClockMonitor.clockState.observeForever(wrong -> wrongTime = Boolean.TRUE.equals(wrong));
    }

    private ClockCheck() {
    }
}
