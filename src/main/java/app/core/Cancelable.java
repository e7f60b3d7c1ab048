/*
 * Contract for a task that can be started and cancelled.
 */
package app.core;

public interface Cancelable {
    void cancel();

    void start();
}
