/*
 * Holds five timeline members of a model object, each under its own member id, with a getter, a
 * setter, an apply method and listener registration. Each setter swaps the field and hands the old
 * and new values to changed. Changed fires a member-change event to the listeners added under the
 * same id, and does so only when the reference differs.
 */
package unnamed;

/**
 * The content timeline of an instrument note clip, as far as its expressions go: it holds the timelines of the
 * notes' timbre and pressure expressions (and of the expressions kept by members 3123 to 3125). Setting one tells
 * the listeners of its member.
 */
public class InstrumentNoteContentTimeline extends ModelObject {

   /**
    * Package-visible fields; writing one directly replaces the value without any event, which only
    * the setters fire.
    */
   TimbreExpressionTimeline timbreExpressionTimeline;
   TimelineField3123 field3123;
   TimelineField3124 field3124;
   TimelineField3125 field3125;
   PressureExpressionTimeline pressureExpressionTimeline;

   /**
    * Gives the type object whose getMember turns a member id into the member reported in change
    * events.
    */
   @Override
   public ContextAccess getContextAccess() {
      return InstrumentNoteContentTimelineType.INSTANCE;
   }

   /**
    * Shared by all five setters; the id picks both the listeners that hear the change and the
    * member put into the event.
    */
   private void changed(final int memberId, final Object oldValue, final Object newValue) {
      // Compares references, not equals: setting the same object again fires nothing, and so does
      // null over null, while an equal but distinct object fires an event.
      if (oldValue != newValue) {
         fireMemberChanged(memberId, new ValueContext(this, getContextAccess().getMember(memberId), oldValue,
            newValue));
      }
   }

   // ---- timbre (member 3122)

   public TimbreExpressionTimeline getTimbreExpressionTimeline() {
      return timbreExpressionTimeline;
   }

   public void setTimbreExpressionTimeline(final TimbreExpressionTimeline value) {
      final TimbreExpressionTimeline old = timbreExpressionTimeline;
      // The field is updated before the event goes out, so a listener that reads the getter
      // already sees the new value.
      timbreExpressionTimeline = value;
      changed(3122, old, value);
   }

   /**
    * Adds nothing to the setter, so applying fires the same event.
    */
   public void applyTimbreExpressionTimeline(final TimbreExpressionTimeline value) {
      setTimbreExpressionTimeline(value);
   }

   /**
    * Listeners are kept per member id; they hear only changes made through the setter with the
    * same id, here 3122.
    */
   public void addTimbreExpressionTimelineListener(final ValueListener3 listener) {
      addMemberListener(3122, listener);
   }

   public void removeTimbreExpressionTimelineListener(final ValueListener3 listener) {
      removeMemberListener(3122, listener);
   }

   // ---- member 3123

   public TimelineField3123 getField3123() {
      return field3123;
   }

   public void setField3123(final TimelineField3123 value) {
      final TimelineField3123 old = field3123;
      field3123 = value;
      changed(3123, old, value);
   }

   public void applyField3123(final TimelineField3123 value) {
      setField3123(value);
   }

   public void addField3123Listener(final ValueListener3 listener) {
      addMemberListener(3123, listener);
   }

   public void removeField3123Listener(final ValueListener3 listener) {
      removeMemberListener(3123, listener);
   }

   // ---- member 3124

   public TimelineField3124 getField3124() {
      return field3124;
   }

   public void setField3124(final TimelineField3124 value) {
      final TimelineField3124 old = field3124;
      field3124 = value;
      changed(3124, old, value);
   }

   public void applyField3124(final TimelineField3124 value) {
      setField3124(value);
   }

   public void addField3124Listener(final ValueListener3 listener) {
      addMemberListener(3124, listener);
   }

   public void removeField3124Listener(final ValueListener3 listener) {
      removeMemberListener(3124, listener);
   }

   // ---- member 3125

   public TimelineField3125 getField3125() {
      return field3125;
   }

   public void setField3125(final TimelineField3125 value) {
      final TimelineField3125 old = field3125;
      field3125 = value;
      changed(3125, old, value);
   }

   public void applyField3125(final TimelineField3125 value) {
      setField3125(value);
   }

   public void addField3125Listener(final ValueListener3 listener) {
      addMemberListener(3125, listener);
   }

   public void removeField3125Listener(final ValueListener3 listener) {
      removeMemberListener(3125, listener);
   }

   // ---- pressure (member 5802)

   public PressureExpressionTimeline getPressureExpressionTimeline() {
      return pressureExpressionTimeline;
   }

   /**
    * Its id stands apart from the run of the others; the listener methods below must keep using
    * this same id or they hear nothing.
    */
   public void setPressureExpressionTimeline(final PressureExpressionTimeline value) {
      final PressureExpressionTimeline old = pressureExpressionTimeline;
      pressureExpressionTimeline = value;
      changed(5802, old, value);
   }

   public void applyPressureExpressionTimeline(final PressureExpressionTimeline value) {
      setPressureExpressionTimeline(value);
   }

   public void addPressureExpressionTimelineListener(final ValueListener3 listener) {
      addMemberListener(5802, listener);
   }

   public void removePressureExpressionTimelineListener(final ValueListener3 listener) {
      removeMemberListener(5802, listener);
   }
}
