package app.core;

public interface VoidAction extends Callback2 {
    Object invoke();
}
