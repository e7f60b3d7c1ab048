/*
 * Marker Interaction carrying no state or behaviour.
 */
package app.core;

import androidx.compose.foundation.interaction.Interaction;

public final class Placeholder implements Interaction {}
