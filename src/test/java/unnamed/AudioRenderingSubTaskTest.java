package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A task that renders audio to a file keeps its settings in its own fields and reports errors writing the file. */
class AudioRenderingSubTaskTest {
   private final AudioRenderingSubTask type = AudioRenderingSubTask.INSTANCE;

   @Test
   void membersAreReadAndWrittenThroughTheTasksFields() {
      final XML task = assertInstanceOf(XML.class, type.create());
      final List<Object> heard = new ArrayList<>();
      type.getOutputLatency().addListener(task, heard::add);

      type.getOutputLatency().setIntValue(task, 256);
      type.getOutputFile().setValue(task, "/tmp/bounce.wav");

      assertEquals(256, task.getOutputLatency());
      assertEquals(256, type.getOutputLatency().getIntValue(task));
      assertEquals("/tmp/bounce.wav", task.getOutputFile());
      assertEquals(1, heard.size());
      assertTrue(type.getFields().contains(type.getErrorWritingAudioFile()));
      assertEquals("rendering", type.getCategory());
   }

   @Test
   void anErrorWritingTheFileIsReportedToTheListeners() {
      final XML task = (XML) type.create();
      final List<Object> heard = new ArrayList<>();
      type.getErrorWritingAudioFile().addListener(task, heard::add);

      type.invokeAction(task, type.getErrorWritingAudioFile().getId(), List.of("disk full"));

      assertEquals("disk full", task.getWriteError());
      assertEquals(1, heard.size());
   }
}
