/*
 * Declares no members of its own; a ComposeSettings is simply a BaseSettings under a narrower
 * type.
 */
package app.core;

public interface ComposeSettings extends BaseSettings { }
