package unnamed;

/** A background task (a download, an installation) was cancelled: no failure to report to the user. */
public class TaskCancelledException extends Exception {

   public TaskCancelledException() {
      super("cancelled");
   }

   public TaskCancelledException(final String message) {
      super(message);
   }
}
