package app.core;

/** An activity result handler (the launcher's ActivityResultCallback, which the activity forwards to onResult). */
public interface ResultCallback {
    void onResult(Object result);
}
