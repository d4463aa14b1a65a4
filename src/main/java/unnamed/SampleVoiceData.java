package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the engine reports on the voices of a sampler, as a part of its sample data: an entry for each voice slot
 * (its play position, slices and gains), the slot the views follow, the sensitivity of the transient detection,
 * whether the spectrum is shown, and the users of the analysis (while one holds it, the engine keeps analysing).
 * Listeners of updates are told with this object (an {@link UpdateSource}); the others with a
 * {@link ValueChangedEvent}.
 */
public class SampleVoiceData implements UpdateSource
{
   private final List<SampleDataEntry> entries = new ArrayList<>();
   private int slotIndex;
   private final AnalysisHandle analysisHandle = new AnalysisHandle();

   private final List<EventCallback> updateListeners = new ArrayList<>();
   private final List<EventCallback> modeListeners = new ArrayList<>();
   private final List<EventCallback> sensitivityListeners = new ArrayList<>();
   private final List<EventCallback> slotListeners = new ArrayList<>();

   /** Counts the users of the analysis. */
   public static final class AnalysisHandle
   {
      private int users;

      public void acquire()
      {
         users++;
      }

      public void release()
      {
         assert Checks.check(users > 0);
         users--;
      }
   }

   public AnalysisHandle getAnalysisHandle()
   {
      return analysisHandle;
   }

   public int getSlotCount()
   {
      return entries.size();
   }

   public SampleDataEntry getEntry(final int slot)
   {
      return entries.get(slot);
   }

   /** Takes the engine's report on the voices and tells the update listeners. */
   public void update(final List<SampleDataEntry> report)
   {
      entries.clear();
      entries.addAll(report);
      for (final EventCallback listener : List.copyOf(updateListeners))
         listener.eventOccurred(this);
   }

   public void setSlotIndex(final int index)
   {
      final int old = slotIndex;
      slotIndex = index;
      ValueChangedEvent.fire(slotListeners, this, old, index);
   }

   public double getSensitivity()
   {
      return 1.0;
   }

   public boolean isSpectrumVisible()
   {
      return false;
   }

   public void addUpdateListener(final EventCallback listener)
   {
      updateListeners.add(listener);
   }

   public void removeUpdateListener(final EventCallback listener)
   {
      updateListeners.remove(listener);
   }

   public void addModeListener(final EventCallback listener)
   {
      modeListeners.add(listener);
   }

   public void removeModeListener(final EventCallback listener)
   {
      modeListeners.remove(listener);
   }

   public void addSensitivityListener(final EventCallback listener)
   {
      sensitivityListeners.add(listener);
   }

   public void removeSensitivityListener(final EventCallback listener)
   {
      sensitivityListeners.remove(listener);
   }

   public void addSlotListener(final EventCallback listener)
   {
      slotListeners.add(listener);
   }

   public void removeSlotListener(final EventCallback listener)
   {
      slotListeners.remove(listener);
   }
}
