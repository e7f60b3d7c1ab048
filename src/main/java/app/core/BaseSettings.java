package app.core;

/** Base of the Compose settings interfaces (a Compose marker interface R8 renamed); declares no members. */
public interface BaseSettings {
}
