package unnamed;

/**
 * A launcher slot that plays (and writes) the automation of its clip: where it stands, its clip and envelope, and
 * the values it starts and ends at.
 */
public interface AutomationSlotModel
{
   /** The beat the slot played up to last. */
   double getLastBeat();

   SlotClip getClipForSlot();

   EnvelopeOwner getEnvelopeOwner();

   SlotValue getStartValue();

   SlotValue getEndValue();
}
