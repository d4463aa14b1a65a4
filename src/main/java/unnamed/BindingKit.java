package unnamed;

/**
 * What an expression binding works with: the document (its event sink, for the changes it makes).
 */
public class BindingKit {
   private final EventSink eventSink;

   public BindingKit(final EventSink eventSink) {
      assert Checks.check(eventSink != null);
      this.eventSink = eventSink;
   }

   public EventSink getEventSink() {
      return eventSink;
   }
}
