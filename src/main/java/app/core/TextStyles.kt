package app.core

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * TextStyle.copy for Java callers. They pass color, fontSize, fontWeight and fontStyle, then the
 * arguments R8 left of the rest, and the default bits of the full copy (bit 0 color, 1 fontSize,
 * 2 fontWeight, 3 fontStyle); a set bit keeps the style's own value. The callers change no other field.
 */
object TextStyles {
    @JvmStatic
    fun copy(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, mask: Int): TextStyle =
        style.copy(
            color = if (mask and 1 != 0) style.color else Color(color.toULong()),
            fontSize = if (mask and 2 != 0) style.fontSize else textUnit(fontSize),
            fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
            fontStyle = if (mask and 8 != 0) style.fontStyle else ComposeValues.fontStyle(fontStyle)
        )

    /** The style's font size in the packed form (see textUnit). */
    @JvmStatic
    fun fontSize(style: TextStyle): Long {
        val size = style.fontSize
        val unit = when (size.type) {
            TextUnitType.Sp -> 0x100000000L
            TextUnitType.Em -> 0x200000000L
            else -> 0L
        }
        return unit or (size.value.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /** A TextUnit from its packed form: the unit in bits 32-39 (1 sp, 2 em), the float value below. */
    @JvmStatic
    fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
        0x100000000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        0x200000000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}
