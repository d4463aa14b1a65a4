package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * A document object placed at a time, with a value (a point, marker or event that lanes and timelines insert, find,
 * copy and order by time).
 */
public abstract class InsertEvent extends DocumentObject {

   protected InsertEvent() {
   }

   /** The time (in beats) at which the event lies. */
   public double time() {
      return time;
   }

   public void setTime(final double newTime) {
      assert Checks.check(!Double.isNaN(newTime));
      time = newTime;
   }

   public abstract double getValue();

   public abstract void setValue(double newValue);

   /** The time (in beats) at which the event lies (another name of {@link #time()}). */
   public double getTime() {
      return time;
   }

   /** Where the event ends: a point ends where it lies. */
   public double endTime() {
      return time;
   }

   /** Whether the event is hidden (covered by an edit being previewed). */
   public boolean isHidden() {
      return obscured;
   }

   public void setObscured(final boolean obscured) {
      this.obscured = obscured;
   }

   /** Where the event starts: its time. */
   public double getStart() {
      return time;
   }

   public void setStart(final double newStart) {
      setTime(newStart);
   }

   /** The latest time the event may reach when it is moved with a limit (none by default). */
   public double getMaxEnd() {
      return Double.POSITIVE_INFINITY;
   }

   /** A locked event keeps its place and value while others are edited around it. */
   public boolean isLocked() {
      return locked;
   }

   public void setLocked(final boolean locked) {
      this.locked = locked;
   }

   /** What changes the event's lock around an edit that must move it anyway. */
   public EventMutator getMutator() {
      return EventMutator.INSTANCE;
   }

   /** The value of the event (another name of {@link #getValue()}). */
   public double value() {
      return getValue();
   }

   @Override
   public InsertEvent copy() {
      return (InsertEvent) super.copy();
   }

   /** Registers the coming change of a double member with the change recorder (see {@link MetadataHolder}). */
   protected static void recordValueChange(final MemberDescriptor member, final MetadataHolder object,
                                           final double newValue) {
      recordChange(member, object, newValue);
   }

   /** Registers the coming change of a boolean member with the change recorder. */
   protected static void recordEnabledChange(final MemberDescriptor member, final MetadataHolder object,
                                             final boolean newValue) {
      recordChange(member, object, newValue);
   }

   private double time;
   private boolean locked;
   private boolean obscured;
}
