/*
 * Describes the parameter objects of AbstractParameter: one label member and thirty-two double
 * members, each with a fixed id. The label and each double get a descriptor that is created on
 * first request and kept in a static field, and collectFields lists all of them. Reads go through
 * switches on the id to the object's getters. Writes through setString and setDouble first
 * register the new value with the engine's change recorder and then call the object's setter. The
 * assign methods write the object's fields directly, with no recording and no setter. Any id not
 * handled here goes to the ContextAccess superclass.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of the parameter objects of {@link AbstractParameter} ({@link ConcreteParameter}): a label and
 * the numeric settings of a parameter (offset, range, envelope and effect amounts), read and written by member id.
 * A value set through a member is registered with the change recorder of the object's engine (the undo of the
 * document) before the object takes it; the object tells its own listeners.
 */
public class ParameterDescriptor2 extends ContextAccess
      implements CoreObjectDescriptor, ModelObjectDescriptor, DataObjectDescriptor, ValueObjectDescriptor,
      CoreModelObjectDescriptor {

   /**
    * The one shared descriptor; every property method passes it as the owner of the member
    * descriptor it creates.
    */
   public static final ParameterDescriptor2 INSTANCE = new ParameterDescriptor2();

   /**
    * Member ids, one per member, running without gaps from LABEL_ID to VELOCITY_ID. The three
    * switches use them as case labels, so they must stay distinct compile-time constants. record
    * looks them up with getMember, so a member only gets recorded when its id resolves to a
    * member.
    */
   private static final int LABEL_ID = 0x6300;
   private static final int OFFSET_ID = 0x6301;
   private static final int START_VALUE_ID = 0x6302;
   private static final int SCALE_ID = 0x6303;
   private static final int MULTIPLIER_ID = 0x6304;
   private static final int MINIMUM_ID = 0x6305;
   private static final int MAXIMUM_ID = 0x6306;
   private static final int DELAY_ID = 0x6307;
   private static final int ATTACK_ID = 0x6308;
   private static final int RELEASE_ID = 0x6309;
   private static final int RATIO_ID = 0x630A;
   private static final int THRESHOLD_ID = 0x630B;
   private static final int SHIFT_ID = 0x630C;
   private static final int FEEDBACK_ID = 0x630D;
   private static final int DEPTH_ID = 0x630E;
   private static final int RATE_ID = 0x630F;
   private static final int SMOOTHING_ID = 0x6310;
   private static final int DETUNE_ID = 0x6311;
   private static final int WIDTH_ID = 0x6312;
   private static final int DRIVE_ID = 0x6313;
   private static final int MIX_ID = 0x6314;
   private static final int WET_ID = 0x6315;
   private static final int DRY_ID = 0x6316;
   private static final int TONE_ID = 0x6317;
   private static final int SPREAD_ID = 0x6318;
   private static final int SUSTAIN_ID = 0x6319;
   private static final int DECAY_ID = 0x631A;
   private static final int HOLD_ID = 0x631B;
   private static final int RESONANCE_ID = 0x631C;
   private static final int CUTOFF_ID = 0x631D;
   private static final int PITCH_ID = 0x631E;
   private static final int BEND_ID = 0x631F;
   private static final int VELOCITY_ID = 0x6320;

   /**
    * The constructor is private, so INSTANCE is the only descriptor of this kind.
    */
   private ParameterDescriptor2() {
      // The class id passed here is the same number as LABEL_ID.
      super("parameter_settings", 0x6300);
   }

   @Override
   public Class getInstanceClass() {
      return ConcreteParameter.class;
   }

   /**
    * Builds the member list: the inherited fields first, then this class's members in id order,
    * from label to velocity. Each property call creates its descriptor if it is not there yet, so
    * after this runs all thirty-three descriptors exist.
    */
   @Override
   protected void collectFields(final List fields) {
      // Comes first, so the inherited fields keep their places ahead of the parameter members in
      // the list.
      super.collectFields(fields);
      addField(labelProperty(), fields);
      addField(offsetProperty(), fields);
      addField(startValueProperty(), fields);
      addField(scaleProperty(), fields);
      addField(multiplierProperty(), fields);
      addField(minimumProperty(), fields);
      addField(maximumProperty(), fields);
      addField(delayProperty(), fields);
      addField(attackProperty(), fields);
      addField(releaseProperty(), fields);
      addField(ratioProperty(), fields);
      addField(thresholdProperty(), fields);
      addField(shiftProperty(), fields);
      addField(feedbackProperty(), fields);
      addField(depthProperty(), fields);
      addField(rateProperty(), fields);
      addField(smoothingProperty(), fields);
      addField(detuneProperty(), fields);
      addField(widthProperty(), fields);
      addField(driveProperty(), fields);
      addField(mixProperty(), fields);
      addField(wetProperty(), fields);
      addField(dryProperty(), fields);
      addField(toneProperty(), fields);
      addField(spreadProperty(), fields);
      addField(sustainProperty(), fields);
      addField(decayProperty(), fields);
      addField(holdProperty(), fields);
      addField(resonanceProperty(), fields);
      addField(cutoffProperty(), fields);
      addField(pitchProperty(), fields);
      addField(bendProperty(), fields);
      addField(velocityProperty(), fields);
   }

   /**
    * Creates the label descriptor on the first call and stores it in a static field, so every
    * later call returns the same object. The double properties below follow the same pattern.
    */
   public StringDescriptor labelProperty() {
      if (labelProperty == null) {
         labelProperty = new StringDescriptor("label", LABEL_ID, INSTANCE, "", 0);
      }
      return labelProperty;
   }

   public DoubleDescriptor offsetProperty() {
      if (offsetProperty == null) {
         offsetProperty = new DoubleDescriptor("offset", OFFSET_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return offsetProperty;
   }

   public DoubleDescriptor startValueProperty() {
      if (startValueProperty == null) {
         startValueProperty = new DoubleDescriptor("start_value", START_VALUE_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return startValueProperty;
   }

   public DoubleDescriptor scaleProperty() {
      if (scaleProperty == null) {
         // Scale passes 1.0 as its fourth argument, where most members pass 0.0; so do multiplier,
         // release and ratio.
         scaleProperty = new DoubleDescriptor("scale", SCALE_ID, INSTANCE, 1.0D, 0, null, null);
      }
      return scaleProperty;
   }

   public DoubleDescriptor multiplierProperty() {
      if (multiplierProperty == null) {
         multiplierProperty = new DoubleDescriptor("multiplier", MULTIPLIER_ID, INSTANCE, 1.0D, 0, null, null);
      }
      return multiplierProperty;
   }

   public DoubleDescriptor minimumProperty() {
      if (minimumProperty == null) {
         // Minimum and maximum pass -100000.0 and 100000.0, which gives a span of 200000.0 between
         // them.
         minimumProperty = new DoubleDescriptor("minimum", MINIMUM_ID, INSTANCE, -100000.0D, 0, null, null);
      }
      return minimumProperty;
   }

   public DoubleDescriptor maximumProperty() {
      if (maximumProperty == null) {
         maximumProperty = new DoubleDescriptor("maximum", MAXIMUM_ID, INSTANCE, 100000.0D, 0, null, null);
      }
      return maximumProperty;
   }

   public DoubleDescriptor delayProperty() {
      if (delayProperty == null) {
         delayProperty = new DoubleDescriptor("delay", DELAY_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return delayProperty;
   }

   public DoubleDescriptor attackProperty() {
      if (attackProperty == null) {
         attackProperty = new DoubleDescriptor("attack", ATTACK_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return attackProperty;
   }

   public DoubleDescriptor releaseProperty() {
      if (releaseProperty == null) {
         // Release is the only time-like member here that passes 1.0 rather than 0.0; delay,
         // attack, hold and decay pass 0.0.
         releaseProperty = new DoubleDescriptor("release", RELEASE_ID, INSTANCE, 1.0D, 0, null, null);
      }
      return releaseProperty;
   }

   public DoubleDescriptor ratioProperty() {
      if (ratioProperty == null) {
         ratioProperty = new DoubleDescriptor("ratio", RATIO_ID, INSTANCE, 1.0D, 0, null, null);
      }
      return ratioProperty;
   }

   public DoubleDescriptor thresholdProperty() {
      if (thresholdProperty == null) {
         thresholdProperty = new DoubleDescriptor("threshold", THRESHOLD_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return thresholdProperty;
   }

   public DoubleDescriptor shiftProperty() {
      if (shiftProperty == null) {
         shiftProperty = new DoubleDescriptor("shift", SHIFT_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return shiftProperty;
   }

   public DoubleDescriptor feedbackProperty() {
      if (feedbackProperty == null) {
         feedbackProperty = new DoubleDescriptor("feedback", FEEDBACK_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return feedbackProperty;
   }

   public DoubleDescriptor depthProperty() {
      if (depthProperty == null) {
         depthProperty = new DoubleDescriptor("depth", DEPTH_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return depthProperty;
   }

   public DoubleDescriptor rateProperty() {
      if (rateProperty == null) {
         rateProperty = new DoubleDescriptor("rate", RATE_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return rateProperty;
   }

   public DoubleDescriptor smoothingProperty() {
      if (smoothingProperty == null) {
         smoothingProperty = new DoubleDescriptor("smoothing", SMOOTHING_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return smoothingProperty;
   }

   public DoubleDescriptor detuneProperty() {
      if (detuneProperty == null) {
         detuneProperty = new DoubleDescriptor("detune", DETUNE_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return detuneProperty;
   }

   public DoubleDescriptor widthProperty() {
      if (widthProperty == null) {
         widthProperty = new DoubleDescriptor("width", WIDTH_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return widthProperty;
   }

   public DoubleDescriptor driveProperty() {
      if (driveProperty == null) {
         driveProperty = new DoubleDescriptor("drive", DRIVE_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return driveProperty;
   }

   public DoubleDescriptor mixProperty() {
      if (mixProperty == null) {
         mixProperty = new DoubleDescriptor("mix", MIX_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return mixProperty;
   }

   public DoubleDescriptor wetProperty() {
      if (wetProperty == null) {
         wetProperty = new DoubleDescriptor("wet", WET_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return wetProperty;
   }

   public DoubleDescriptor dryProperty() {
      if (dryProperty == null) {
         dryProperty = new DoubleDescriptor("dry", DRY_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return dryProperty;
   }

   public DoubleDescriptor toneProperty() {
      if (toneProperty == null) {
         toneProperty = new DoubleDescriptor("tone", TONE_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return toneProperty;
   }

   public DoubleDescriptor spreadProperty() {
      if (spreadProperty == null) {
         spreadProperty = new DoubleDescriptor("spread", SPREAD_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return spreadProperty;
   }

   public DoubleDescriptor sustainProperty() {
      if (sustainProperty == null) {
         sustainProperty = new DoubleDescriptor("sustain", SUSTAIN_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return sustainProperty;
   }

   public DoubleDescriptor decayProperty() {
      if (decayProperty == null) {
         decayProperty = new DoubleDescriptor("decay", DECAY_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return decayProperty;
   }

   public DoubleDescriptor holdProperty() {
      if (holdProperty == null) {
         holdProperty = new DoubleDescriptor("hold", HOLD_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return holdProperty;
   }

   public DoubleDescriptor resonanceProperty() {
      if (resonanceProperty == null) {
         resonanceProperty = new DoubleDescriptor("resonance", RESONANCE_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return resonanceProperty;
   }

   public DoubleDescriptor cutoffProperty() {
      if (cutoffProperty == null) {
         cutoffProperty = new DoubleDescriptor("cutoff", CUTOFF_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return cutoffProperty;
   }

   public DoubleDescriptor pitchProperty() {
      if (pitchProperty == null) {
         pitchProperty = new DoubleDescriptor("pitch", PITCH_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return pitchProperty;
   }

   public DoubleDescriptor bendProperty() {
      if (bendProperty == null) {
         bendProperty = new DoubleDescriptor("bend", BEND_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return bendProperty;
   }

   public DoubleDescriptor velocityProperty() {
      if (velocityProperty == null) {
         // Velocity is the last member. A new member needs an id constant, a static field, a
         // property method, a line in collectFields, and a case in getDouble, setDouble and
         // assignDouble (or in the string methods for a string member).
         velocityProperty = new DoubleDescriptor("velocity", VELOCITY_ID, INSTANCE, 0.0D, 0, null, null);
      }
      return velocityProperty;
   }

   /**
    * Only the label is a string member here. The target is cast only for LABEL_ID, so other ids
    * reach super with the target unchanged.
    */
   @Override
   public String getString(final MetadataTarget target, final int id) {
      return id == LABEL_ID ? ((AbstractParameter) target).getLabel() : super.getString(target, id);
   }

   /**
    * The label write registers the change before setLabel is called. Other ids go to super with
    * nothing recorded here.
    */
   @Override
   public void setString(final MetadataTarget target, final int id, final String value) {
      if (id == LABEL_ID) {
         // Recording comes first, so the change recorder gets the value before the object takes it
         // and tells its listeners.
         record((AbstractParameter) target, id, value);
         ((AbstractParameter) target).setLabel(value);
      } else {
         super.setString(target, id, value);
      }
   }

   /**
    * Stores the label straight into the field, with nothing recorded and without setLabel.
    */
   @Override
   protected void assignString(final MetadataTarget target, final int id, final String value) {
      if (id == LABEL_ID) {
         ((AbstractParameter) target).label = value;
      } else {
         super.assignString(target, id, value);
      }
   }

   /**
    * The target is cast before the switch, so it must be an AbstractParameter for every id,
    * including the ids that fall through to super.
    */
   @Override
   public double getDouble(final MetadataTarget target, final int id) {
      final AbstractParameter p = (AbstractParameter) target;
      return switch (id) {
         case OFFSET_ID -> p.getOffset();
         case START_VALUE_ID -> p.getStartValue();
         case SCALE_ID -> p.getScale();
         case MULTIPLIER_ID -> p.getMultiplier();
         case MINIMUM_ID -> p.getMinimum();
         case MAXIMUM_ID -> p.getMaximum();
         case DELAY_ID -> p.getDelay();
         case ATTACK_ID -> p.getAttack();
         case RELEASE_ID -> p.getRelease();
         case RATIO_ID -> p.getRatio();
         case THRESHOLD_ID -> p.getThreshold();
         case SHIFT_ID -> p.getShift();
         case FEEDBACK_ID -> p.getFeedback();
         case DEPTH_ID -> p.getDepth();
         case RATE_ID -> p.getRate();
         case SMOOTHING_ID -> p.getSmoothing();
         case DETUNE_ID -> p.getDetune();
         case WIDTH_ID -> p.getWidth();
         case DRIVE_ID -> p.getDrive();
         case MIX_ID -> p.getMix();
         case WET_ID -> p.getWet();
         case DRY_ID -> p.getDry();
         case TONE_ID -> p.getTone();
         case SPREAD_ID -> p.getSpread();
         case SUSTAIN_ID -> p.getSustain();
         case DECAY_ID -> p.getDecay();
         case HOLD_ID -> p.getHold();
         case RESONANCE_ID -> p.getResonance();
         case CUTOFF_ID -> p.getCutoff();
         case PITCH_ID -> p.getPitch();
         case BEND_ID -> p.getBend();
         case VELOCITY_ID -> p.getVelocity();
         // Ids that are not parameter members, such as inherited double members, are read by
         // ContextAccess.
         default -> super.getDouble(target, id);
      };
   }

   /**
    * Writes a double member through the object's setter after registering the change.
    */
   @Override
   public void setDouble(final MetadataTarget target, final int id, final double value) {
      final AbstractParameter p = (AbstractParameter) target;
      // This runs before the switch for every id, including ids that default to super. The
      // recorder gets the new value before the object changes.
      record(p, id, value);
      switch (id) {
         case OFFSET_ID -> p.setOffset(value);
         case START_VALUE_ID -> p.setStartValue(value);
         case SCALE_ID -> p.setScale(value);
         case MULTIPLIER_ID -> p.setMultiplier(value);
         case MINIMUM_ID -> p.setMinimum(value);
         case MAXIMUM_ID -> p.setMaximum(value);
         case DELAY_ID -> p.setDelay(value);
         case ATTACK_ID -> p.setAttack(value);
         case RELEASE_ID -> p.setRelease(value);
         case RATIO_ID -> p.setRatio(value);
         case THRESHOLD_ID -> p.setThreshold(value);
         case SHIFT_ID -> p.setShift(value);
         case FEEDBACK_ID -> p.setFeedback(value);
         case DEPTH_ID -> p.setDepth(value);
         case RATE_ID -> p.setRate(value);
         case SMOOTHING_ID -> p.setSmoothing(value);
         case DETUNE_ID -> p.setDetune(value);
         case WIDTH_ID -> p.setWidth(value);
         case DRIVE_ID -> p.setDrive(value);
         case MIX_ID -> p.setMix(value);
         case WET_ID -> p.setWet(value);
         case DRY_ID -> p.setDry(value);
         case TONE_ID -> p.setTone(value);
         case SPREAD_ID -> p.setSpread(value);
         case SUSTAIN_ID -> p.setSustain(value);
         case DECAY_ID -> p.setDecay(value);
         case HOLD_ID -> p.setHold(value);
         case RESONANCE_ID -> p.setResonance(value);
         case CUTOFF_ID -> p.setCutoff(value);
         case PITCH_ID -> p.setPitch(value);
         case BEND_ID -> p.setBend(value);
         case VELOCITY_ID -> p.setVelocity(value);
         // Ids outside this class's members go on to ContextAccess.setDouble.
         default -> super.setDouble(target, id, value);
      }
   }

   /**
    * Writes the field itself, with no change recorded and no setter call; it mirrors the setDouble
    * switch case for case.
    */
   @Override
   protected void assignDouble(final MetadataTarget target, final int id, final double value) {
      final AbstractParameter p = (AbstractParameter) target;
      switch (id) {
         case OFFSET_ID -> p.offset = value;
         case START_VALUE_ID -> p.startValue = value;
         case SCALE_ID -> p.scale = value;
         case MULTIPLIER_ID -> p.multiplier = value;
         case MINIMUM_ID -> p.minimum = value;
         case MAXIMUM_ID -> p.maximum = value;
         case DELAY_ID -> p.delay = value;
         case ATTACK_ID -> p.attack = value;
         case RELEASE_ID -> p.release = value;
         case RATIO_ID -> p.ratio = value;
         case THRESHOLD_ID -> p.threshold = value;
         case SHIFT_ID -> p.shift = value;
         case FEEDBACK_ID -> p.feedback = value;
         case DEPTH_ID -> p.depth = value;
         case RATE_ID -> p.rate = value;
         case SMOOTHING_ID -> p.smoothing = value;
         case DETUNE_ID -> p.detune = value;
         case WIDTH_ID -> p.width = value;
         case DRIVE_ID -> p.drive = value;
         case MIX_ID -> p.mix = value;
         case WET_ID -> p.wet = value;
         case DRY_ID -> p.dry = value;
         case TONE_ID -> p.tone = value;
         case SPREAD_ID -> p.spread = value;
         case SUSTAIN_ID -> p.sustain = value;
         case DECAY_ID -> p.decay = value;
         case HOLD_ID -> p.hold = value;
         case RESONANCE_ID -> p.resonance = value;
         case CUTOFF_ID -> p.cutoff = value;
         case PITCH_ID -> p.pitch = value;
         case BEND_ID -> p.bend = value;
         case VELOCITY_ID -> p.velocity = value;
         // Any other id is assigned by ContextAccess.
         default -> super.assignDouble(target, id, value);
      }
   }

   /** Registers the new value of the member with the change recorder of the object's engine (for undo). */
   private void record(final MetadataHolder object, final int id, final Object value) {
      final Engine engine = object.getEngine();
      // getMember resolves the id to its descriptor.
      final MemberDescriptor member = getMember(id);
      // An object that has no engine, or an id with no member, skips recording.
      if (engine != null && member != null) {
         engine.recordChange(object, member, value);
      }
   }

   /**
    * Descriptor caches, each null until its property method is first called. They are static, so
    * every caller shares one descriptor per member.
    */
   private static StringDescriptor labelProperty;
   private static DoubleDescriptor offsetProperty;
   private static DoubleDescriptor startValueProperty;
   private static DoubleDescriptor scaleProperty;
   private static DoubleDescriptor multiplierProperty;
   private static DoubleDescriptor minimumProperty;
   private static DoubleDescriptor maximumProperty;
   private static DoubleDescriptor delayProperty;
   private static DoubleDescriptor attackProperty;
   private static DoubleDescriptor releaseProperty;
   private static DoubleDescriptor ratioProperty;
   private static DoubleDescriptor thresholdProperty;
   private static DoubleDescriptor shiftProperty;
   private static DoubleDescriptor feedbackProperty;
   private static DoubleDescriptor depthProperty;
   private static DoubleDescriptor rateProperty;
   private static DoubleDescriptor smoothingProperty;
   private static DoubleDescriptor detuneProperty;
   private static DoubleDescriptor widthProperty;
   private static DoubleDescriptor driveProperty;
   private static DoubleDescriptor mixProperty;
   private static DoubleDescriptor wetProperty;
   private static DoubleDescriptor dryProperty;
   private static DoubleDescriptor toneProperty;
   private static DoubleDescriptor spreadProperty;
   private static DoubleDescriptor sustainProperty;
   private static DoubleDescriptor decayProperty;
   private static DoubleDescriptor holdProperty;
   private static DoubleDescriptor resonanceProperty;
   private static DoubleDescriptor cutoffProperty;
   private static DoubleDescriptor pitchProperty;
   private static DoubleDescriptor bendProperty;
   private static DoubleDescriptor velocityProperty;
}
