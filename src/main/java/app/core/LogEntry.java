/*
 * Value object wrapping one log content string, compared and hashed by that string alone.
 */
package app.core;

public final class LogEntry extends LogSource {
    public final String content;

    public LogEntry(String str) {
        this.content = str;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogSource) {
            // Any LogSource argument is cast to LogEntry here before its content is compared.
            return this.content.equals(((LogEntry) (LogSource) obj).content);
        }
        return false;
    }

    public int hashCode() {
        // Mixes the content hash with the constant 1000003.
        return this.content.hashCode() ^ 1000003;
    }

    public String toString() {
        return "Log{content=" + this.content + "}";
    }
}
