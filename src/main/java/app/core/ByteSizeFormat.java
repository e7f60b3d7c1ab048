package app.core;

import java.util.Locale;

/** Traffic amounts as the home card shows them. */
public final class ByteSizeFormat {
    private ByteSizeFormat() {
    }

    /** bytes in Б, КБ, МБ, ГБ or ТБ (steps of 1024), one decimal from КБ up: 1536 gives "1,5 КБ". */
    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " Б";
        }
        String[] units = {"КБ", "МБ", "ГБ", "ТБ"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(new Locale("ru"), "%.1f %s", value, units[unit]);
    }
}
