package unnamed;

/** The sliced sample that a slice editor shows (the {@link SliceView} it was made with). */
public abstract class SampleSliceView extends SliceView
{
   protected SampleSliceView()
   {
   }
}
