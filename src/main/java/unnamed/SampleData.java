package unnamed;

/**
 * The data of the sample that a sampler plays and its views show: how it is stretched, and its parts (found by their
 * type, e.g. the {@link ParamLookup} of its parameters).
 */
public interface SampleData
{
   StretchMode getStretchMode();

   /** The part of the data of the type, or null when it has none. */
   <T> T getComponent(Class<T> type);

   // What the engine reports on the voices: the data's {@link SampleVoiceData} part, when it has one (a sample data
   // without it has no voices, nothing to listen to, and the default sensitivity).

   private SampleVoiceData voices()
   {
      return getComponent(SampleVoiceData.class);
   }

   default int getSlotCount()
   {
      final SampleVoiceData voices = voices();
      return voices == null ? 0 : voices.getSlotCount();
   }

   default SampleDataEntry getEntry(final int slot)
   {
      final SampleVoiceData voices = voices();
      if (voices == null)
         throw new IndexOutOfBoundsException("no voice slot " + slot);
      return voices.getEntry(slot);
   }

   default void setSlotIndex(final int index)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.setSlotIndex(index);
   }

   default double getSensitivity()
   {
      final SampleVoiceData voices = voices();
      return voices == null ? 1.0 : voices.getSensitivity();
   }

   default boolean isSpectrumVisible()
   {
      final SampleVoiceData voices = voices();
      return voices != null && voices.isSpectrumVisible();
   }

   /** The handle of the analysis (a new, unshared one when the data has no voices part). */
   default SampleVoiceData.AnalysisHandle getAnalysisHandle()
   {
      final SampleVoiceData voices = voices();
      return voices == null ? new SampleVoiceData.AnalysisHandle() : voices.getAnalysisHandle();
   }

   default void addUpdateListener(final EventCallback listener)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.addUpdateListener(listener);
   }

   default void removeUpdateListener(final EventCallback listener)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.removeUpdateListener(listener);
   }

   default void addModeListener(final EventCallback listener)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.addModeListener(listener);
   }

   default void removeModeListener(final EventCallback listener)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.removeModeListener(listener);
   }

   default void addSensitivityListener(final EventCallback listener)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.addSensitivityListener(listener);
   }

   default void removeSensitivityListener(final EventCallback listener)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.removeSensitivityListener(listener);
   }

   default void addSlotListener(final EventCallback listener)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.addSlotListener(listener);
   }

   default void removeSlotListener(final EventCallback listener)
   {
      final SampleVoiceData voices = voices();
      if (voices != null)
         voices.removeSlotListener(listener);
   }
}
