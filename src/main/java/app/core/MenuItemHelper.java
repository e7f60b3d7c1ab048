/*
 * Static pass-throughs to MenuItem's shortcut-modifier, content-description, icon-tint and tooltip
 * methods. Each one calls the same-named method on the item and returns its result unchanged.
 * These MenuItem methods exist only from API level 26, so callers on older platforms must check
 * the version before using them.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public abstract class MenuItemHelper {
    /**
     * Modifiers are KeyEvent meta-state flags, combined with bitwise OR.
     */
    public static int getAlphabeticModifiers(MenuItem item) {
        return item.getAlphabeticModifiers();
    }

    public static CharSequence getContentDescription(MenuItem item) {
        return item.getContentDescription();
    }

    public static ColorStateList getIconTintList(MenuItem item) {
        return item.getIconTintList();
    }

    public static PorterDuff.Mode getIconTintMode(MenuItem item) {
        return item.getIconTintMode();
    }

    public static int getNumericModifiers(MenuItem item) {
        return item.getNumericModifiers();
    }

    public static CharSequence getTooltipText(MenuItem item) {
        return item.getTooltipText();
    }

    /**
     * Following the MenuItem contract, the setters return the item itself, so calls can be
     * chained.
     */
    public static MenuItem setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        return item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static MenuItem setContentDescription(MenuItem item, CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }

    /**
     * The tint list and tint mode apply only to the item's icon.
     */
    public static MenuItem setIconTintList(MenuItem item, ColorStateList iconTintList) {
        return item.setIconTintList(iconTintList);
    }

    public static MenuItem setIconTintMode(MenuItem item, PorterDuff.Mode iconTintMode) {
        return item.setIconTintMode(iconTintMode);
    }

    public static MenuItem setNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
        return item.setNumericShortcut(numericChar, numericModifiers);
    }

    /**
     * Sets the alphabetic and numeric shortcuts together, each with its own modifier flags.
     */
    public static MenuItem setShortcut(MenuItem item, char alphaChar, char numericChar, int alphaModifiers, int numericModifiers) {
        return item.setShortcut(alphaChar, numericChar, alphaModifiers, numericModifiers);
    }

    public static MenuItem setTooltipText(MenuItem item, CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }
}
