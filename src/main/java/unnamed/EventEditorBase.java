package unnamed;

import java.util.List;

import com.drarovan.ramona.core.BaseEvent;

/**
 * The base of the edits that move selected events by an amount while the user drags: an undo
 * step (titled by {@link #getDisplayName()}) that remembers where the events were ({@link #onPrepare()}), moves
 * them ({@link #onEdit()}), and {@link #end} closes the step ({@link #cancel} first puts the events back).
 */
public abstract class EventEditorBase
{
   private EventSink sink;
   private List nodes;
   private BaseEvent context;
   private Adjuster helper;
   private boolean limited;
   private double amount;
   private boolean active;

   protected EventEditorBase()
   {
   }

   protected final void initEditor(final EventSink eventSink, final List list, final BaseEvent node,
      final Adjuster adjusterHelper)
   {
      assert Checks.check(eventSink != null && list != null && adjusterHelper != null);
      this.sink = eventSink;
      this.nodes = list;
      this.context = node;
      this.helper = adjusterHelper;
   }

   /** The title of the edit, as the undo history shows it. */
   protected abstract String getDisplayName();

   /** Puts the events where the edit's current amount says (called once the edit has begun). */
   protected abstract void onEdit();

   /** Remembers what the edit needs of the events before they move. */
   protected abstract void onPrepare();

   /** Forgets what {@link #onPrepare()} remembered. */
   protected abstract void onReset();

   /** Ends the edit: its changes become one undo step. */
   public final void end()
   {
      assert Checks.check(active);
      active = false;
      sink.endUndoStep();
      onReset();
   }

   /** Ends the edit with the events put back where they were. */
   public final void cancel()
   {
      assert Checks.check(active);
      amount = 0.0;
      onEdit();
      end();
   }

   public double getAmount()
   {
      return amount;
   }

   public boolean isLimited()
   {
      return limited;
   }

   /** Whether the events may move only as far as their limits let them. */
   public void setLimited(final boolean limited)
   {
      this.limited = limited;
   }

   public EventSink getSink()
   {
      return sink;
   }

   public Adjuster getHelper()
   {
      return helper;
   }

   /** The node through which the events were picked (the one under the mouse). */
   public BaseEvent getContext()
   {
      return context;
   }

   /** The selected nodes whose events the edit moves. */
   public List getNodes()
   {
      return nodes;
   }

   /** The selected nodes (the edit moves the events behind them). */
   public List getSelectedEvents()
   {
      return nodes;
   }

   /** The event behind a selected node. */
   public InsertEvent getEvent(final BaseEvent node)
   {
      return helper.getEvent(node);
   }
}
