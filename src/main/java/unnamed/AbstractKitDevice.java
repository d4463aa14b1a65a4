/*
 * Abstract device definition for drum kits. It registers extra type-table entries after the
 * inherited and common ones. It picks a selection behavior based on whether every slot in the kit
 * is enabled. The generic apply and clear overloads cast their element to KitSlot and forward to
 * the KitSlot versions. Those add or remove the slot's automation track when the value is an
 * AutomationTrackSet, and otherwise defer to the superclass.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AutomationTrack;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.TypeTable;

import java.util.List;

public abstract class AbstractKitDevice extends DeviceDefinition
{
   protected AbstractKitDevice ()
   {
      super ();
   }


   @Override
   protected void registerEntries (final TypeTable table, final AtomDocument document)
   {
      super.registerEntries (table, document);
      registerCommonEntries (table, document, false);

      table.addEntry (document, 4702, 13679);
      table.addEntry (document, 4702, 13691);
      table.addEntry (document, 4699, 15806);
   }


   @Override
   public SelectionBehavior selectBehavior (final DrumKit kit)
   {
      // An empty kit, or any disabled slot, gets the default behavior.
      return areAllPartsEnabled (kit) ? AllEnabledBehavior.get () : DefaultBehavior.get ();
   }


   protected boolean areAllPartsEnabled (final DrumKit kit)
   {
      // Starts false so that a kit with zero elements reports not all enabled.
      boolean result = false;
      if (kit.getSize () > 0)
      {
         result = true;
         for (final MetadataHolder element : (List<MetadataHolder>) kit.getElements ())
         {
            // Every element must be a KitSlot, or the cast throws ClassCastException.
            final KitSlot device = (KitSlot) element;
            if (!device.isEnabled ())
            {
               result = false;
               // The first disabled slot settles the answer, so the rest are not checked.
               break;
            }
         }
      }
      return result;
   }


   public void applyValue (final KitSlot device, final DocumentObject newValue)
   {
      if (newValue instanceof AutomationTrackSet)
      {
         final AutomationTrack track = device.getAutomationTrack ();
         // The contains check keeps the same track from being added twice.
         if (!newValue.contains (track))
            newValue.add (track);
      }
      else
      {
         super.applyValue (device, newValue);
      }
   }


   public void clearValue (final KitSlot device, final DocumentObject newValue)
   {
      if (newValue instanceof AutomationTrackSet)
      {
         if (newValue.contains (device.getAutomationTrack ()))
            newValue.remove (device.getAutomationTrack ());
      }
      else
      {
         super.clearValue (device, newValue);
      }
   }


   @Override
   public void clearValue (final DeviceElement element, final DocumentObject newValue)
   {
      // The cast picks the KitSlot overload. Without it, this call would resolve to this same
      // method and recurse.
      clearValue ((KitSlot) element, newValue);
   }


   @Override
   public void applyValue (final DeviceElement element, final DocumentObject newValue)
   {
      applyValue ((KitSlot) element, newValue);
   }


   @Override
   public void applyValue (final MetadataHolder element, final DocumentObject newValue)
   {
      applyValue ((KitSlot) element, newValue);
   }


   @Override
   public void clearValue (final MetadataHolder element, final DocumentObject newValue)
   {
      clearValue ((KitSlot) element, newValue);
   }

}
