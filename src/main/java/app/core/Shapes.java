/*
 * Holds the five Material 3 default corner shapes, from extra small to extra large, with
 * value-style equality, hashing and a readable toString. Every instance takes its shapes from
 * ShapeDefaults at construction, so two instances compare equal whenever those defaults return
 * equal shapes.
 */
package app.core;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ShapeDefaults;

public final class Shapes {
    public final CornerBasedShape extraSmall;
    public final CornerBasedShape small;
    public final CornerBasedShape medium;
    public final CornerBasedShape large;
    public final CornerBasedShape extraLarge;

    public Shapes() {
        CornerBasedShape extraSmallShape = ShapeDefaults.INSTANCE.getExtraSmall();
        CornerBasedShape smallShape = ShapeDefaults.INSTANCE.getSmall();
        CornerBasedShape mediumShape = ShapeDefaults.INSTANCE.getMedium();
        CornerBasedShape largeShape = ShapeDefaults.INSTANCE.getLarge();
        CornerBasedShape extraLargeShape = ShapeDefaults.INSTANCE.getExtraLarge();
        this.extraSmall = extraSmallShape;
        this.small = smallShape;
        this.medium = mediumShape;
        this.large = largeShape;
        this.extraLarge = extraLargeShape;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shapes)) {
            return false;
        }
        Shapes shapes = (Shapes) obj;
        return Intrinsics.areEqual(this.extraSmall, shapes.extraSmall) && Intrinsics.areEqual(this.small, shapes.small) && Intrinsics.areEqual(this.medium, shapes.medium) && Intrinsics.areEqual(this.large, shapes.large) && Intrinsics.areEqual(this.extraLarge, shapes.extraLarge);
    }

    public final int hashCode() {
        // Standard 31-multiplier fold in field order, ((((xs*31 + s)*31 + m)*31 + l)*31 + xl). It
        // uses the same five fields as equals, so equal instances hash alike.
        return this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", extraLarge=" + this.extraLarge + ')';
    }
}
