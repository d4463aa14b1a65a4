package unnamed;

import java.util.TimerTask;

/** Saves a telemetry report a little later, so that a burst of events is written once. */
final class ScheduledSaveTask extends TimerTask
{
   ScheduledSaveTask(final Telemetry telemetry, final Report report)
   {
      this.telemetry = telemetry;
      this.report = report;
   }

   @Override
   public void run()
   {
      telemetry.saveReport(report);
   }

   private final Telemetry telemetry;
   private final Report report;
}
