package app.core;

import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

/** A node that hands its layout parent data: Compose's ParentDataModifierNode, the density unused. */
public interface ParentDataProvider extends ParentDataModifierNode {
    Object provideParentData(Object parentData);

    @Override
    default Object modifyParentData(Density density, Object parentData) {
        return provideParentData(parentData);
    }
}
