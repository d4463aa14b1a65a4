package unnamed;

/** Repaints a slice editor's overlay when the selection of slices changes. */
public final class SliceChangeListener implements ChangeListener
{
   private final SampleSliceEditor editor;

   public SliceChangeListener(final SampleSliceEditor editor)
   {
      // A null editor fails here, not at the first event.
      this.editor = java.util.Objects.requireNonNull(editor);
   }

   @Override
   public void eventOccurred(final Object event)
   {
      // Every event repaints; the event itself is not read.
      editor.refreshOverlay();
   }
}
