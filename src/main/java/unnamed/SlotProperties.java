package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ValueContext;

/**
 * The properties of a launcher slot ({@link SlotPropertiesSchema} describes them): the slot that owns them, its
 * content and whether it shows a stop button. Changes of the content and of the stop button are told to their
 * listeners.
 */
public class SlotProperties extends DocumentItem
{
   static final int CONTENT_ID = 4805;
   static final int HAS_STOP_BUTTON_ID = 6927;

   public SlotProperties()
   {
   }

   public MetadataHolder getOwner()
   {
      return (MetadataHolder) owner;
   }

   public MetadataHolder getContent()
   {
      return (MetadataHolder) content;
   }

   public void setContent(final SlotContent content)
   {
      final SlotContent old = this.content;
      this.content = content;
      if (old != content)
         fireMemberChanged(CONTENT_ID, new ValueContext(this, "content", old, content));
   }

   public MetadataHolder getHasStopButton()
   {
      return (MetadataHolder) hasStopButton;
   }

   public void setHasStopButton(final DeviceTarget2 hasStopButton)
   {
      final DeviceTarget2 old = this.hasStopButton;
      this.hasStopButton = hasStopButton;
      if (old != hasStopButton)
         fireMemberChanged(HAS_STOP_BUTTON_ID, new ValueContext(this, "has_stop_button", old, hasStopButton));
   }

   /**
    * Sets the stop button flag object (a {@link DeviceTarget2}, given as the hook it is read as) while the properties
    * are read, without telling the listeners.
    */
   public void replaceHasStopButton(final Object hasStopButton)
   {
      this.hasStopButton = (DeviceTarget2) hasStopButton;
   }

   public void addContentListener(final ValueListener3 listener)
   {
      addMemberListener(CONTENT_ID, listener);
   }

   public void removeContentListener(final ValueListener3 listener)
   {
      removeMemberListener(CONTENT_ID, listener);
   }

   public void addHasStopButtonListener(final ValueListener3 listener)
   {
      addMemberListener(HAS_STOP_BUTTON_ID, listener);
   }

   public void removeHasStopButtonListener(final ValueListener3 listener)
   {
      removeMemberListener(HAS_STOP_BUTTON_ID, listener);
   }

   /** The slot that owns the properties (a {@code SlotOwner}). */
   Object owner;
   SlotContent content;
   DeviceTarget2 hasStopButton;
}
