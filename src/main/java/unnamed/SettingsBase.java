package unnamed;

import java.util.Map;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * Settings kept in a {@link SettingsState} that can be attached to the object they configure (see
 * {@link Configurable}); that object, a {@link Source}, has settings of its own that the attached settings follow.
 * Subclasses create their state, set up their values ({@link #initAtoms}) and record them as the defaults.
 */
public abstract class SettingsBase {

   /** An object that has settings which attached settings follow. */
   public interface Source {
      SettingsState getSettings();
   }

   protected SettingsBase() {
   }

   protected final void setSettings(final SettingsState newSettings) {
      assert Checks.check(newSettings != null);
      settings = newSettings;
   }

   public SettingsState getSettings() {
      return settings;
   }

   /** Sets up the values of the settings: they are compatible with this version of the model from now on. */
   protected void initAtoms() {
      assert Checks.check(settings != null);
      atomsInitialized = true;
   }

   /** Whether the values of the settings have been set up ({@link #initAtoms}) for this version of the model. */
   public boolean hasCompatibleAtoms() {
      return atomsInitialized && settings != null;
   }

   /** Records the current extra values of the settings as their defaults. */
   protected final void initializeDefaults() {
      assert Checks.check(settings != null);
      defaults = settings.extras().snapshot();
   }

   /** Attaches the settings to the object they configure (which must have settings of its own). */
   public void attachTo(final MetadataHolder holder) {
      assert Checks.check(holder instanceof Source);
      source = (Source) holder;
   }

   /** The object the settings are attached to, or {@code null}. */
   public Source getSource() {
      return source;
   }

   protected SettingsState settings;
   private Source source;
   private boolean atomsInitialized;
   private Map<String, Object> defaults;
}
