package unnamed;

/**
 * The base of the edits that insert a point into an automation lane and then move it while the user drags:
 * {@link #setTime} and {@link #setValue} say where the point goes, {@link #apply} moves it there (in one change set),
 * {@link #close} keeps it and {@link #cancel} takes it out again. The subclass inserts the point
 * ({@link #insertAtCursor}), moves it ({@link #applyChange}), takes it out ({@link #detach}) and tidies the lane when
 * the edit is kept ({@link #release}).
 */
public abstract class AbstractInsertBase
{
   /** The lane the point is inserted into. */
   protected AutomationLane2 useAnalyzedRootF0;
   /** The time (beats) where the point is inserted. */
   protected double analyzedBpm;
   /** The value (normalized) the point is inserted with. */
   protected double useAnalyzedBpm;
   /** The inserted point, or null before it is inserted. */
   protected AutomationEvent isAnalyzedBpmAvailable;

   /** A point of the lane and the time it had when the edit began (edits move it from there, never past). */
   protected static final class TimedEvent
   {
      public final AutomationEvent event;
      public final double time;

      public TimedEvent(final AutomationEvent event, final double time)
      {
         this.event = event;
         this.time = time;
      }
   }

   /** The automation the edit inserts into: what it edits, and the kind of what it selects (its points). */
   protected interface AutomationTarget extends EditTarget, DocumentSelectionKind
   {
   }

   private EventSink eventSink;
   private EditTarget target;
   private double dragTime;
   private double dragValue;
   private boolean inserted;
   private boolean open;
   private Runnable onDone;

   protected AbstractInsertBase()
   {
   }

   /** Sets the document (with undo) the edit is made in, and what it edits. */
   protected void attach(final EventSink sink, final EditTarget target)
   {
      this.eventSink = sink;
      this.target = target;
   }

   /** Sets the lane, and the time and value where the point is inserted; dragging starts from there. */
   protected void setBounds(final double time, final double value, final AutomationLane2 lane)
   {
      assert Checks.check(lane != null);
      this.useAnalyzedRootF0 = lane;
      this.analyzedBpm = time;
      this.useAnalyzedBpm = value;
      this.dragTime = time;
      this.dragValue = value;
   }

   protected void setInsertedEvent(final NewEvent event)
   {
      this.isAnalyzedBpmAvailable = (AutomationEvent) event;
   }

   /** Starts the edit: the point is inserted; onDone (may be null) runs when the edit is kept. */
   public boolean begin(final Runnable onDone)
   {
      assert Checks.check(!open);
      open = insertAtCursor(onDone);
      return open;
   }

   /**
    * Inserts the point: the subclass does so after this base has found that it can (the lane takes edits and no
    * point was inserted yet).
    */
   protected boolean insertAtCursor(final Runnable onDone)
   {
      if (inserted || useAnalyzedRootF0 == null || !useAnalyzedRootF0.isEditable())
         return false;
      inserted = true;
      this.onDone = onDone;
      return true;
   }

   /** Moves the inserted point to the drag's time and value. */
   protected abstract void applyChange(com.drarovan.flt.document.core.master.ChangeSet changes);

   /** Takes the inserted point (and what was added with it) out of the lane. */
   protected abstract void detach();

   /** Ends a kept edit. */
   protected void release()
   {
      open = false;
      final Runnable done = onDone;
      onDone = null;
      if (done != null)
         done.run();
   }

   /** The transport changed while the edit is open (the edit may follow the play position). */
   protected abstract void onTransportChanged(com.drarovan.ramona.core.Transport transport);

   /** The name of the edit (its undo step). */
   protected abstract String getDisplayName();

   /** What the edit shows as its selection kind. */
   public abstract DocumentSelectionKind getContainer();

   public boolean isHoldMode()
   {
      return false;
   }

   public boolean isOpen()
   {
      return open;
   }

   public EventSink getEventSink()
   {
      return eventSink;
   }

   public EditTarget getTarget()
   {
      return target;
   }

   protected double getDragTime()
   {
      return dragTime;
   }

   protected double getDragValue()
   {
      return dragValue;
   }

   public void setTime(final double time)
   {
      dragTime = time;
   }

   public void setValue(final double value)
   {
      dragValue = ClampUtil.clamp(value, 0.0, 1.0);
   }

   /** The value the inserted point has now (the one it is inserted with, before it is). */
   public double getValue()
   {
      return isAnalyzedBpmAvailable != null ? isAnalyzedBpmAvailable.getValue() : useAnalyzedBpm;
   }

   /** Moves the inserted point to the time and value set, as one set of changes. */
   public void apply()
   {
      assert Checks.check(open);
      final com.drarovan.flt.document.core.master.ChangeSet changes = new com.drarovan.flt.document.core.master.ChangeSet();
      applyChange(changes);
      changes.applyPending();
   }

   /** Ends the edit, keeping the point. */
   public void close()
   {
      assert Checks.check(open);
      release();
   }

   /** Ends the edit, taking the point out again. */
   public void cancel()
   {
      assert Checks.check(open);
      detach();
      open = false;
      onDone = null;
   }
}
