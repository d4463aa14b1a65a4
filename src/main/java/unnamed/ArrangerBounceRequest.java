package unnamed;

import java.io.File;

/** A bounce of a range of the project's arrangement, from start to end in beats, with the audio settings given. */
public class ArrangerBounceRequest extends SampleClip
{
   public ArrangerBounceRequest(final BounceContext context, final double start, final double end,
      final BounceContext.Settings settings, final File file)
   {
      super(null, start, end - start, file);
      assert Checks.check(settings != null);
      this.settings = settings;
   }

   public BounceContext.Settings getSettings()
   {
      return settings;
   }

   private final BounceContext.Settings settings;
}
