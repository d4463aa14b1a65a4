package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The state of a set of curve or modulation settings: the source and target they connect, the plain numeric and
 * choice settings, the named values (shape, curve, phase, spread, depth, rate, delay) that are handed over as
 * {@link Entry entries}, and extra values by key. A state can be bound to another one: it takes over the other's values
 * then and whenever they change.
 */
public final class SettingsState {

   /** A named value of a state, as its getter gives it; {@link #assign} and {@link #put} store it under its name. */
   public record Entry(String name, Object value) {
      public Entry {
         Objects.requireNonNull(name);
      }
   }

   /** Extra values of a state, by key. */
   public final class Extras {

      /** A copy of the extra values. */
      public Map<String, Object> snapshot() {
         return new HashMap<>(extraValues);
      }

      /** Replaces the extra values by those of a snapshot. */
      public void restore(final Map<String, Object> values) {
         extraValues.clear();
         extraValues.putAll(values);
         changed();
      }

      public Object get(final String key) {
         return extraValues.get(key);
      }

      public void set(final String key, final Object value) {
         extraValues.put(key, value);
         changed();
      }
   }

   /** A new state with default values; a shared state may be bound to by several others. */
   public static SettingsState create(final boolean shared) {
      return new SettingsState(shared);
   }

   private SettingsState(final boolean shared) {
      this.shared = shared;
   }

   /** Takes over the other state's values, now and whenever they change, for the owner. */
   public void bind(final SettingsState other, final Object owner) {
      assert Checks.check(other != null && other != this);
      unbind();
      boundTo = other;
      this.owner = owner;
      other.followers.add(this);
      copyFrom(other);
   }

   /** Stops following the state bound to. */
   public void unbind() {
      if (boundTo != null) {
         boundTo.followers.remove(this);
         boundTo = null;
         owner = null;
      }
   }

   private void copyFrom(final SettingsState other) {
      source = other.source;
      target = other.target;
      level = other.level;
      range = other.range;
      offset = other.offset;
      scale = other.scale;
      amount = other.amount;
      mode = other.mode;
      timing = other.timing;
      limit = other.limit;
      style = other.style;
      named.clear();
      named.putAll(other.named);
      extraValues.clear();
      extraValues.putAll(other.extraValues);
      changed();
   }

   private void changed() {
      for (final SettingsState follower : new ArrayList<>(followers)) {
         follower.copyFrom(this);
      }
   }

   // Source and target

   public Object getSource() {
      return source;
   }

   public void setSource(final Object value) {
      source = value;
      changed();
   }

   public Object getTarget() {
      return target;
   }

   public void setTarget(final Object value) {
      target = value;
      changed();
   }

   // Numeric settings

   public double getLevel() {
      return level;
   }

   public void setLevel(final double value) {
      level = value;
      changed();
   }

   public double getRange() {
      return range;
   }

   public void setRange(final double value) {
      range = value;
      changed();
   }

   public double getOffset() {
      return offset;
   }

   public void setOffset(final double value) {
      offset = value;
      changed();
   }

   public double getScale() {
      return scale;
   }

   public void setScale(final double value) {
      scale = value;
      changed();
   }

   public double getAmount() {
      return amount;
   }

   public void setAmount(final double value) {
      amount = value;
      changed();
   }

   // Choices

   public int getMode() {
      return mode;
   }

   public void setMode(final int value) {
      mode = value;
      changed();
   }

   public int getTiming() {
      return timing;
   }

   public void setTiming(final int value) {
      timing = value;
      changed();
   }

   public int getLimit() {
      return limit;
   }

   public void setLimit(final int value) {
      limit = value;
      changed();
   }

   public int getStyle() {
      return style;
   }

   public void setStyle(final int value) {
      style = value;
      changed();
   }

   // Named values

   public Entry getShape() {
      return entry("shape");
   }

   public Entry getCurve() {
      return entry("curve");
   }

   public Entry getPhase() {
      return entry("phase");
   }

   public Entry getSpread() {
      return entry("spread");
   }

   public Entry getDepth() {
      return entry("depth");
   }

   public Entry getRate() {
      return entry("rate");
   }

   public Entry getDelay() {
      return entry("delay");
   }

   /** Stores the value of the entry under its name. */
   public void assign(final Entry entry) {
      named.put(entry.name(), entry.value());
      changed();
   }

   /** Stores the value of the entry under its name (for the numeric named values). */
   public void put(final Entry entry) {
      assign(entry);
   }

   private Entry entry(final String name) {
      return new Entry(name, named.get(name));
   }

   public Extras extras() {
      return extras;
   }

   private final boolean shared;
   private final List<SettingsState> followers = new ArrayList<>();
   private final Map<String, Object> named = new HashMap<>();
   private final Map<String, Object> extraValues = new HashMap<>();
   private final Extras extras = new Extras();
   private SettingsState boundTo;
   private Object owner;
   private Object source;
   private Object target;
   private double level;
   private double range = 1.0;
   private double offset;
   private double scale = 1.0;
   private double amount;
   private int mode;
   private int timing;
   private int limit;
   private int style;
}
