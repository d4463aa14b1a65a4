package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.TargetCollector;

/**
 * The base of the edits that move automation points while the user drags: the document and the lanes the edit works
 * on, and its course. {@link #snapshotOriginalValues} keeps the points as they were, {@link #cancel}
 * puts them back and ends the edit, dropping what it kept.
 */
public abstract class AutomationEditBase implements AutomationEditor
{
   private EventSink eventSink;
   /**
    * Empty until init, so refresh before init touches no lane.
    */
   private List lanes = List.of();
   private MetadataHolder metadata;
   private DocumentBase document;
   private boolean prepared;
   private boolean running;

   protected AutomationEditBase()
   {
   }

   /** Sets what the edit works in: the document (with undo), the lanes, the object it started from. */
   protected final void init(final EventSink sink, final List lanes, final MetadataHolder metadata,
      final DocumentBase document)
   {
      assert Checks.check(lanes != null);
      this.eventSink = sink;
      // Copied, so later changes to the caller's list do not change the lanes this edit works on.
      this.lanes = new ArrayList(lanes);
      this.metadata = metadata;
      this.document = document;
   }

   /** Readies the edit: nothing is kept from an earlier run. */
   protected void prepare()
   {
      // State is cleared first, so nothing kept by an earlier run is put back by a later cancel.
      clearState();
      prepared = true;
      running = true;
   }

   /** The edit is given up: the points are put back as they were. */
   public void cancel()
   {
      // Only a running edit can be cancelled. The order matters: values are restored, lanes told,
      // then the snapshot is dropped. Dropping it first would lose the values to put back.
      assert Checks.check(running);
      applyOriginalValues();
      refresh();
      end();
   }

   private void end()
   {
      clearState();
      running = false;
   }

   /** Keeps the points as they are before the edit changes them. */
   protected abstract void snapshotOriginalValues();

   /** Puts the points back as they were kept. */
   protected abstract void applyOriginalValues();

   /** Drops what the edit kept. */
   protected abstract void clearState();

   /** Adds the targets (parameters) whose automation the edit changes. */
   protected abstract void fillTargets(TargetCollector collector);

   /** Tells the listeners of the edited lanes that their points changed. */
   protected void refresh()
   {
      // Lanes that are not TimedLane are skipped without notice.
      for (final Object lane : lanes)
         if (lane instanceof final TimedLane timedLane)
            timedLane.notifyChanged();
   }

   public EventSink getEventSink()
   {
      return eventSink;
   }

   @Override
   public DocumentBase getDocument()
   {
      return document;
   }
}
