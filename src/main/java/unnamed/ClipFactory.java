package unnamed;

/** Makes arranger clips from others. */
public final class ClipFactory
{
   public static ClipFactory instance()
   {
      return INSTANCE;
   }

   /** An alias of the clip: a clip lying where it does that shares its content. */
   public ArrangerClip alias(final ArrangerClip clip)
   {
      final ArrangerClip alias = new ArrangerClip(clip.getStart(), clip.getLength(), clip.getContent());
      alias.setOffset(clip.getOffset());
      alias.setTempo(clip.getTempo());
      alias.setName(clip.getName());
      return alias;
   }

   private ClipFactory()
   {
   }

   private static final ClipFactory INSTANCE = new ClipFactory();
}
