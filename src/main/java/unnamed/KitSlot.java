package unnamed;

import com.drarovan.flt.document.core.master.AutomationTrack;

/**
 * A slot (a pad) of a drum kit: it can be switched off, and its parameters are automated on a track of its own.
 */
public interface KitSlot extends DeviceElement
{
   boolean isEnabled();

   AutomationTrack getAutomationTrack();
}
