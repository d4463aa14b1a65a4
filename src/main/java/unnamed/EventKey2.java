/*
 * Pairs an event name with an optional map of attributes so the pair can act as a lookup key:
 * equality and hash code both combine name and data. Two keys match only when both parts are
 * equal.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * This is a telemetry event key
 */
public class EventKey2 {
    public EventKey2(String name, Map data) {
        this.name = name;
        this.data = data;
    }

    /**
     * Leaves data null, which equals only another null-data key and differs from a key holding an
     * empty map.
     */
    public EventKey2(String name) {
        this.name = name;
        this.data = null;
    }

    public String getName() {
        return name;
    }

    public Map getData() {
        return data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EventKey2 other = (EventKey2) obj;
        return Objects.equals(name, other.name) && Objects.equals(data, other.data);
    }

    private final String name;
    private final Map data;
}
