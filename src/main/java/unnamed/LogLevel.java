package unnamed;

import java.util.logging.Level;

/** The levels a {@link Logger} can be asked about. */
public enum LogLevel {
    DEBUG(Level.FINE), INFO(Level.INFO), WARN(Level.WARNING), ERROR(Level.SEVERE);

    LogLevel(final Level level) {
        this.level = level;
    }

    final Level level;
}
