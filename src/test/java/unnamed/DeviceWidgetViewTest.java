package unnamed;

import com.drarovan.flt.widget.core.device.DeviceType;
import com.drarovan.flt.widget.core.device.ParameterElement;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A device widget view puts the note port at its left and the audio port at its right, and one parameter row. */
class DeviceWidgetViewTest {
   @Test
   void portsArePlacedAtBothEnds() {
      // A supplier that gives null is enough to build the view.
      final DeviceWidgetView view = DeviceWidgetView.create(() -> null);

      assertEquals(2, view.getCells().size());
      // Cells are looked up by DeviceType ordinal, so reordering that enum changes which cell is
      // the note port and which is the audio port.
      final long note = view.getCells().get(DeviceType.NOTE.ordinal()).getX();
      final long audio = view.getCells().get(DeviceType.AUDIO.ordinal()).getX();
      assertTrue(note < audio);
      // The ports mirror each other. With a content width of 100 and the note port at 10, the
      // audio port sits at 90.
      assertEquals(view.getContentWidth() - note, audio);
      assertInstanceOf(ParameterElement.class, view.getElements().getFirst());
      assertTrue(ViewChecks.isConsistent(view.getLayoutState()));
   }
}
