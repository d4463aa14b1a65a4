package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback state of a sliced sample: also what the slice editor edits (the slices, or one of the three zone
 * parameters of each slice), held in a property that the editor listens to.
 */
public class SliceModeParam extends PlaybackParam
{
   private final ModeProperty property = new ModeProperty();

   public SliceMode getMode()
   {
      return property.getValue();
   }

   /** The property that holds the mode. */
   public ModeProperty getProperty()
   {
      return property;
   }

   /** The mode, with listeners told a {@link ValueChangedEvent} when it changes. */
   public static final class ModeProperty
   {
      private SliceMode value = SliceMode.SLICES;
      private final List<EventCallback> listeners = new ArrayList<>();

      public SliceMode getValue()
      {
         return value;
      }

      public void setValue(final SliceMode mode)
      {
         final SliceMode old = value;
         value = java.util.Objects.requireNonNull(mode);
         ValueChangedEvent.fire(listeners, this, old, mode);
      }

      public void addListener(final EventCallback listener)
      {
         listeners.add(listener);
      }

      public void removeListener(final EventCallback listener)
      {
         listeners.remove(listener);
      }
   }
}
