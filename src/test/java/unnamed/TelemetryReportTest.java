/*
 * Fills a Report with repeated events, an action and a counter, writes it as JSON to a temporary
 * folder and loads it back. It checks that events of the same name are merged: two count events
 * become one with count 2, and two sample-rate values become one average. Comparing toJson of both
 * reports shows the round trip keeps everything else.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TelemetryReportTest
{
   @TempDir
   Path dir;

   @Test
   void aReportWrittenToAFileReadsBackWithItsEvents() throws Exception
   {
      final Report report = new Report("6.1", "ann", false, "headless");
      report.setLicense("none", false, false);
      report.addEvent(new CountEvent("application_start", Map.of("licence", "none")));
      report.addEvent(new CountEvent("application_start", Map.of("licence", "none")));
      report.addEvent(new DoubleEvent("sample_rate", 44100));
      report.addEvent(new DoubleEvent("sample_rate", 48000));
      report.addAction("new_project", new ActionValue("menu"));
      report.addCounter("factory-content", new CounterValue(3));

      final File file = dir.resolve("report.json").toFile();
      report.writeToFile(file);
      final Report loaded = Report.load(file);

      assertEquals("6.1", loaded.getDrarovanVersion());
      assertEquals(report.getDate(), loaded.getDate());
      // The four addEvent calls leave two entries, one per event name.
      assertEquals(2, loaded.getEvents().size());
      for(final Object o : loaded.getEvents())
      {
         if(o instanceof CountEvent count)
            assertEquals(2, count.getCount());
         else
            assertEquals(46050.0, ((DoubleEvent) o).getAverage(), 1e-9);
      }
      assertEquals(report.toJson(), loaded.toJson());
   }
}
