package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a mixer section of a track (the level of {@link MixerSectionBase}): a section type whose
 * members are listed into the list shared by all mixer section types ({@link #descriptor}).
 */
public class MixerSectionType extends TypedWidgetType
{
   /** The members of all mixer section types, as each lists them with {@link #registerDefaults()}. */
   public static final List descriptor = new CopyOnWriteArrayList();

   protected MixerSectionType(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   protected List sharedDefaults()
   {
      return descriptor;
   }
}
