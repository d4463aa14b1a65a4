/*
 * Base telemetry event identified by an EventKey2 name plus optional string attributes, readable
 * from and writable to JSON. fromJson picks the concrete class by content: an average field gives
 * DoubleEvent, a count field CountEvent, and otherwise the name selects the screens or
 * document-statistics subclass or this plain class. Merge and keyed hooks can be overridden; here
 * events are mergeable, merging changes nothing, and events are not keyed.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonSerializable;
import com.drarovan.base.json.parser.NotABooleanValueException;
import com.drarovan.base.json.parser.NotANumericValueException;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnArrayException;
import com.drarovan.base.json.parser.NotAnInt32ValueException;
import com.drarovan.base.json.parser.NotAnInt64ValueException;
import com.drarovan.base.json.parser.NotAnObjectException;
import com.drarovan.base.json.parser.ValueNotFoundException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TelemetryEvent extends JsonSerializable {
    private final EventKey2 key;

    public static TelemetryEvent fromJson(JsonObject json) throws NotABooleanValueException,
            NotANumericValueException, NotAStringValueException, NotAnArrayException, NotAnInt32ValueException,
            NotAnInt64ValueException, NotAnObjectException, ValueNotFoundException {
        // Field checks come before the name check, so an object holding both average and count
        // becomes a DoubleEvent.
        if (json.has("average")) {
            return new DoubleEvent(json);
        } else if (json.has("count")) {
            return new CountEvent(json);
        } else {
            final String name = json.getString("name");
            if (name.equals("connected_screens")) {
                return new ConnectedScreensEvent(json);
            } else if (name.equals("document_statistics")) {
                return new DocumentStatisticsEvent(json);
            } else {
                return new TelemetryEvent(json);
            }
        }
    }

    public TelemetryEvent(EventKey2 key) {
        assert Debug.assertTrue(key != null);
        this.key = key;
    }

    public TelemetryEvent(String name, Map data) {
        this(new EventKey2(name, data));
    }

    public TelemetryEvent(String name) {
        this(new EventKey2(name));
    }

    public TelemetryEvent(JsonObject json) throws NotAStringValueException, NotAnObjectException, ValueNotFoundException {
        final String name = json.getString("name");
        Map data = null;
        // When data is absent the map stays null, giving the same key as the name-only
        // constructor. Each value is read through asString.
        final JsonObject dataJson = json.getOptionalObject("data");
        if (dataJson != null) {
            data = new HashMap<>(dataJson.size());
            for (final var entry : dataJson.entries()) {
                data.put(entry.getKey(), entry.getValue().asString());
            }
        }
        key = new EventKey2(name, data);
    }

    @Override
    protected void writeJson(JsonObject json) {
        // Mirrors the reading constructor: the name is always written and data only when non-null.
        // Keys and values are cast to String, so a map holding other types throws
        // ClassCastException.
        super.writeJson(json);
        json.put("name", getName());
        final var data = key.getData();
        if (data != null) {
            final var obj = new JsonObject();
            for (final Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                obj.put((String) entry.getKey(), (String) entry.getValue());
            }
            json.put("data", obj);
        }
    }

    public EventKey2 getKey() {
        return key;
    }

    public String getName() {
        return key.getName();
    }

    public boolean isMergeable() {
        return true;
    }

    public void mergeFrom(TelemetryEvent other) {
        // Only checks preconditions, that the event is mergeable and the keys are equal. A base
        // event holds no values, so merging leaves it unchanged.
        assert Debug.assertPrecondition(isMergeable());
        assert Debug.assertInvariant(getKey().equals(other.getKey()));
    }

    public boolean isKeyed() {
        return false;
    }

    public Object getKeyValue() {
        // Callers must check isKeyed first. The base class has no key value and returns null.
        assert Debug.assertPrecondition(isKeyed());
        return null;
    }
}
