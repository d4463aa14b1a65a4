/*
 * Captures a sampler slot's settings in an immutable holder. The factory calls every getter of the
 * slot once, at the moment of the call, and stores the results in final fields that this class's
 * getters return unchanged. Primitive settings keep the values they had when the document was
 * made, even if the slot changes later. The private constructor leaves the factory as the only way
 * to build one.
 */
package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;

/** The stored settings of a sampler slot (see {@link SamplerSlot}): its sample and how notes play it. */
public final class SlotDocument
{
   /** The settings of the slot as they are now. */
   public static SlotDocument of(final SamplerSlot slot)
   {
      return new SlotDocument(slot);
   }

   /**
    * Each final field must be assigned here, so a new setting needs a field, an assignment in this
    * constructor and a getter; a field left unassigned does not compile.
    */
   private SlotDocument(final SamplerSlot slot)
   {
      sampleReference = slot.getSampleReference();
      rootKey = slot.getRootKey();
      tuning = slot.getTuning();
      keyTrack = slot.getKeyTrack();
      gain = slot.getGain();
      pan = slot.getPan();
      playMode = slot.getPlayMode();
      fade = slot.getFade();
      zone = slot.getZone();
      zoneExtra = slot.getZoneExtra();
      velocityLow = slot.getVelocityLow();
      velocityHigh = slot.getVelocityHigh();
      keyRange = slot.getKeyRange();
      envelope = slot.getEnvelope();
      group = slot.getGroup();
      routing = slot.getRouting();
      timeStretch = slot.getTimeStretch();
      display = slot.getDisplay();
   }

   public SampleReference2 getSampleReference()
   {
      return sampleReference;
   }

   public int getRootKey()
   {
      return rootKey;
   }

   public double getTuning()
   {
      return tuning;
   }

   public double getKeyTrack()
   {
      return keyTrack;
   }

   public double getGain()
   {
      return gain;
   }

   /**
    * Pan is held as a float, while the other fractional settings are doubles.
    */
   public float getPan()
   {
      return pan;
   }

   public PlaybackMode getPlayMode()
   {
      return playMode;
   }

   public double getFade()
   {
      return fade;
   }

   public int getZone()
   {
      return zone;
   }

   public double getZoneExtra()
   {
      return zoneExtra;
   }

   public double getVelocityLow()
   {
      return velocityLow;
   }

   public double getVelocityHigh()
   {
      return velocityHigh;
   }

   public KeyRange getKeyRange()
   {
      return keyRange;
   }

   public SlotEnvelope getEnvelope()
   {
      return envelope;
   }

   public int getGroup()
   {
      return group;
   }

   public int getRouting()
   {
      return routing;
   }

   public boolean getTimeStretch()
   {
      return timeStretch;
   }

   public String getDisplay()
   {
      return display;
   }

   /**
    * The fields are declared after the methods; all are final and are set only in the constructor.
    */
   private final SampleReference2 sampleReference;
   private final int rootKey;
   private final double tuning;
   private final double keyTrack;
   private final double gain;
   private final float pan;
   private final PlaybackMode playMode;
   private final double fade;
   private final int zone;
   private final double zoneExtra;
   private final double velocityLow;
   private final double velocityHigh;
   private final KeyRange keyRange;
   private final SlotEnvelope envelope;
   private final int group;
   private final int routing;
   private final boolean timeStretch;
   private final String display;
}
