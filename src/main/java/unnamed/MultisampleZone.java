/*
 * Describes a multisample zone. It pairs a sample-settings object of its own with the ranges kept
 * by SampleZone, and keeps its fades, play logic and three parameters here. create fills a new
 * zone through setters and direct field writes. copy gives the new zone its own settings copy and
 * then calls restore for the rest. toSnapshot stores a group-less copy along with the group's
 * index in the owning instrument, and fromSnapshot copies that zone again and attaches it to a
 * group, so a snapshot's zone is never shared with a live one.
 */
package unnamed;

/**
 * A zone of a multisample: its sample settings, its key, velocity and select ranges with their fades, how it plays
 * with the other zones a note falls in, its group and its three free parameters.
 */
public class MultisampleZone extends SampleZone implements com.drarovan.flt.document.core.iface.DocumentObject
{
   /**
    * Final, so this settings object stays with the zone for its whole life; restore copies values
    * into it instead of replacing it.
    */
   private final ZoneSampleSettings settings;
   private int keyFadeLow;
   private int keyFadeHigh;
   private int velocityFadeLow;
   private int velocityFadeHigh;
   private int selectFadeLow;
   private int selectFadeHigh;
   private ZonePlayMode zoneLogic = ZonePlayMode.ALWAYS_PLAY;
   private double firstParameter;
   private double secondParameter;
   private double thirdParameter;

   protected MultisampleZone(final ZoneSampleSettings settings)
   {
      // The superclass takes the reference of the settings' sample source, so the settings must
      // already have a source.
      super(settings.getSampleSource().getReference());
      this.settings = settings;
   }

   public static MultisampleZone create(final ZoneSampleSettings settings, final BaseZoneGroup group,
      final int keyLow, final int keyHigh, final int velocityLow, final int velocityHigh, final int selectLow,
      final int selectHigh, final int keyFadeLow, final int keyFadeHigh, final int velocityFadeLow,
      final int velocityFadeHigh, final int selectFadeLow, final int selectFadeHigh, final ZonePlayMode zoneLogic,
      final double firstParameter, final double secondParameter, final double thirdParameter)
   {
      final MultisampleZone zone = new MultisampleZone(settings);
      zone.setGroup(group);
      zone.setKeyHigh(keyHigh);
      zone.setKeyLow(keyLow);
      zone.setVelocityHigh(velocityHigh);
      zone.setVelocityLow(velocityLow);
      zone.setSelectHigh(selectHigh);
      zone.setSelectLow(selectLow);
      zone.keyFadeLow = keyFadeLow;
      zone.keyFadeHigh = keyFadeHigh;
      zone.velocityFadeLow = velocityFadeLow;
      zone.velocityFadeHigh = velocityFadeHigh;
      zone.selectFadeLow = selectFadeLow;
      zone.selectFadeHigh = selectFadeHigh;
      zone.zoneLogic = zoneLogic;
      zone.firstParameter = firstParameter;
      zone.secondParameter = secondParameter;
      zone.thirdParameter = thirdParameter;
      return zone;
   }

   /** The zone the snapshot describes, in the given group. */
   public static MultisampleZone fromSnapshot(final ZoneSnapshot snapshot, final LoadContext context,
      final ZoneGroup group)
   {
      // Copying leaves the snapshot's own zone untouched, so the same snapshot can be loaded
      // again.
      final MultisampleZone zone = snapshot.getZone().copy();
      zone.setGroup(group);
      return zone;
   }

   public ZoneSnapshot toSnapshot(final SnapshotContext context, final MultisampleInstrument owner)
   {
      final ZoneGroup group = getGroup();
      final MultisampleZone copy = copy();
      // The copy carries no live group; the group survives only as its index, or -1 when the zone
      // has none.
      copy.setGroup(null);
      return new ZoneSnapshot(copy, group == null ? -1 : owner.indexOfZoneGroup(group));
   }

   @Override
   public MultisampleZone copy()
   {
      // copyOf gives the copy separate settings, so editing the copy's sample settings leaves this
      // zone's alone.
      final MultisampleZone copy = new MultisampleZone(ZoneSampleSettings.copyOf(settings));
      copy.restore(this);
      return copy;
   }

   /** Takes over the state of the other zone (a copy of this one made earlier): settings, ranges, fades, group. */
   void restore(final MultisampleZone state)
   {
      // Superclass state is taken over first, then the settings values are copied into this zone's
      // existing settings object.
      copySettingsFrom(state);
      settings.setFrom(state.settings);
      keyFadeLow = state.keyFadeLow;
      keyFadeHigh = state.keyFadeHigh;
      velocityFadeLow = state.velocityFadeLow;
      velocityFadeHigh = state.velocityFadeHigh;
      selectFadeLow = state.selectFadeLow;
      selectFadeHigh = state.selectFadeHigh;
      zoneLogic = state.zoneLogic;
      firstParameter = state.firstParameter;
      secondParameter = state.secondParameter;
      thirdParameter = state.thirdParameter;
   }

   @Override
   public MultisampleZone cloneNode()
   {
      return copy();
   }

   /** The zone's name: its sample's. */
   @Override
   public String getName()
   {
      return settings.getName();
   }

   public ZoneSampleSettings getSampleSettings()
   {
      return settings;
   }

   /** The root key is the sample settings' one. */
   @Override
   public int getRootKey()
   {
      return settings.getRootKey();
   }

   @Override
   public void setRootKey(final int value)
   {
      // The event compares the old value with what the settings hold after the write, so it fires
      // only on a real change: setting 60 when the root key is already 60 fires nothing.
      final int old = settings.getRootKey();
      settings.setRootKey(value);
      if (old != settings.getRootKey())
         fireChanged("rootKey", old, settings.getRootKey());
   }

   @Override
   public ZoneGroup getGroup()
   {
      // The cast assumes a ZoneGroup; a zone given another kind of BaseZoneGroup through create
      // would throw ClassCastException here.
      return (ZoneGroup) super.getGroup();
   }

   /** Tells the zone's listeners that its group changed (its name or colour). */
   public void updateGroupState()
   {
      // The same group is passed as the old and the new value; the event itself tells listeners to
      // refresh.
      fireChanged("group", getGroup(), getGroup());
   }

   public boolean belongsTo(final MultisampleInstrument instrument)
   {
      // This is an identity test, so an unowned zone answers true for null.
      return getOwner() == instrument;
   }

   public void assignKeyLow(final int value)
   {
      setKeyLow(value);
   }

   public void assignKeyHigh(final int value)
   {
      setKeyHigh(value);
   }

   public void assignVelocityLow(final int value)
   {
      setVelocityLow(value);
   }

   public void assignVelocityHigh(final int value)
   {
      setVelocityHigh(value);
   }

   public void assignSelectLow(final int value)
   {
      setSelectLow(value);
   }

   public void assignSelectHigh(final int value)
   {
      setSelectHigh(value);
   }

   public int getKeyFadeLow()
   {
      return keyFadeLow;
   }

   public int getKeyFadeHigh()
   {
      return keyFadeHigh;
   }

   public int getVelocityFadeLow()
   {
      return velocityFadeLow;
   }

   public int getVelocityFadeHigh()
   {
      return velocityFadeHigh;
   }

   public int getSelectFadeLow()
   {
      return selectFadeLow;
   }

   public int getSelectFadeHigh()
   {
      return selectFadeHigh;
   }

   public ZonePlayMode getZoneLogic()
   {
      return zoneLogic;
   }

   public double getFirstParameter()
   {
      return firstParameter;
   }

   public double getSecondParameter()
   {
      return secondParameter;
   }

   public double getThirdParameter()
   {
      return thirdParameter;
   }
}
