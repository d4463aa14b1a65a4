package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * An action that makes a track of some items of a document (clips to bounce, a clip to slice into a sampler): it
 * holds its items, copies them to the clipboard as its content kind, makes the track ({@link #execute()}) and then
 * completes by pasting into it or into an existing track ({@link #complete(boolean, String)}). Its latch
 * opens when the action has completed.
 */
public abstract class TrackAction
{
   private final com.drarovan.flt.document.core.master.EventSink document;
   private final List<Object> items = new ArrayList<>();
   private final CountDownLatch finished = new CountDownLatch(1);
   private ClipboardBuilder clipboard;

   protected TrackAction(final com.drarovan.flt.document.core.master.EventSink document)
   {
      assert Checks.checkArgument(document != null);
      this.document = document;
   }

   /** The name of the action, as the user sees it (and its undo step is named). */
   public abstract String getName();

   /** Copies the items to the clipboard as the action's content. */
   protected abstract void copyToClipboard(ClipboardBuilder clipboard);

   /** What the action puts on the clipboard. */
   protected abstract ContentKind getContentKind();

   /** Makes the track (inside an undo step of the document). */
   protected abstract void execute();

   /** The document, whose undo steps the action's changes go into. */
   protected com.drarovan.flt.document.core.master.EventSink getUndoManager()
   {
      return document;
   }

   protected void addItem(final Object item)
   {
      assert Checks.checkArgument(item != null);
      items.add(item);
   }

   public List<Object> getItems()
   {
      return Collections.unmodifiableList(items);
   }

   public int getItemCount()
   {
      return items.size();
   }

   /** Copies the items to a clipboard of the action's own, from which the track made is filled. */
   protected void prepareSelection()
   {
      final ClipboardBuilder builder = ClipboardBuilder.forView(content);
      content.clear();
      copyToClipboard(builder);
      clipboard = builder;
   }

   /** The content copied for the track made, kept by the action. */
   private final ClipboardTarget content = new ClipboardTarget()
   {
      private final List<Object> held = new ArrayList<>();

      @Override
      public void clear()
      {
         held.clear();
      }

      @Override
      public void addItems(final List<?> newItems)
      {
         held.addAll(newItems);
      }
   };

   /** Runs the action: makes the track, then completes it. */
   public void run(final boolean pasteIntoExisting, final String newTrackName)
   {
      try
      {
         execute();
         complete(pasteIntoExisting, newTrackName);
      }
      finally
      {
         finished.countDown();
      }
   }

   /** Ends the action (subclasses paste their content first); the latch opens. */
   protected void complete(final boolean pasteIntoExisting, final String newTrackName)
   {
      finished.countDown();
   }

   @Override
   public String toString()
   {
      return getName() + " of " + items.size() + " item(s)";
   }
}
