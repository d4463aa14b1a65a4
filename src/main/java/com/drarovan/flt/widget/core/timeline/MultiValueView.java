package com.drarovan.flt.widget.core.timeline;

import java.util.ArrayList;
import java.util.List;

/**
 * A view of several values (one per slot, e.g. per channel or voice) that a {@link WidgetValueListener} fills from
 * indexed value events; listeners hear when the values changed.
 */
public class MultiValueView
{
   final float[] values;
   private final List<Runnable> changeListeners = new ArrayList<>();
   private final WidgetValueListener valueListener;

   public MultiValueView(final int count)
   {
      assert count >= 0;
      this.values = new float[count];
      this.valueListener = new WidgetValueListener(this);
   }

   public float getValue(final int index)
   {
      return values[index];
   }

   /** Called when values were stored: tells the listeners. */
   void valuesChanged()
   {
      for (final Runnable listener : new ArrayList<>(changeListeners))
         listener.run();
   }
}
