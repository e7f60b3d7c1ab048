/*
 * Compose node that can delegate and exposes a single value through provide.
 */
package app.core;

import androidx.compose.ui.node.DelegatableNode;

public interface ValueProvider extends DelegatableNode {
    Object provide();
}
