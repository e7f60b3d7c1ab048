package io.zallator.mobile.backend;

/**
 * A tunnel as the backends see it: a name and a place to report state changes the backend makes
 * on its own (a revoked VPN, a stopped service).
 */
public interface Tunnel {

    enum State {
        DOWN,
        TOGGLE,
        UP;

        public static State of(final boolean running) {
            return running ? UP : DOWN;
        }
    }

    String getName();

    void onStateChange(State newState);
}
