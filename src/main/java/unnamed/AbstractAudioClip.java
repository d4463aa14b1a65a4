package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.ContentReference;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.SampleSlot;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.serial.DocumentInput;
import com.drarovan.ramona.serial.DocumentReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * An audio clip: the sample slot it plays, how its audio follows the tempo (timing mode, rate, slices and how they
 * join), its beat markers and onsets, its expression lanes, and its playback settings (amount, reverse, playback type,
 * pitch mode, time stretch mode). Setters tell the matching {@code on...Changed} hook before they take the new value;
 * subclasses hear there. Work on the clip's document (undo steps, messages) goes through the document that holds it.
 */
public abstract class AbstractAudioClip extends Clip implements ExpressionProvider, OnsetSampleClip
{
   protected AbstractAudioClip()
   {
   }

   /** Where the clip lies (beats). */
   public double getStart()
   {
      return 0.0;
   }

   public double getLength()
   {
      return 0.0;
   }

   // --- making the clip

   /** The time base of the clip's lanes. */
   protected void setTimeBase(final EventFactory factory)
   {
      assert Checks.check(factory != null);
      laneContext = factory;
   }

   /** Sets the clip back to a clip without audio: default settings, new lanes. */
   protected void resetState()
   {
      content = null;
      sampleSlot = null;
      timingMode = TimingMode.RAW;
      rate = 1.0;
      transition = Transition.HARD;
      sliceType = SliceType.ONSETS;
      reversed = false;
      playbackType = PlaybackType.LOOP;
      pitchMode = PitchMode.KEEP;
      autoActivate = false;
      enabled = true;
      timeStretchMode = 0;
      amount.value = 1.0;
      expressions.clear();
      formantLane = null;
      lanes = createOnsetContainer();
      auxiliaryLanes = createLaneContainer();
      beatMarkers = createBeatMarkers();
   }

   /** Ends the making of the clip: its beat markers take part from now on. */
   protected void finishSetup()
   {
      assert Checks.check(lanes != null && beatMarkers != null);
      beatMarkers.activate();
   }

   /** Reads the clip's saved state (its members that the document stores) when the reader gives values. */
   public void read(final DocumentReader src) throws InvalidDocumentException, IOException
   {
      if (src instanceof DocumentInput input)
         read(input);
   }

   /** Whether the clip makes its audio itself rather than playing a sample: it has no sample. */
   public boolean isSynthetic()
   {
      return sampleSlot == null;
   }

   // --- content

   /** Plays the content; a sample slot becomes the clip's sample slot. */
   protected void setContent(final ContentReference reference)
   {
      content = reference;
      final SampleSlot slot = reference instanceof SampleSlot s ? s : null;
      if (slot != sampleSlot)
      {
         onSampleSlotChanged(slot);
         sampleSlot = slot;
      }
   }

   public SampleSlot getSampleSlot()
   {
      return sampleSlot;
   }

   /** Before the clip takes another sample slot: onsets found in the old sample don't hold for the new one. */
   protected void onSampleSlotChanged(final SampleSlot slot)
   {
      final SampleReference2 old = sampleSlot != null ? sampleSlot.getSample() : null;
      if (slot == null || slot.getSample() != old)
      {
         lanes.getOnsetLane().clear();
         lanes.getOnsetLane().setAnalyzed(false);
      }
   }

   protected void onSubDataAdded(final MetadataHolder data)
   {
      assert Checks.check(subData.contains(data));
   }

   protected void onSubDataRemoved(final MetadataHolder data, final boolean isHostFile)
   {
      assert Checks.check(!subData.contains(data));
   }

   // --- the document

   /** The document that holds the clip, or null. */
   public com.drarovan.flt.document.core.master.EventSink getClipData()
   {
      return getEngine() != null && getEngine().getDocument() instanceof com.drarovan.flt.document.core.master.EventSink
         document ? document : null;
   }

   /** What holds the clip as the type: an owner of the type, else its document when it is one; or null. */
   public Object lookup(final Class<?> type)
   {
      final Object owner = findAncestor(type);
      if (owner != null)
         return owner;
      final Object document = getEngine() != null ? getEngine().getDocument() : null;
      return type.isInstance(document) ? document : null;
   }

   @Override
   protected void onAttached()
   {
      super.onAttached();
      final com.drarovan.flt.document.core.master.EventSink document = getClipData();
      setMessageBus(document != null ? document.getMessageQueue() : null);
   }

   protected void setMessageBus(final Msg bus)
   {
      messageBus = bus;
   }

   /** Where the clip's work for its document runs, or null while it is in none. */
   public Msg getMessageBus()
   {
      return messageBus;
   }

   /** Begins an undo step of the clip's document (none without a document). */
   protected void startTransaction(final String label)
   {
      final com.drarovan.flt.document.core.master.EventSink document = getClipData();
      if (document != null)
      {
         document.beginUndoStep(label);
         ++openTransactions;
      }
   }

   protected void commitTransaction()
   {
      if (openTransactions > 0)
      {
         --openTransactions;
         getClipData().endUndoStep();
      }
   }

   /** Tells the listeners of the topic what changed; the document has unsaved changes. */
   protected void notifyChanged(final ChangeTopic topic, final Object source)
   {
      final List<Consumer<Object>> listeners = changeListeners.get(topic);
      if (listeners != null)
         for (final Consumer<Object> listener : new ArrayList<>(listeners))
            listener.accept(source);
      final com.drarovan.flt.document.core.master.EventSink document = getClipData();
      if (document != null)
         document.markChanged();
   }

   // --- timing

   public TimingMode getTimingMode()
   {
      return timingMode;
   }

   public void setTimingMode(final TimingMode mode)
   {
      assert Checks.check(mode != null);
      if (mode != timingMode)
         changeTimingMode(mode);
   }

   /** Takes the mode (told to the hook first). */
   protected void changeTimingMode(final TimingMode mode)
   {
      onTimingModeChanged(mode);
      timingMode = mode;
   }

   /** Takes the mode read from a document, without telling anyone. */
   protected void restoreTimingMode(final TimingMode mode)
   {
      timingMode = mode != null ? mode : TimingMode.RAW;
   }

   protected void onTimingModeChanged(final TimingMode mode)
   {
      assert Checks.check(mode != null);
   }

   /** Sets how fast the audio plays (1: as recorded). */
   public void setRate(final double rate)
   {
      assert Checks.check(rate > 0.0);
      if (rate != this.rate)
      {
         onStretchChanged(rate);
         this.rate = rate;
      }
   }

   protected void onStretchChanged(final double stretch)
   {
      assert Checks.check(stretch > 0.0);
   }

   public void setTransition(final Transition transition)
   {
      if (transition != this.transition)
      {
         onTransitionChanged(transition);
         this.transition = transition;
      }
   }

   protected void onTransitionChanged(final Transition transition)
   {
      assert Checks.check(transition != null);
   }

   public void setSliceType(final SliceType type)
   {
      if (type != sliceType)
      {
         onSliceTypeChanged(type);
         sliceType = type;
      }
   }

   protected void onSliceTypeChanged(final SliceType type)
   {
      assert Checks.check(type != null);
   }

   public boolean isReversed()
   {
      return reversed;
   }

   protected void onReverseChanged(final boolean reverse)
   {
   }

   protected void onPlaybackTypeChanged(final PlaybackType type)
   {
      assert Checks.check(type != null);
   }

   protected void onPitchModeChanged(final PitchMode mode)
   {
      assert Checks.check(mode != null);
   }

   protected void onAutoActivateChanged(final boolean autoActivate)
   {
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   protected void onEnabledChanged(final boolean enabled)
   {
   }

   protected void onTimeStretchModeChanged(final int mode)
   {
      assert Checks.check(mode >= 0);
   }

   /** Maps the time of the audio to beats: through the beat markers, else at the sample's tempo times the rate. */
   public TimeMapping getTimeMapping()
   {
      final SampleReference2 sample = sampleSlot != null ? sampleSlot.getSample() : null;
      final double tempo = sample != null && sample.getInfo().getTempo() > 0.0 ? sample.getInfo().getTempo() : 120.0;
      return new TimeMapping(beatMarkers, tempo / 60.0 * rate);
   }

   /** Whether no onsets are to be found for the clip: it plays no sample or is not enabled. */
   protected boolean skipsOnsetDetection()
   {
      return isSynthetic() || !enabled;
   }

   // --- amount

   public double getAmount()
   {
      return amount.value;
   }

   /** The amount (the clip's gain, linear: 1 as recorded, up to 4) as a parameter with its range. */
   public Amount getAmountParameter()
   {
      return amount;
   }

   /** The amount within its range (0 to 1). */
   public double getNormalizedAmount()
   {
      return (amount.value - amount.getMinValue()) / (amount.getMaxValue() - amount.getMinValue());
   }

   /** The amount of an audio clip: its value and range. */
   public static final class Amount
   {
      private Amount(final double min, final double max)
      {
         this.min = min;
         this.max = max;
      }

      public Double getMinValue()
      {
         return min;
      }

      public Double getMaxValue()
      {
         return max;
      }

      public double getValue()
      {
         return value;
      }

      private final double min;
      private final double max;
      private double value = 1.0;
   }

   // --- lanes

   public BeatMarkerLane getBeatMarkers()
   {
      return beatMarkers;
   }

   protected BeatMarkerLane createBeatMarkers()
   {
      return BeatMarkerLane.create();
   }

   public OnsetContainer getOnsetContainer()
   {
      return lanes;
   }

   protected OnsetContainer createOnsetContainer()
   {
      return OnsetContainer.of(OnsetLane.create(laneContext));
   }

   protected LaneContainer createLaneContainer()
   {
      return LaneContainer.of();
   }

   /** Replaces the onsets with onsets at the positions (seconds), moved by the offsets. */
   protected abstract void replaceOnsets(double[] positions, double[] offsets, OnsetSpacing initialSpacing);

   /** Replaces the onsets with onsets on a grid of the base size (beats). */
   protected abstract void createGridOnsets(double baseSize, double noteSize, OnsetSpacing initialSpacing);

   /** The expression lane of the kind; made (empty) when asked to create it, else null when the clip has none. */
   public ExpressionLane getModulation(final ExpressionKind kind, final boolean create)
   {
      ExpressionLane lane = expressions.get(kind);
      if (lane == null && create)
      {
         lane = ExpressionLane.create(kind, laneContext);
         expressions.put(kind, lane);
      }
      return lane;
   }

   public void clearExpressions()
   {
      expressions.clear();
   }

   public void clearExpression(final ExpressionKind kind)
   {
      expressions.remove(kind);
   }

   public FormantLane getFormantLane()
   {
      return formantLane;
   }

   public void setFormantLane(final ExpressionCurve lane)
   {
      assert Checks.check(lane == null || lane instanceof FormantLane);
      formantLane = (FormantLane) lane;
   }

   /** Hands each parameter of the clip (its expression lanes) to the adder. */
   protected void collectParameters(final Consumer adder)
   {
      for (final ExpressionLane lane : expressions.values())
         adder.accept(lane);
   }

   /** Hands each lane of the clip (auxiliary and expression lanes) to the adder. */
   protected void collectLanes(final Consumer adder)
   {
      for (final AuxiliaryLane lane : auxiliaryLanes.getLanes())
         adder.accept(lane);
      for (final ExpressionLane lane : expressions.values())
         adder.accept(lane);
   }

   /** Takes the events of the lane within the range into what is being collected: a clip takes none by default. */
   protected void collectEvents(final LaneEventSource source, final double trackLength, final double startBeats,
                                final double durationBeats, final double mixOut, final double softness,
                                final OnsetSpacing spacing)
   {
   }

   protected double initialAmount;
   protected EventFactory laneContext = EventFactory.BEATS;
   protected OnsetContainer lanes;
   protected SampleSlot sampleSlot;
   protected TimingMode timingMode = TimingMode.RAW;

   private ContentReference content;
   private BeatMarkerLane beatMarkers;
   private LaneContainer auxiliaryLanes;
   private FormantLane formantLane;
   private final Map<ExpressionKind, ExpressionLane> expressions = new EnumMap<>(ExpressionKind.class);
   private final Amount amount = new Amount(0.0, 4.0);
   private double rate = 1.0;
   private Transition transition = Transition.HARD;
   private SliceType sliceType = SliceType.ONSETS;
   private boolean reversed;
   private PlaybackType playbackType = PlaybackType.LOOP;
   private PitchMode pitchMode = PitchMode.KEEP;
   private boolean autoActivate;
   private boolean enabled = true;
   private int timeStretchMode;
   private Msg messageBus;
   private int openTransactions;
   private final List<MetadataHolder> subData = new ArrayList<>();
   private final Map<ChangeTopic, List<Consumer<Object>>> changeListeners = new EnumMap<>(ChangeTopic.class);
}
