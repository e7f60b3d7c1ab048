/*
 * Gives PaywallContent the same constructor and four node setters as ComposeNodes by copying its
 * first five fields, so both classes hand out identical function objects.
 */
package app.core;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode.Companion's constructor and setters under the names PaywallContent reads them by. */
public final class ComposeUiNodes {
    /**
     * Reading any field here first initializes ComposeNodes, so its fields are already set when
     * they are copied.
     */
    public static final Function0<ComposeUiNode> Constructor = ComposeNodes.nodeFactory;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy = ComposeNodes.setMeasurePolicy;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetResolvedCompositionLocals = ComposeNodes.setCompositionLocalMap;
    public static final Function2<ComposeUiNode, Integer, Unit> SetCompositeKeyHash = ComposeNodes.setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Modifier, Unit> SetModifier = ComposeNodes.setModifier;

    private ComposeUiNodes() {
    }
}
