package unnamed;

import com.drarovan.base.platform.FloatStream;
import com.drarovan.base.platform.PlatformContext;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.View;
import com.drarovan.ramona.core.ValueContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * A device defined in code: its title, its kind ({@link DeviceKinds}) and the definitions of its parameters and
 * ports ({@link ParameterFactory}). A subclass is made in steps: {@link #initializeState()} clears what it holds,
 * {@link #initializeModel()} has the subclass add its parameters ({@link #createParameters()}), and
 * {@link #setDefaults()} gives it its default title. As a model object it holds the members that its class descriptor
 * reads and writes by id (name, preset identifier, instrument mode, and the readings that a measuring device such as
 * the tuner {@link PitchDetector} reports: pitch, confidence, detected note, error in cents), each with
 * {@code setX} (an edit, recorded), {@code updateX} (a report, not recorded) and listener binding.
 */
public abstract class DeviceBase extends com.drarovan.ramona.core.MetadataHolder implements DeviceObject
{
   private final List<ParameterFactory> parameters = new ArrayList<>();
   private String title;
   private DeviceKinds kind;
   private boolean modelInitialized;
   private boolean stealSameKey;

   // The members of the device object that its class descriptor reads and writes by id (fields, package-visible).
   String name = "";
   String presetIdentifier = "";
   String detectedNoteStr = "";
   float pitchHz = 0.0f;
   float confidence = 0.0f;
   float pitchStSmoothed = 0.0f;
   float errorCents = 0.0f;
   ParameterKind instrumentMode = ParameterKind.GENERIC;
   ParameterScale scale;
   float amplitude;
   private final Map<GraphicsContext, CompilerWorker> viewHandles = new WeakHashMap<>();

   protected DeviceBase()
   {
   }

   /** Starts the device: no title, kind or parameters yet. */
   protected void initializeState()
   {
      parameters.clear();
      title = null;
      kind = null;
      modelInitialized = false;
      stealSameKey = false;
   }

   /** Builds the device's parameters. */
   protected void initializeModel()
   {
      assert Checks.check(!modelInitialized);
      createParameters();
      modelInitialized = true;
   }

   /** Adds the parameters (and the kind) of the device. */
   protected abstract void createParameters();

   /** Gives the device its default values: its title is the name of its class until a subclass sets another. */
   public void setDefaults()
   {
      title = getClass().getSimpleName();
   }

   protected void addParameter(final ParameterFactory parameter)
   {
      assert Checks.check(parameter != null);
      parameters.add(parameter);
   }

   public List<ParameterFactory> getParameters()
   {
      return Collections.unmodifiableList(parameters);
   }

   public String getTitle()
   {
      return title;
   }

   public void setTitle(final String title)
   {
      this.title = title;
   }

   protected void setKind(final DeviceKinds kind)
   {
      this.kind = kind;
   }

   /**
    * @return Whether a new note of a key that is already held takes over that key (the note mode kept in the device's
    *         stored settings, see {@link PitchSettings})
    */
   public boolean isStealSameKey()
   {
      return stealSameKey;
   }

   /** Sets the note mode (see {@link #isStealSameKey()}), as read back from the device's stored settings. */
   protected void setPitchMode(final boolean stealSameKey)
   {
      this.stealSameKey = stealSameKey;
   }

   public String getName()
   {
      return name;
   }

   /** Assigns the member, records the change with the engine's change recorder and tells its listeners. */
   public void setName(final String value)
   {
      final String old = name;
      if (Objects.equals(old, value))
         return;
      notifyChange(getContextAccess().getMember(374), this, value);
      name = value;
      fireMemberChanged(374, new ValueContext(this, getContextAccess().getMember(374), old, value));
   }

   /** Assigns the member as the device reports it (not an edit: no change is recorded) and tells its listeners. */
   public void updateName(final String value)
   {
      final String old = name;
      if (Objects.equals(old, value))
         return;
      name = value;
      fireMemberChanged(374, new ValueContext(this, getContextAccess().getMember(374), old, value));
   }

   public void bindNameListener(final ValueListener3 listener)
   {
      addMemberListener(374, listener);
   }

   public void bindNameUpdates(final ValueListener3 listener)
   {
      addMemberListener(374, listener);
   }

   public String getPresetIdentifier()
   {
      return presetIdentifier;
   }

   /** Assigns the member, records the change with the engine's change recorder and tells its listeners. */
   public void setPresetIdentifier(final String value)
   {
      final String old = presetIdentifier;
      if (Objects.equals(old, value))
         return;
      notifyChange(getContextAccess().getMember(17064), this, value);
      presetIdentifier = value;
      fireMemberChanged(17064, new ValueContext(this, getContextAccess().getMember(17064), old, value));
   }

   /** Assigns the member as the device reports it (not an edit: no change is recorded) and tells its listeners. */
   public void updatePresetIdentifier(final String value)
   {
      final String old = presetIdentifier;
      if (Objects.equals(old, value))
         return;
      presetIdentifier = value;
      fireMemberChanged(17064, new ValueContext(this, getContextAccess().getMember(17064), old, value));
   }

   public void bindPresetIdentifierListener(final ValueListener3 listener)
   {
      addMemberListener(17064, listener);
   }

   public void bindPresetIdentifierUpdates(final ValueListener3 listener)
   {
      addMemberListener(17064, listener);
   }

   public String getDetectedNoteStr()
   {
      return detectedNoteStr;
   }

   /** Assigns the member, records the change with the engine's change recorder and tells its listeners. */
   public void setDetectedNoteStr(final String value)
   {
      final String old = detectedNoteStr;
      if (Objects.equals(old, value))
         return;
      notifyChange(getContextAccess().getMember(17066), this, value);
      detectedNoteStr = value;
      fireMemberChanged(17066, new ValueContext(this, getContextAccess().getMember(17066), old, value));
   }

   /** Assigns the member as the device reports it (not an edit: no change is recorded) and tells its listeners. */
   public void updateDetectedNoteStr(final String value)
   {
      final String old = detectedNoteStr;
      if (Objects.equals(old, value))
         return;
      detectedNoteStr = value;
      fireMemberChanged(17066, new ValueContext(this, getContextAccess().getMember(17066), old, value));
   }

   public void bindDetectedNoteStrListener(final ValueListener3 listener)
   {
      addMemberListener(17066, listener);
   }

   public void bindDetectedNoteStrUpdates(final ValueListener3 listener)
   {
      addMemberListener(17066, listener);
   }

   public float getPitchHz()
   {
      return pitchHz;
   }

   /** Assigns the member, records the change with the engine's change recorder and tells its listeners. */
   public void setPitchHz(final float value)
   {
      final float old = pitchHz;
      if (Objects.equals(old, value))
         return;
      notifyChange(getContextAccess().getMember(16979), this, value);
      pitchHz = value;
      fireMemberChanged(16979, new ValueContext(this, getContextAccess().getMember(16979), old, value));
   }

   /** Assigns the member as the device reports it (not an edit: no change is recorded) and tells its listeners. */
   public void updatePitchHz(final float value)
   {
      final float old = pitchHz;
      if (Objects.equals(old, value))
         return;
      pitchHz = value;
      fireMemberChanged(16979, new ValueContext(this, getContextAccess().getMember(16979), old, value));
   }

   public void bindPitchHzListener(final ValueListener3 listener)
   {
      addMemberListener(16979, listener);
   }

   public void bindPitchHzUpdates(final ValueListener3 listener)
   {
      addMemberListener(16979, listener);
   }

   public float getConfidence()
   {
      return confidence;
   }

   /** Assigns the member, records the change with the engine's change recorder and tells its listeners. */
   public void setConfidence(final float value)
   {
      final float old = confidence;
      if (Objects.equals(old, value))
         return;
      notifyChange(getContextAccess().getMember(16980), this, value);
      confidence = value;
      fireMemberChanged(16980, new ValueContext(this, getContextAccess().getMember(16980), old, value));
   }

   /** Assigns the member as the device reports it (not an edit: no change is recorded) and tells its listeners. */
   public void updateConfidence(final float value)
   {
      final float old = confidence;
      if (Objects.equals(old, value))
         return;
      confidence = value;
      fireMemberChanged(16980, new ValueContext(this, getContextAccess().getMember(16980), old, value));
   }

   public void bindConfidenceListener(final ValueListener3 listener)
   {
      addMemberListener(16980, listener);
   }

   public void bindConfidenceUpdates(final ValueListener3 listener)
   {
      addMemberListener(16980, listener);
   }

   public float getPitchStSmoothed()
   {
      return pitchStSmoothed;
   }

   /** Assigns the member, records the change with the engine's change recorder and tells its listeners. */
   public void setPitchStSmoothed(final float value)
   {
      final float old = pitchStSmoothed;
      if (Objects.equals(old, value))
         return;
      notifyChange(getContextAccess().getMember(17013), this, value);
      pitchStSmoothed = value;
      fireMemberChanged(17013, new ValueContext(this, getContextAccess().getMember(17013), old, value));
   }

   /** Assigns the member as the device reports it (not an edit: no change is recorded) and tells its listeners. */
   public void updatePitchStSmoothed(final float value)
   {
      final float old = pitchStSmoothed;
      if (Objects.equals(old, value))
         return;
      pitchStSmoothed = value;
      fireMemberChanged(17013, new ValueContext(this, getContextAccess().getMember(17013), old, value));
   }

   public void bindPitchStSmoothedListener(final ValueListener3 listener)
   {
      addMemberListener(17013, listener);
   }

   public void bindPitchStSmoothedUpdates(final ValueListener3 listener)
   {
      addMemberListener(17013, listener);
   }

   public float getErrorCents()
   {
      return errorCents;
   }

   /** Assigns the member, records the change with the engine's change recorder and tells its listeners. */
   public void setErrorCents(final float value)
   {
      final float old = errorCents;
      if (Objects.equals(old, value))
         return;
      notifyChange(getContextAccess().getMember(17067), this, value);
      errorCents = value;
      fireMemberChanged(17067, new ValueContext(this, getContextAccess().getMember(17067), old, value));
   }

   /** Assigns the member as the device reports it (not an edit: no change is recorded) and tells its listeners. */
   public void updateErrorCents(final float value)
   {
      final float old = errorCents;
      if (Objects.equals(old, value))
         return;
      errorCents = value;
      fireMemberChanged(17067, new ValueContext(this, getContextAccess().getMember(17067), old, value));
   }

   public void bindErrorCentsListener(final ValueListener3 listener)
   {
      addMemberListener(17067, listener);
   }

   public void bindErrorCentsUpdates(final ValueListener3 listener)
   {
      addMemberListener(17067, listener);
   }

   public ParameterKind getInstrumentMode()
   {
      return instrumentMode;
   }

   /** Assigns the member, records the change with the engine's change recorder and tells its listeners. */
   public void setInstrumentMode(final ParameterKind value)
   {
      final ParameterKind old = instrumentMode;
      if (Objects.equals(old, value))
         return;
      notifyChange(getContextAccess().getMember(17063), this, value);
      instrumentMode = value;
      fireMemberChanged(17063, new ValueContext(this, getContextAccess().getMember(17063), old, value));
   }

   /** Assigns the member as the device reports it (not an edit: no change is recorded) and tells its listeners. */
   public void updateInstrumentMode(final ParameterKind value)
   {
      final ParameterKind old = instrumentMode;
      if (Objects.equals(old, value))
         return;
      instrumentMode = value;
      fireMemberChanged(17063, new ValueContext(this, getContextAccess().getMember(17063), old, value));
   }

   public void bindInstrumentModeListener(final ValueListener3 listener)
   {
      addMemberListener(17063, listener);
   }

   public void bindInstrumentModeUpdates(final ValueListener3 listener)
   {
      addMemberListener(17063, listener);
   }

   public ParameterScale getScale()
   {
      return scale;
   }

   public void setScale(final ParameterScale scale)
   {
      final ParameterScale old = this.scale;
      this.scale = scale;
      fireMemberChanged(607, new ValueContext(this, getContextAccess().getMember(607), old, scale));
   }

   /** The instrument mode of the device (see {@link #setInstrumentMode(ParameterKind)}). */
   protected void setKind(final ParameterKind kind)
   {
      setInstrumentMode(kind);
   }

   // The readings of a measuring device (a tuner): the detected pitch, its level, how sure the detection is, the
   // detected note and how far the pitch lies from it.

   public float getFrequency()
   {
      return pitchHz;
   }

   public float pitchHz()
   {
      return pitchHz;
   }

   public String detectedNoteStr()
   {
      return detectedNoteStr;
   }

   public float errorCents()
   {
      return errorCents;
   }

   public float confidence01()
   {
      return confidence;
   }

   public void setAmplitude(final float amplitude)
   {
      this.amplitude = amplitude;
   }

   public void setDetectedNote(final String note)
   {
      updateDetectedNoteStr(note);
   }

   /** @return The prefix of the names of the device's values (its preset identifier, else its class name), upper case */
   public String getParamPrefix()
   {
      final String prefix = presetIdentifier == null || presetIdentifier.isEmpty() ? getClass().getSimpleName() : presetIdentifier;
      return prefix.toUpperCase(java.util.Locale.ROOT);
   }

   /** Gives the parameter objects of the device to the consumer; the base device has none of its own. */
   public void collectParameters(final Consumer consumer)
   {
      assert Checks.check(consumer != null);
   }

   /** Gives the device's described values (name and value) to the consumer: its title and name. */
   public void describe(final boolean inRuntime, final BiConsumer consumer)
   {
      consumer.accept(getParamPrefix() + "_TITLE", title);
      consumer.accept(getParamPrefix() + "_NAME", name);
   }

   /** @return Whether the device gives no audio output */
   public boolean isSilentOutput()
   {
      return true;
   }

   /** @return The number of notes the device distinguishes */
   public int getNoteCount()
   {
      return 0;
   }

   /** Reads the device's reported values from the engine's stream; the base device reports none. */
   public void setValues(final FloatStream stream)
   {
      assert Checks.check(stream != null);
   }

   /** Writes the cleared reported values to the stream; the base device reports none. */
   public void clearValues(final FloatStream stream)
   {
      assert Checks.check(stream != null);
   }

   /** Clears the reported values of the device. */
   public void resetValues()
   {
      updatePitchHz(0.0f);
      updateConfidence(0.0f);
   }

   /** @return Whether the device's values can be recorded as automation */
   public boolean isRecordable()
   {
      return true;
   }

   /** Makes the view handle of the device in the graphics; a device without a view of its own has none. */
   public CompilerWorker createViewHandle(final GraphicsContext graphics, final PlatformContext platformContext)
   {
      return null;
   }

   /** The view handle of the device made in the graphics, or {@code null}. */
   public CompilerWorker findViewHandle(final GraphicsContext graphics)
   {
      return viewHandles.get(graphics);
   }

   /** The view of the device in the graphics, or {@code null}. */
   public View findView(final GraphicsContext graphics)
   {
      return findViewHandle(graphics) instanceof final View view ? view : null;
   }

   /** A device is valid once built, with a title, a kind and parameters of distinct names. */
   public boolean isValid()
   {
      if (!modelInitialized || title == null || kind == null)
      {
         return false;
      }
      final Set<String> names = new HashSet<>();
      for (final ParameterFactory parameter : parameters)
      {
         if (!names.add(parameter.getName()))
         {
            return false;
         }
      }
      return true;
   }
}
