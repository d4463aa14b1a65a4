package unnamed;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.ResultListener;
import com.drarovan.base.io.DataStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The action that a drop target (a visitor) makes for an insertion point: what pasting or dropping there does.
 * Performing it runs the point's hooks around the work: prepare, begin, the work ({@link #performWork}), end;
 * and when the work is done (at once, or later for deferred work): finish, complete, then the listener hears.
 * Files that the work wrote go into {@link #getFiles()} and are added to the target's document on completion.
 */
public abstract class DropOutcome implements InsertAction
{
   /** The files an insertion made (exported clips, bounced audio). */
   public static final class Files
   {
      private final List<DataStream> paths = new ArrayList<>();

      public synchronized void add(final DataStream path)
      {
         paths.add(path);
      }

      public synchronized List<DataStream> getPaths()
      {
         return Collections.unmodifiableList(new ArrayList<>(paths));
      }
   }

   protected DropOutcome(final DropTarget target, final InsertionPoint insertionPoint, final ModifierSet modifiers)
   {
      assert Checks.check(insertionPoint != null);
      this.target = target;
      this.insertionPoint = insertionPoint;
      this.modifierSet = modifiers != null ? modifiers : ModifierSet.NONE;
   }

   /** The drop target (visitor) that made the action. */
   public DropTarget getTarget()
   {
      return target;
   }

   @Override
   public InsertionPoint getInsertionPoint()
   {
      return insertionPoint;
   }

   public ModifierSet getModifierSet()
   {
      return modifierSet;
   }

   @Override
   public DropModifiers getModifiers()
   {
      return DropModifiers.of(modifierSet);
   }

   public Files getFiles()
   {
      return files;
   }

   /** Whether the work ends later than {@link #performWork} returns (it then tells its callback). */
   public boolean isDeferred()
   {
      return false;
   }

   @Override
   public boolean hasEffect()
   {
      return true;
   }

   @Override
   public boolean isPreviewable()
   {
      return false;
   }

   /** Shows what the action would do, at once (a preview); only called for previewable actions. */
   protected void applyNow()
   {
      throw new IllegalStateException(getClass().getSimpleName() + " has no preview");
   }

   /** Takes away what {@link #applyNow} showed. */
   protected void revertPreview()
   {
      insertionPoint.setDragOver(false);
   }

   @Override
   public void preview() throws PreviewException
   {
      try
      {
         applyNow();
         previewShown = true;
      }
      catch (final RuntimeException e)
      {
         throw new PreviewException("No preview of " + this, e);
      }
   }

   @Override
   public void cancelPreview()
   {
      if (previewShown)
      {
         previewShown = false;
         revertPreview();
      }
   }

   @Override
   public boolean continuesFrom(final InsertAction other)
   {
      return other != null && other.getClass() == getClass() && insertionPoint.equals(other.getInsertionPoint());
   }

   @Override
   public boolean isSettled()
   {
      return !running;
   }

   /**
    * The data that the action inserts: the one set for it, else the drop target that made the action when that is
    * itself data (clipboard content); null when the action inserts no data source.
    */
   @Override
   public DataSource getDataSource()
   {
      return target instanceof DataSource source ? source : null;
   }

   @Override
   public java.util.List<Object> getConversionPath()
   {
      return null;
   }

   /** Called once the whole action is done (hook of visits that keep state until then). */
   public void finish()
   {
      finished = true;
   }

   /** The work of the action; tells the callback when it is done (or failed). */
   protected abstract void performWork(AsyncCallback callback);

   @Override
   public final void perform(final ResultListener listener)
   {
      if (running)
         throw new IllegalStateException("The action is being performed already: " + this);
      running = true;
      insertionPoint.onPrepare(this);
      insertionPoint.onBegin(this);
      try
      {
         // a CompletionListener, since the tasks of the first commit hand their callback on as one
         performWork(new com.drarovan.base.async.CompletionListener()
         {
            @Override
            public void taskCompleted()
            {
               completed(null, listener);
            }

            @Override
            public void onSuccess(final Object result)
            {
               completed(null, listener);
            }

            @Override
            public void onFailure(final Exception error)
            {
               completed(error, listener);
            }
         });
      }
      catch (final RuntimeException e)
      {
         completed(e, listener);
      }
      finally
      {
         insertionPoint.onEnd(this);
      }
   }

   private void completed(final Exception error, final ResultListener listener)
   {
      if (!running)
         return;
      running = false;
      insertionPoint.onFinish(this);
      insertionPoint.onComplete(this);
      finish();
      if (listener == null)
      {
         if (error != null)
            Checks.logger.log("Insertion failed: " + this + ": " + error);
      }
      else if (error != null)
         listener.onFailure(error);
      else
         listener.onSuccess(this);
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[at " + insertionPoint + ", modifiers=" + modifierSet + "]";
   }

   private final DropTarget target;
   private final InsertionPoint insertionPoint;
   private final ModifierSet modifierSet;
   private final Files files = new Files();
   private volatile boolean running;
   private boolean previewShown;
   private boolean finished;
}
