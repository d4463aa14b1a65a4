package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * The properties shared by the launcher's slots and scenes ({@link SlotAndSceneProperties} describes them), and the
 * properties of the audio notes of arranger clips ({@link ArrangerClipAudioNoteProperties}).
 */
public class PropertiesItem extends DocumentObject
{
   public PropertiesItem()
   {
   }
}
