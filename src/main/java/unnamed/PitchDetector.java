/*
 * Exposes a pitch-detection device to the host: it declares its parameters, supplies its view, and
 * turns streamed readings into a note name and cent error. setValues reads three floats per
 * update, pitch, amplitude and confidence, then derives the note and cents from them. clearValues
 * writes the same three-float layout as zeros, while resetValues zeroes the stored fields
 * directly. describe publishes the current readings under names built from the parameter prefix.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class PitchDetector extends DeviceBase implements ParameterOwner, Describable
{
   @Override
   public ComponentHost createComponent (final ComponentKey key)
   {
      // The settings component for this device and key is built by PitchSettings.
      return PitchSettings.create (this, key);
   }


   @Override
   public void load (final ComponentHost host, final DocumentReader reader) throws InvalidDocumentException
   {
      // Only the steal-same-key flag from the host's PitchSettings is applied; the reader is not
      // consulted.
      final PitchSettings pitchSettings = host.get (PitchSettings.class);
      setPitchMode (pitchSettings.isStealSameKey ());
   }


   @Override
   public void unload (final ComponentHost host, final DocumentReader reader)
   {

   }


   @Override
   public void resetToDefaults ()
   {
      setKind (ParameterKind.GENERIC);
   }


   protected PitchDetector ()
   {
   }


   @Override
   public void collectParameters (final Consumer consumer)
   {
      // Base parameters are emitted first, then the four owned parameters in a fixed order, each
      // given this device as its owner.
      super.collectParameters (consumer);
      final InputParam inputParam = InputParam.create ();
      inputParam.setOwner ((DeviceObject) this);
      consumer.accept (inputParam);

      final ReferenceParam referenceParam = ReferenceParam.create ();
      referenceParam.setOwner ((DeviceObject) this);
      consumer.accept (referenceParam);

      final SmoothingParam smoothingParam = SmoothingParam.create ();
      smoothingParam.setOwner ((DeviceObject) this);
      smoothingParam.setParamId (17063);
      consumer.accept (smoothingParam);

      final SilenceParam silenceParam = SilenceParam.create ();
      silenceParam.setOwner ((DeviceObject) this);
      silenceParam.setParamId (17063);
      consumer.accept (silenceParam);
   }


   @Override
   public void describe (final boolean inRuntime, final BiConsumer consumer)
   {
      super.describe (inRuntime, consumer);
      // Each key is the parameter prefix plus a fixed suffix, so a prefix "P1" yields
      // "P1_PITCH_HZ".
      consumer.accept (getParamPrefix () + "_PITCH_HZ", pitchHz ());
      consumer.accept (getParamPrefix () + "_DETECTED_NOTE_STR", detectedNoteStr ());
      consumer.accept (getParamPrefix () + "_ERROR_CENTS", errorCents ());
      consumer.accept (getParamPrefix () + "_CONFIDENCE_01", confidence01 ());
   }


   public PitchView getView (final com.drarovan.graphics.GraphicsContext graphics)
   {
      // The cast relies on the handle for this graphics context being the PitchView that
      // createView builds.
      return (PitchView) super.findViewHandle (graphics);
   }


   public PitchView createView (final com.drarovan.graphics.GraphicsContext graphics, final com.drarovan.base.platform.PlatformContext platformContext)
   {
      final PitchView view = new PitchView (platformContext);
      view.setOwner (graphics);
      return view;
   }


   @Override
   protected void createParameters ()
   {
      // Five parameters are registered here, while collectParameters emits four.
      addParameter (ParameterFactory.create ("Input", ParameterScale.MONO));
      addParameter (ParameterFactory.create ("Reference Hz", ParameterScale.SCALAR));
      addParameter (ParameterFactory.create ("Smoothing Hz", ParameterScale.SCALAR));
      addParameter (ParameterFactory.create ("Silence Th", ParameterScale.SCALAR));
      addParameter (ParameterFactory.create ("Gain", ParameterScale.SCALAR));
   }


   @Override
   public boolean isSilentOutput ()
   {
      return false;
   }


   @Override
   public int getNoteCount ()
   {
      return 12;
   }


   @Override
   public void setValues (final com.drarovan.base.platform.FloatStream stream)
   {
      // The read order must match the writer's layout: pitch, then amplitude, then confidence.
      setPitchHz (stream.readFloat ());
      setAmplitude (stream.readFloat ());
      setConfidence (stream.readFloat ());

      // The note name and semitone value are both derived from getFrequency after the new pitch is
      // stored.
      final double semitone = com.drarovan.base.sound.PitchUtils.frequencyToPitch (getFrequency ());
      final var detectedNote = com.drarovan.base.sound.NoteNames.getNoteName (getFrequency (), false);
      // Cents are the offset from the nearest whole semitone times 100, rounded: 69.23 rounds to
      // 69, giving 23, and 68.7 rounds to 69, giving -30.
      final var cents = Math.round ((semitone - Math.max (0, (int) Math.round (semitone))) * 100);

      setDetectedNote (detectedNote);
      setErrorCents (cents);
   }


   @Override
   public void clearValues (final com.drarovan.base.platform.FloatStream stream)
   {
      // Three zeros keep the stream aligned with the three floats setValues reads per update.
      stream.writeFloat (0.0F);
      stream.writeFloat (0.0F);
      stream.writeFloat (0.0F);
   }


   @Override
   public void resetValues ()
   {
      setPitchHz (0.0F);
      setAmplitude (0.0F);
      setConfidence (0.0F);
      // With no reading, the note is an empty string and every numeric value is zero.
      setDetectedNote ("");
      setErrorCents (0.0F);
   }


   @Override
   public boolean isRecordable ()
   {
      return false;
   }


   @Override
   public com.drarovan.graphics.View findView (final com.drarovan.graphics.GraphicsContext graphics)
   {
      // findView, createViewHandle and findViewHandle all route through getView or createView, so
      // the view is located and built in one place.
      return getView (graphics);
   }


   @Override
   public CompilerWorker createViewHandle (final com.drarovan.graphics.GraphicsContext graphics, final com.drarovan.base.platform.PlatformContext platformContext)
   {
      return createView (graphics, platformContext);
   }


   @Override
   public CompilerWorker findViewHandle (final com.drarovan.graphics.GraphicsContext graphics)
   {
      return getView (graphics);
   }
}
