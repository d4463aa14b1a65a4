package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.file.FileMigration;

/**
 * Converts the legacy modulators of the track controls' tracks into modulators of their state, routed by groups
 * (see {@link KeyframeImporter}). The modulator setups of the slots that they modulate are new routings, one per slot
 * index, listed under the track controls' {@code routing}.
 */
public class TrackControlsMigration extends FileMigration
{
   public static final ClassKey TRACK_CONTROLS = new ClassKey(0, "float_core.track_controls");

   public TrackControlsMigration()
   {
      super(40, new ClassKey[] {TRACK_CONTROLS});
   }

   @Override
   protected void migrate(final PropertyElement documentElement, final PropertyElement element)
      throws InvalidDocumentException
   {
      final Map<Integer, PropertyElement> routings = new HashMap<>();
      final Owner owner = new Owner()
      {
         @Override
         public void refresh()
         {
         }

         @Override
         public ModulatorSetup getSetup(final int index)
         {
            final PropertyElement routing = routings.computeIfAbsent(index, i -> {
               final PropertyElement created = new PropertyElement(PropertyKeys.ROUTING_TYPE);
               created.setInt(PropertyKeys.INDEX, i);
               element.addElement(PropertyKeys.ROUTING, created);
               return created;
            });
            return () -> new ModulatorRouting(routing);
         }
      };
      try
      {
         new KeyframeImporter(owner, element, (int) getVersion()).convert();
      }
      catch(IOException e)
      {
         throw new InvalidDocumentException(e);
      }
   }
}
