/*
 * Supplies parent data for a child by copying this object's scale and enabled flag into a
 * ScaleParentData, reusing the one it is given when it has that type.
 */
package app.core;

public final class FloatBoolState extends LifecycleBase implements ParentDataProvider {
    public float scale;
    public boolean enabled;

    @Override
    public Object provideParentData(Object value) {
        ScaleParentData result;
        if (value instanceof ScaleParentData) {
            result = (ScaleParentData) value;
        } else {
            result = null;
        }
        if (result == null) {
            result = new ScaleParentData();
        }
        result.scale = this.scale;
        result.enabled = this.enabled;
        return result;
    }
}
