/*
 * Typed holder for one custom attribute value read from a styled XML element, with a separate
 * field for each value kind. parseAttributes reads the element's attributes against
 * AttrIds.customAttribute. It keeps the last name and the last typed value seen, and stores one
 * StyleValue under that name in the given map. setValue puts an object into the field that matches
 * type.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleValue {
    public int type;
    public int intValue;
    public float floatValue;
    public int resourceValue;
    public boolean boolValue;
    public String stringValue;
    public boolean important = false;

    public StyleValue() {
    }

    /**
     * Takes only the type from source, plus a new value; source.getClass() serves as a null check
     * on source.
     */
    public StyleValue(StyleValue source, Object obj) {
        source.getClass();
        this.type = source.type;
        setValue(obj);
    }

    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap map) {
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), AttrIds.customAttribute);
        int indexCount = attributes.getIndexCount();
        Object value = null;
        int valueType = 0;
        boolean important = false;
        String name = null;
        for (int position = 0; position < indexCount; position++) {
            int index = attributes.getIndex(position);
            // Index 0 supplies a name whose first letter is upper-cased, so "alpha" becomes
            // "Alpha". Index 10 supplies a name used as is and sets important.
            if (index == 0) {
                name = attributes.getString(index);
                if (name != null && name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                name = attributes.getString(index);
                important = true;
            } else if (index == 1) {
                value = Boolean.valueOf(attributes.getBoolean(index, false));
                valueType = 6;
            } else if (index == 3) {
                value = Integer.valueOf(attributes.getColor(index, 0));
                valueType = 3;
            } else if (index == 2) {
                value = Integer.valueOf(attributes.getColor(index, 0));
                valueType = 4;
            } else if (index == 7) {
                // Index 7 passes the dimension through applyDimension with unit 1 (dip), which
                // multiplies it by the display density; for example, 10 becomes 20 at density 2.
                // Index 4 keeps the dimension as read, and both are stored as type 7.
                value = Float.valueOf(TypedValue.applyDimension(1, attributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                valueType = 7;
            } else if (index == 4) {
                value = Float.valueOf(attributes.getDimension(index, 0.0f));
                valueType = 7;
            } else if (index == 5) {
                value = Float.valueOf(attributes.getFloat(index, Float.NaN));
                valueType = 2;
            } else if (index == 6) {
                value = Integer.valueOf(attributes.getInteger(index, -1));
                valueType = 1;
            } else if (index == 9) {
                value = attributes.getString(index);
                valueType = 5;
            } else if (index == 8) {
                // Index 8 prefers a resource id and falls back to the plain int when the attribute
                // is not a reference.
                int resourceId = attributes.getResourceId(index, -1);
                value = Integer.valueOf(resourceId == -1 ? attributes.getInt(index, -1) : resourceId);
                valueType = 8;
            }
        }
        // An entry is added only when both a name and a value were found; if several value
        // attributes appear, the last one read wins. The typed array is recycled in either case.
        if (name != null && value != null) {
            StyleValue styleValue = new StyleValue();
            styleValue.type = valueType;
            styleValue.important = important;
            styleValue.setValue(value);
            map.put(name, styleValue);
        }
        attributes.recycle();
    }

    public final void setValue(Object obj) {
        // The cases match on the result of NodeTools.ordinalOf(type), not on type itself. An obj
        // whose class does not fit the chosen cast throws ClassCastException, and any other result
        // stores nothing.
        switch (NodeTools.ordinalOf(this.type)) {
            case 0:
            case 7:
                this.intValue = ((Integer) obj).intValue();
                return;
            case 1:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 2:
            case 3:
                this.resourceValue = ((Integer) obj).intValue();
                return;
            case 4:
                this.stringValue = (String) obj;
                return;
            case 5:
                this.boolValue = ((Boolean) obj).booleanValue();
                return;
            case 6:
                this.floatValue = ((Float) obj).floatValue();
                return;
            default:
                return;
        }
    }
}
