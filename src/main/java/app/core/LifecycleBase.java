package app.core;

import androidx.compose.ui.Modifier;

/** A modifier node: Compose's Modifier.Node. */
public abstract class LifecycleBase extends Modifier.Node {
}
