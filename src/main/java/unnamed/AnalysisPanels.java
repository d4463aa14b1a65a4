package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The analysis panel of each window: which binding (a sampler's resource, a wavetable) it shows. Attaching a binding
 * starts it and stops the one shown before, which another binding has replaced.
 */
public final class AnalysisPanels
{
   private static final Map<AbstractTopLevelWindow, Binding> SHOWN = new WeakHashMap<>();

   private AnalysisPanels()
   {
   }

   public static void attach(final AbstractTopLevelWindow window, final Binding binding)
   {
      assert Checks.check(window != null && binding != null);
      final Binding previous;
      synchronized (SHOWN)
      {
         previous = SHOWN.put(window, binding);
      }
      if (previous != null && previous != binding)
      {
         if (previous instanceof final Acquisition acquisition)
            acquisition.onStop(StopReason.REPLACED);
      }
      if (previous != binding)
         binding.start();
   }
}
