package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.PropertyRef;

/** A browser entry of an audio file: its on/off value through its handle, its icon, and its copies. */
class AudioFileClipTest
{
   @Test
   void theValueChangesThroughItsHandleAndCopiesKeepTheEntry()
   {
      final AudioFileClip clip = AudioFileClip.create(null, "kick.wav", "/samples/kick.wav", false);
      assertFalse(clip.getValue());
      assertEquals("browser/audio_file.svg", clip.getIconPath());
      assertEquals(BooleanParameterType.INSTANCE, clip.getContextAccess());

      final List<Object> heard = new ArrayList<>();
      clip.addListener(heard::add);
      final PropertyRef value = clip.getContext();
      value.setBoolean(true);
      assertTrue(clip.getValue());
      assertTrue(value.getBoolean());
      assertEquals(1, heard.size());

      final AudioFileClip copy = (AudioFileClip) clip.clone();
      assertNotSame(clip, copy);
      assertEquals("kick.wav", copy.getName());
      assertEquals("/samples/kick.wav", copy.getPath());
      assertTrue(copy.getValue());
   }
}
