/*
 * Checks that invoking the write-error action on a task created by the audio-rendering sub-task
 * type stores the message on that task and notifies the listener added for that action once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A task that renders audio to a file reports errors writing the file. */
class AudioRenderingSubTaskTest {
   private final AudioRenderingSubTask type = AudioRenderingSubTask.INSTANCE;

   @Test
   void anErrorWritingTheFileIsReportedToTheListeners() {
      final XML task = (XML) type.create();
      final List<Object> heard = new ArrayList<>();
      type.getErrorWritingAudioFile().addListener(task, heard::add);

      // The action is looked up by the id of the same action the listener was added to, and the
      // message is its only argument.
      type.invokeAction(task, type.getErrorWritingAudioFile().getId(), List.of("disk full"));

      assertEquals("disk full", task.getWriteError());
      assertEquals(1, heard.size());
   }
}
