package app.core;

/** Base of the transport's batched log request (an AutoValue abstract class R8 renamed). */
public abstract class BaseRequest {
}
