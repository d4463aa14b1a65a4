package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The base of the edits that give the notes of selected objects a value of a note expression (the expression's
 * descriptor) from a context: the targets, the context, the descriptor. A subclass makes the edit
 * ({@link #commitChanges()}) and takes it back ({@link #revertChanges()}); for each note it gives the value
 * ({@link #applyToNote}) or gives back the value that a copy of the note made before the edit holds
 * ({@link #restoreNote}).
 */
public abstract class ActionBase implements ActionLike
{
   private List targets = List.of();
   private TempoContext context;
   private ExpressionDescriptor descriptor;
   private boolean setUp;
   private boolean performed;

   protected ActionBase()
   {
   }

   /** Sets what the edit works on: the selected objects, the context and the expression. */
   protected final void setUp(final List targets, final TempoContext context, final ExpressionDescriptor descriptor)
   {
      assert Checks.check(targets != null);
      assert Checks.check(context != null);
      assert Checks.check(descriptor != null);
      this.targets = new ArrayList(targets);
      this.context = context;
      this.descriptor = descriptor;
   }

   /** Drops the targets that were disposed of since (deleted objects are not edited). */
   protected void refresh()
   {
      targets.removeIf(target -> target instanceof final MetadataHolder holder && holder.isDisposed());
   }

   /** Ends the setting up: the edit may be made from now on. */
   protected final void finishSetup()
   {
      setUp = true;
   }

   @Override
   public boolean isValid()
   {
      return !setUp || context != null && descriptor != null;
   }

   public List getTargets()
   {
      return targets;
   }

   public TempoContext getContext()
   {
      return context;
   }

   /** Makes the targets current before the edit is made. */
   protected void prepareCommit()
   {
      assert Checks.check(setUp && isValid());
      refresh();
   }

   /** Gives the note back the expression value that the copy made before the edit holds. */
   protected void restoreNote(final NoteEvent note, final NoteEvent before)
   {
      descriptor.setDouble(note, descriptor.getDouble(before));
   }

   /** Gives the note the context's value (the copy made before the edit keeps the old one). */
   protected void applyToNote(final NoteEvent before, final NoteEvent note)
   {
      descriptor.setDouble(note, context.getTempo());
   }

   /** Takes the edit back. */
   protected abstract void revertChanges();

   /** Makes the edit. */
   protected abstract void commitChanges();

   @Override
   public final void perform()
   {
      assert Checks.check(!performed);
      commitChanges();
      performed = true;
   }

   @Override
   public final void revert()
   {
      assert Checks.check(performed);
      revertChanges();
      performed = false;
   }
}
