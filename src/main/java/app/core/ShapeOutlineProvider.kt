/*
 * Fills a view's outline according to shapeType: 0 and 1 both give a transparent rectangle
 * covering the view, 2 copies an h64 view's outline when one is set, and any other value copies
 * one taken from a ViewLayer.
 */
package app.core

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class ShapeOutlineProvider(val shapeType: Int) :
    ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        if (shapeType == 0) {
            val width = view.width
            val height = view.height
            outline.setRect(0, 0, width, height)
            outline.setAlpha(0.0f)
            return
        }
        if (shapeType == 1) {
            val width2 = view.width
            val height2 = view.height
            outline.setRect(0, 0, width2, height2)
            outline.setAlpha(0.0f)
            return
        }
        // Other values require a ViewLayer that yields a non-null outline, or the cast or !!
        // throws.
        if (shapeType != 2) {
            val outline2 = (view as ViewLayer).i.b()
            outline.set(outline2!!)
            return
        }
        if (view is h64) {
            val layerOutline = view.i
            if (layerOutline != null) {
                outline.set(layerOutline)
            }
        }
    }
}
