/*
 * Lays out marker labels with TextLabelRenderer across 800 pixels and checks how each label is
 * fitted into the room before the next marker. A label that would run past the next marker is cut
 * and ends in "...". The last label is left whole, and a label with no room at all becomes an
 * empty string.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineView;

/** Marker labels on a timeline (TextLabelRenderer): they fit between their marker and the next one. */
class TimelineLabelTest
{
   /**
    * Adapts a plain text and time to TimeLabel, with name returning the text through a Text
    * lambda.
    */
   private record Marker(String text, double time) implements TimeLabel
   {
      @Override
      public Text name()
      {
         return () -> text;
      }
   }

   private static TextLabelRenderer renderer(final List<Marker> markers)
   {
      final TimelineView view = new TimelineView(new TimelineContext(0.0, 20.0));
      final TextLabelRenderer labels = new TextLabelRenderer(null, view, view.getTimelineContext(), new PaintContext(),
         new IntRectangle(0, 0, 800, 20));
      // The asserted x of 80 for time 4.0 means 20 pixels per time unit, which fits 800 pixels
      // across the 0 to 40 range set here.
      labels.setItems(0.0, 40.0, markers);
      return labels;
   }

   @Test
   void aLabelIsCutWhereTheNextMarkerBegins()
   {
      final Marker verse = new Marker("Verse with a long name that goes on", 0.0);
      final Marker chorus = new Marker("Chorus", 4.0);
      final TextLabelRenderer labels = renderer(List.of(verse, chorus));

      final String cut = labels.truncatedText(verse, 0.0);
      assertTrue(cut.endsWith("..."), cut);
      assertTrue(cut.length() < verse.text().length());
      // Chorus is the last marker, so nothing follows to cut it.
      assertEquals("Chorus", labels.truncatedText(chorus, 4.0));
      assertEquals(80.0, labels.labelX(chorus, 4.0), 1e-9);
      assertTrue(labels.labelWidth(chorus, 4.0) > 15.0);
      assertEquals(labels.labelX(chorus, 4.0) + labels.labelWidth(chorus, 4.0), labels.labelEnd(chorus, 4.0), 1e-9);
   }

   @Test
   void aLabelWithoutRoomShowsNothing()
   {
      final Marker a = new Marker("Intro", 0.0);
      final Marker b = new Marker("Break", 1.0);
      // Markers 1.0 apart leave 20 pixels, too few for "Intro" even when shortened, so nothing is
      // shown.
      assertEquals("", renderer(List.of(a, b)).truncatedText(a, 0.0));
   }
}
