package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

/**
 * The base of the launcher slots: a model object held by the clip it plays. The launcher drives it: it activates it
 * (in the launcher's {@link SlotContext}), sets its launch state, and runs it over beats ({@link #start},
 * {@link #stop}), which the kinds of slots follow through the hooks {@link #onSetStart},
 * {@link #onSetRange} and {@link #onSetEnd}. A slot has a value (set at beats while it plays), the values it starts and
 * ends at, and the range of beats it played last.
 */
public abstract class AbstractSlot extends ModelObject
{
   private boolean registered;
   private boolean active;
   private boolean recording;
   private LaunchState state = LaunchState.LAUNCHER_STOP;
   private double value;
   private double valueBeat = Double.NaN;
   private double startBeat = Double.NaN;
   private double endBeat = Double.NaN;
   private SlotValue startValue;
   private SlotValue endValue;
   private SlotValue recordedValue;

   protected AbstractSlot()
   {
   }

   /** Sets the slot up: stopped, nothing played yet. */
   protected final void initSlot()
   {
      state = LaunchState.LAUNCHER_STOP;
      active = false;
      recording = false;
      startBeat = Double.NaN;
      endBeat = Double.NaN;
   }

   /** Takes the values the slot starts and ends at from what holds it (when that gives them). */
   protected void registerParameters()
   {
      if (getOwner() instanceof final SlotValues values)
      {
         startValue = values.getSlotStartValue();
         endValue = values.getSlotEndValue();
      }
   }

   /** Ends the setting up: the slot may be activated from now on. */
   public final void register()
   {
      registered = true;
   }

   public boolean isRegistered()
   {
      return registered;
   }

   /** What holds the slot (its clip). */
   public MetadataHolder getOwner()
   {
      return getParent();
   }

   /** The launcher that the slot plays in, or null while it is in none. */
   public SlotContext getContext()
   {
      return findAncestor(SlotContext.class);
   }

   // ---- activation and launch state

   public boolean isActive()
   {
      return active;
   }

   /** The slot became active. */
   protected void onActivate()
   {
   }

   public LaunchState getState()
   {
      return state;
   }

   /** Recording into the slot begins, for the value. */
   protected void beginRecording(final SlotValue recorded)
   {
      recordedValue = recorded;
   }

   /** Recording into the slot starts writing. */
   protected void startRecording()
   {
      recording = true;
   }

   public boolean isRecording()
   {
      return recording;
   }

   // ---- values

   public SlotValue getStartValue()
   {
      return startValue;
   }

   public SlotValue getEndValue()
   {
      return endValue;
   }

   public double getValue()
   {
      return value;
   }

   public void setValue(final double value)
   {
      this.value = value;
      valueBeat = Double.NaN;
   }

   /**
    * Sets the value at a beat while playing: the value reached at the beat, moving at the rate (per beat), for the
    * slot value, at the position (the index of the step within the played range).
    */
   protected void setValueAt(final double value, final double rate, final SlotValue param, final double beat,
      final int pos)
   {
      assert Checks.check(pos >= 0);
      assert Checks.check(param == null || param == startValue || param == endValue || param == recordedValue);
      this.value = value;
      this.valueBeat = beat;
   }

   /** The range of beats the slot plays next. */
   protected void setBeatRange(final double startBeat, final double nextBeat)
   {
      assert Checks.check(nextBeat >= startBeat);
      this.startBeat = startBeat;
      this.endBeat = nextBeat;
   }

   // ---- what the slot plays

   /** The clip that the slot plays (what holds it). */
   public SlotClip getClipForSlot()
   {
      return getOwner() instanceof final SlotClip clip ? clip : null;
   }

   /** The envelope the slot plays from (the nearest one holding it). */
   public EnvelopeOwner getEnvelopeOwner()
   {
      return findAncestor(EnvelopeOwner.class);
   }

   // ---- running over beats

   /** The slot starts playing at the beat. */
   public final void start(final double beat)
   {
      setBeatRange(beat, beat);
      onSetStart(beat);
   }

   /** The slot stops at the beat. */
   public final void stop(final double beat)
   {
      onSetEnd(beat);
   }

   protected void onSetStart(final double startBeat)
   {
   }

   protected void onSetRange(final double oldStart, final double beat)
   {
   }

   protected void onSetEnd(final double beat)
   {
      endBeat = beat;
   }

   /** What holds a slot and gives the values it starts and ends at. */
   public interface SlotValues
   {
      SlotValue getSlotStartValue();

      SlotValue getSlotEndValue();
   }
}
