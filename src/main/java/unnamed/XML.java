package unnamed;

/**
 * A rendering task that renders audio into a file (see {@link AudioRenderingSubTask}): the file, the receiver that
 * the rendered data is streamed to, the latency of the output, and the error (when one is simulated, or writing
 * failed).
 */
public class XML extends RenderingNode {
   String outputFile;
   int streamedDataReceiverId;
   int outputLatency;
   int errorSimulationMode;
   private String writeError;

   public String getOutputFile() {
      return outputFile;
   }

   public int getStreamedDataReceiverId() {
      return streamedDataReceiverId;
   }

   public int getOutputLatency() {
      return outputLatency;
   }

   public int getErrorSimulationMode() {
      return errorSimulationMode;
   }

   /** The message of the last error writing the file, or {@code null}. */
   public String getWriteError() {
      return writeError;
   }

   /** The audio file could not be written: remembers the message and tells the listeners of the event. */
   public void errorWritingAudioFile(final String message) {
      writeError = message;
      AudioRenderingSubTask.INSTANCE.getErrorWritingAudioFile().fire(this, message);
   }
}
