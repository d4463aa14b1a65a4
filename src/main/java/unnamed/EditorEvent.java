package unnamed;

import com.drarovan.ramona.core.ChangeEvent;

/**
 * An event that an editor (a device's editing view) sends to its {@link EventHandler}: a change of a member of the
 * edited object, with the old and the new value.
 */
public class EditorEvent extends ChangeEvent
{
   public EditorEvent(final Object source, final Object member, final Object oldValue, final Object newValue)
   {
      super(source, member, oldValue, newValue);
   }
}
