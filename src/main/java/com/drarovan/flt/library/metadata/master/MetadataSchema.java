/*
 * Abstract class descriptor for file metadata. Setting a class up goes through collectFields,
 * populateDescriptors and addDescriptors, which append one descriptor per common member to the
 * shared rootDescriptors list and reuse any member the class already has. Member descriptors then
 * reach objects through the generic getters and assigners, which land in typed switch methods that
 * map a member id to a MetadataObject field or setter; other ids fall through to readStored or
 * writeStored. The write methods assign fields directly, while the set methods call the object's
 * setters, so changes are reported and fired. The MetadataAccessor, MetadataHolder and
 * MetadataTarget overloads only cast and forward.
 */
package com.drarovan.flt.library.metadata.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.DoubleDescriptor;
import unnamed.IntParameter;
import unnamed.MemberDescriptor;
import unnamed.StringDescriptor;
import unnamed.ValueListener3;

/**
 * The class descriptor of a kind of file metadata ({@link MetadataObject}): a singleton built as
 * {@code super("snake_name", id)}. It registers the members that every file metadata has (format, codec, text tags,
 * audio and loop properties) and those its subclass adds ({@link #addDescriptors(List)}), creates the metadata
 * objects of its class, and reads, writes and observes their members by id: the typed accessors below handle the
 * common members and hand other ids to the generic store; generated subclasses handle their own ids first.
 */
public abstract class MetadataSchema extends MediaMetadataInfo
{
   /** Every member descriptor of every metadata class that was set up, in the order they were registered. */
   public static final List rootDescriptors = Collections.synchronizedList(new ArrayList());

   /** The flags of the common members (read from files, not edited). */
   private static final int FLAGS = 394;

   /**
    * The name and id go to the superclass unchanged; each concrete descriptor passes its own pair.
    */
   protected MetadataSchema(final String name, final int id)
   {
      super(name, id);
   }

   /** Registers the members of this class (once, when the class is set up). */
   public void populateDescriptors()
   {
      // The list is static and shared by every schema, so entries from all classes that were set
      // up accumulate there in setup order. Calling this twice for one class calls addDescriptor
      // again with the members already registered.
      addDescriptors(rootDescriptors);
   }

   @Override
   protected void collectFields(final List list)
   {
      // The list passed in is ignored; the members go to rootDescriptors instead.
      populateDescriptors();
   }

   private MemberDescriptor member(final int memberId)
   {
      // addDescriptors treats a null result as not yet registered and builds a new descriptor for
      // that id.
      return getMember(memberId);
   }

   /** The Java class of the metadata objects of this class. */
   public abstract Class getMetadataClass();

   @Override
   public Class getInstanceClass()
   {
      // Answers the framework's instance-class query with the subclass's metadata class.
      return getMetadataClass();
   }

   /** Creates an empty metadata object of this class. */
   protected abstract MetadataHolder createMetadata2();

   @Override
   protected MetadataHolder createObject()
   {
      // Routes the framework's creation hook to the subclass's createMetadata2.
      return createMetadata2();
   }

   /** Whether the metadata is written into documents (file metadata is read from the files again, by default). */
   public boolean isPersisted()
   {
      // Returns false for any class that does not override it.
      return false;
   }

   // The generic accessors that member descriptors use, handed to the typed accessors.

   @Override
   public String getFieldValue(final MetadataTarget target, final int id)
   {
      // target has the static type MetadataTarget, so this picks the MetadataTarget overload
      // below, which casts. A target that is not a MetadataObject throws ClassCastException.
      return readStringProperty(target, id);
   }

   @Override
   public int getInt(final MetadataTarget target, final int id)
   {
      // Uses the same MetadataTarget overload and cast as getFieldValue.
      return readIntField(target, id);
   }

   @Override
   public double getDouble(final MetadataTarget target, final int id)
   {
      // Uses the same MetadataTarget overload and cast; ids the switch does not know come back as
      // 0.0 unless a Number is stored.
      return readDoubleValue(target, id);
   }

   @Override
   protected void assignInt(final MetadataTarget target, final int id, final int value)
   {
      // The assign path writes the field directly, with no equality check, no change record and no
      // event.
      writeIntField(target, id, value);
   }

   @Override
   protected void assignDouble(final MetadataTarget target, final int id, final double value)
   {
      // Direct like assignInt, which is unlike setDouble below.
      writeDoubleField(target, id, value);
   }

   @Override
   public void setDouble(final MetadataTarget target, final int id, final double value)
   {
      // Goes through setDoubleValue to the object's setter, so an unchanged value is dropped and a
      // changed one is reported and fired.
      setDoubleValue(target, id, value);
   }

   /** Creates the members of this class (each registers itself with the class) and adds them to the list. */
   protected void addDescriptors(final List descriptors)
   {
      // Each line reuses the member already registered under its id, or builds one with the common
      // FLAGS and a default equal to the field's initial value. Entries land in the list in call
      // order, not id order: strings first, then ints, then doubles, and warp_settings (1010)
      // last.
      addDescriptor(member(1001) != null ? member(1001) : new StringDescriptor("format_name", 1001, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
      addDescriptor(member(1002) != null ? member(1002) : new StringDescriptor("title", 1002, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
      addDescriptor(member(1003) != null ? member(1003) : new StringDescriptor("artist", 1003, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
      addDescriptor(member(1004) != null ? member(1004) : new StringDescriptor("album", 1004, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
      addDescriptor(member(1005) != null ? member(1005) : new StringDescriptor("codec_name", 1005, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
      addDescriptor(member(1011) != null ? member(1011) : new StringDescriptor("comment", 1011, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
      addDescriptor(member(1012) != null ? member(1012) : new StringDescriptor("copyright", 1012, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
      addDescriptor(member(14264) != null ? member(14264) : new StringDescriptor("label", 14264, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
      addDescriptor(member(1006) != null ? member(1006) : new IntParameter("channel_count", 1006, this, 0, FLAGS, 0, Integer.MAX_VALUE), descriptors);
      addDescriptor(member(1007) != null ? member(1007) : new IntParameter("bits_per_sample", 1007, this, 0, FLAGS, 0, Integer.MAX_VALUE), descriptors);
      addDescriptor(member(1013) != null ? member(1013) : new IntParameter("beat_count", 1013, this, 0, FLAGS, 0, Integer.MAX_VALUE), descriptors);
      // start_offset and end_offset pass Integer.MIN_VALUE where the other int members pass 0
      // before Integer.MAX_VALUE.
      addDescriptor(member(1014) != null ? member(1014) : new IntParameter("start_offset", 1014, this, 0, FLAGS, Integer.MIN_VALUE, Integer.MAX_VALUE), descriptors);
      addDescriptor(member(1016) != null ? member(1016) : new IntParameter("end_offset", 1016, this, 0, FLAGS, Integer.MIN_VALUE, Integer.MAX_VALUE), descriptors);
      addDescriptor(member(1017) != null ? member(1017) : new IntParameter("loop_count", 1017, this, 0, FLAGS, 0, Integer.MAX_VALUE), descriptors);
      addDescriptor(member(1019) != null ? member(1019) : new IntParameter("bit_rate", 1019, this, 0, FLAGS, 0, Integer.MAX_VALUE), descriptors);
      addDescriptor(member(1020) != null ? member(1020) : new IntParameter("block_size", 1020, this, 0, FLAGS, 0, Integer.MAX_VALUE), descriptors);
      addDescriptor(member(1008) != null ? member(1008) : new DoubleDescriptor("sample_rate", 1008, this, 0.0, FLAGS, null, null), descriptors);
      addDescriptor(member(1009) != null ? member(1009) : new DoubleDescriptor("duration", 1009, this, 0.0, FLAGS, null, null), descriptors);
      addDescriptor(member(1015) != null ? member(1015) : new DoubleDescriptor("gain_db", 1015, this, 0.0, FLAGS, null, null), descriptors);
      addDescriptor(member(1018) != null ? member(1018) : new DoubleDescriptor("pitch_shift", 1018, this, 0.0, FLAGS, null, null), descriptors);
      // Registered last, although its id falls between those of duration and comment.
      addDescriptor(member(1010) != null ? member(1010) : new StringDescriptor("warp_settings", 1010, this, "", null, 0, Integer.MAX_VALUE, FLAGS), descriptors);
   }

   public String readStringProperty(final MetadataObject object, final int anId)
   {
      // Checked only with assertions enabled. Without them, a null object throws
      // NullPointerException at the getter for the ids in the switch.
      assert Preconditions.check(object != null);
      // These ids mirror the ones MetadataObject's setters pass to changeMember and
      // fireMemberChanged, so an id added to one side must be added to the other.
      switch (anId)
      {
      case 1001:
         return object.getFormatName();
      case 1002:
         return object.getTitle();
      case 1003:
         return object.getArtist();
      case 1004:
         return object.getAlbum();
      case 1005:
         return object.getCodecName();
      case 1011:
         return object.getComment();
      case 1012:
         return object.getCopyright();
      case 14264:
         return object.getLabel();
      case 1010:
         // Warp settings have no plain getter, so the field is read directly through package
         // access.
         return object.warpSettings;
      default:
         // The cast throws ClassCastException if the value stored for anId is not a String; null
         // passes through.
         return (String) readStored(object, anId);
      }
   }

   protected void writeStringField(final MetadataObject object, final int anId, final String aValue)
   {
      assert Preconditions.check(object != null);
      switch (anId)
      {
      case 1001:
         // Direct assignment: there is no equality check, no changeMember and no event, and null
         // is stored as given.
         object.formatName = aValue;
         break;
      case 1002:
         object.title = aValue;
         break;
      case 1003:
         object.artist = aValue;
         break;
      case 1004:
         object.album = aValue;
         break;
      case 1005:
         object.codecName = aValue;
         break;
      case 1011:
         object.comment = aValue;
         break;
      case 1012:
         object.copyright = aValue;
         break;
      case 14264:
         object.label = aValue;
         break;
      case 1010:
         object.warpSettings = aValue;
         break;
      default:
         // The last argument is false on this direct path; setStringProperty passes true for the
         // same fallback.
         writeStored(object, anId, aValue, false);
         break;
      }
   }

   public void setStringProperty(final MetadataObject object, final int anId, final String aValue)
   {
      // There is no null assertion here. For the ids in the switch, a null object throws
      // NullPointerException at the setter call.
      switch (anId)
      {
      case 1001:
         object.setFormatName(aValue);
         break;
      case 1002:
         object.setTitle(aValue);
         break;
      case 1003:
         object.setArtist(aValue);
         break;
      case 1004:
         object.setAlbum(aValue);
         break;
      case 1005:
         object.setCodecName(aValue);
         break;
      case 1011:
         object.setComment(aValue);
         break;
      case 1012:
         object.setCopyright(aValue);
         break;
      case 14264:
         object.setLabel(aValue);
         break;
      case 1010:
         object.setWarpSettings(aValue);
         break;
      default:
         // Passes true, where writeStringField passes false for the same fallback.
         writeStored(object, anId, aValue, true);
         break;
      }
   }

   public void setStringValue(final MetadataObject object, final int anId, final String aValue)
   {
      // Only forwards, so the behaviour is identical to setStringProperty.
      setStringProperty(object, anId, aValue);
   }

   public int readIntField(final MetadataObject object, final int anId)
   {
      assert Preconditions.check(object != null);
      switch (anId)
      {
      // Id 14 is answered with the object's own id. writeIntField and setIntProperty have no case
      // for it, so writes of 14 reach the generic store.
      case 14:
         return object.getId();
      case 1006:
         return object.getChannelCount();
      case 1007:
         return object.getBitsPerSample();
      case 1013:
         return object.getBeatCount();
      case 1014:
         return object.getStartOffset();
      case 1016:
         return object.getEndOffset();
      case 1017:
         return object.getLoopCount();
      case 1019:
         return object.getBitRate();
      case 1020:
         return object.getBlockSize();
      default:
         final Object value = readStored(object, anId);
         // A stored Number is narrowed with intValue, so a stored Double 2.9 reads as 2 and a Long
         // above Integer.MAX_VALUE wraps. Null or a non-number reads as 0.
         return value instanceof Number number ? number.intValue() : 0;
      }
   }

   protected void writeIntField(final MetadataObject object, final int anId, final int aValue)
   {
      assert Preconditions.check(object != null);
      switch (anId)
      {
      case 1006:
         // No range check: writeIntField(o, 1006, -1) stores -1 even though initMetadata would
         // reject it.
         object.channelCount = aValue;
         break;
      case 1007:
         object.bitsPerSample = aValue;
         break;
      case 1013:
         object.beatCount = aValue;
         break;
      case 1014:
         object.startOffset = aValue;
         break;
      case 1016:
         object.endOffset = aValue;
         break;
      case 1017:
         object.loopCount = aValue;
         break;
      case 1019:
         object.bitRate = aValue;
         break;
      case 1020:
         object.blockSize = aValue;
         break;
      default:
         // Unknown ids go to the store with false, matching the other direct writers.
         writeStored(object, anId, aValue, false);
         break;
      }
   }

   public void setIntProperty(final MetadataObject object, final int anId, final int aValue)
   {
      // Each case goes through the object's setter, so an equal value is ignored. For example,
      // setIntProperty(o, 1006, 2) on a two-channel object records and fires nothing.
      switch (anId)
      {
      case 1006:
         object.setChannelCount(aValue);
         break;
      case 1007:
         object.setBitsPerSample(aValue);
         break;
      case 1013:
         object.setBeatCount(aValue);
         break;
      case 1014:
         object.setStartOffset(aValue);
         break;
      case 1016:
         object.setEndOffset(aValue);
         break;
      case 1017:
         object.setLoopCount(aValue);
         break;
      case 1019:
         object.setBitRate(aValue);
         break;
      case 1020:
         object.setBlockSize(aValue);
         break;
      default:
         writeStored(object, anId, aValue, true);
         break;
      }
   }

   public void setIntValue(final MetadataObject object, final int anId, final int aValue)
   {
      // Only forwards to setIntProperty.
      setIntProperty(object, anId, aValue);
   }

   public double readDoubleValue(final MetadataObject object, final int anId)
   {
      assert Preconditions.check(object != null);
      switch (anId)
      {
      case 1008:
         return object.getSampleRate();
      case 1009:
         return object.getDuration();
      case 1015:
         return object.getGainDb();
      case 1018:
         return object.getPitchShift();
      default:
         final Object value = readStored(object, anId);
         // The same fallback as readIntField: a stored Integer 48000 reads as 48000.0, and
         // anything non-numeric reads as 0.0.
         return value instanceof Number number ? number.doubleValue() : 0.0;
      }
   }

   protected void writeDoubleField(final MetadataObject object, final int anId, final double aValue)
   {
      assert Preconditions.check(object != null);
      switch (anId)
      {
      case 1008:
         // Direct assignment with no event; a NaN or negative value is stored as given.
         object.sampleRate = aValue;
         break;
      case 1009:
         object.duration = aValue;
         break;
      case 1015:
         object.gainDb = aValue;
         break;
      case 1018:
         object.pitchShift = aValue;
         break;
      default:
         writeStored(object, anId, aValue, false);
         break;
      }
   }

   public void setDoubleProperty(final MetadataObject object, final int anId, final double aValue)
   {
      // Routes to the setters, so a negative sample rate passes here although initMetadata rejects
      // it.
      switch (anId)
      {
      case 1008:
         object.setSampleRate(aValue);
         break;
      case 1009:
         object.setDuration(aValue);
         break;
      case 1015:
         object.setGainDb(aValue);
         break;
      case 1018:
         object.setPitchShift(aValue);
         break;
      default:
         writeStored(object, anId, aValue, true);
         break;
      }
   }

   public void setDoubleValue(final MetadataObject object, final int anId, final double aValue)
   {
      // Only forwards to setDoubleProperty; setDouble reaches the setters through here.
      setDoubleProperty(object, anId, aValue);
   }

   public void writeValueField(final MetadataObject object, final int anId, final ValueListener3 aValue)
   {
      assert Preconditions.check(object != null);
      // Each of the six listener methods for MetadataObject does exactly this. None consults the
      // switch tables, so the id is passed on as it is.
      object.addMemberListener(anId, aValue);
   }

   public void setValueProperty(final MetadataObject object, final int anId, final ValueListener3 aValue)
   {
      assert Preconditions.check(object != null);
      object.addMemberListener(anId, aValue);
   }

   public void setValueReference(final MetadataObject object, final int anId, final ValueListener3 aValue)
   {
      assert Preconditions.check(object != null);
      object.addMemberListener(anId, aValue);
   }

   public void setValueObject(final MetadataObject object, final int anId, final ValueListener3 aValue)
   {
      assert Preconditions.check(object != null);
      object.addMemberListener(anId, aValue);
   }

   public void setUnitValue(final MetadataObject object, final int anId, final ValueListener3 aValue)
   {
      assert Preconditions.check(object != null);
      object.addMemberListener(anId, aValue);
   }

   public void setSecondaryValue(final MetadataObject object, final int anId, final ValueListener3 aValue)
   {
      assert Preconditions.check(object != null);
      object.addMemberListener(anId, aValue);
   }

   public String readStringProperty(final MetadataAccessor object, final int anId)
   {
      // The MetadataAccessor, MetadataHolder and MetadataTarget families only cast to
      // MetadataObject and forward, because Java picks an overload by static type. An object of
      // another class throws ClassCastException, and null passes the cast and reaches the
      // assertion.
      return readStringProperty((MetadataObject) object, anId);
   }

   protected void writeStringField(final MetadataAccessor object, final int anId, final String aValue)
   {
      writeStringField((MetadataObject) object, anId, aValue);
   }

   public void setStringProperty(final MetadataAccessor object, final int anId, final String aValue)
   {
      setStringProperty((MetadataObject) object, anId, aValue);
   }

   public void setStringValue(final MetadataAccessor object, final int anId, final String aValue)
   {
      setStringValue((MetadataObject) object, anId, aValue);
   }

   public int readIntField(final MetadataAccessor object, final int anId)
   {
      return readIntField((MetadataObject) object, anId);
   }

   protected void writeIntField(final MetadataAccessor object, final int anId, final int aValue)
   {
      writeIntField((MetadataObject) object, anId, aValue);
   }

   public void setIntProperty(final MetadataAccessor object, final int anId, final int aValue)
   {
      setIntProperty((MetadataObject) object, anId, aValue);
   }

   public void setIntValue(final MetadataAccessor object, final int anId, final int aValue)
   {
      setIntValue((MetadataObject) object, anId, aValue);
   }

   public double readDoubleValue(final MetadataAccessor object, final int anId)
   {
      return readDoubleValue((MetadataObject) object, anId);
   }

   protected void writeDoubleField(final MetadataAccessor object, final int anId, final double aValue)
   {
      writeDoubleField((MetadataObject) object, anId, aValue);
   }

   public void setDoubleProperty(final MetadataAccessor object, final int anId, final double aValue)
   {
      setDoubleProperty((MetadataObject) object, anId, aValue);
   }

   public void setDoubleValue(final MetadataAccessor object, final int anId, final double aValue)
   {
      setDoubleValue((MetadataObject) object, anId, aValue);
   }

   public void writeValueField(final MetadataAccessor object, final int anId, final ValueListener3 aValue)
   {
      // Like its siblings, it only registers a listener despite the write in its name.
      writeValueField((MetadataObject) object, anId, aValue);
   }

   public void setValueProperty(final MetadataAccessor object, final int anId, final ValueListener3 aValue)
   {
      setValueProperty((MetadataObject) object, anId, aValue);
   }

   public void setValueReference(final MetadataAccessor object, final int anId, final ValueListener3 aValue)
   {
      setValueReference((MetadataObject) object, anId, aValue);
   }

   public void setValueObject(final MetadataAccessor object, final int anId, final ValueListener3 aValue)
   {
      setValueObject((MetadataObject) object, anId, aValue);
   }

   public void setUnitValue(final MetadataAccessor object, final int anId, final ValueListener3 aValue)
   {
      setUnitValue((MetadataObject) object, anId, aValue);
   }

   public void setSecondaryValue(final MetadataAccessor object, final int anId, final ValueListener3 aValue)
   {
      setSecondaryValue((MetadataObject) object, anId, aValue);
   }

   public String readStringProperty(final MetadataHolder object, final int anId)
   {
      // The MetadataHolder family casts and forwards in the same way as the MetadataAccessor
      // family.
      return readStringProperty((MetadataObject) object, anId);
   }

   protected void writeStringField(final MetadataHolder object, final int anId, final String aValue)
   {
      writeStringField((MetadataObject) object, anId, aValue);
   }

   public void setStringProperty(final MetadataHolder object, final int anId, final String aValue)
   {
      setStringProperty((MetadataObject) object, anId, aValue);
   }

   public void setStringValue(final MetadataHolder object, final int anId, final String aValue)
   {
      setStringValue((MetadataObject) object, anId, aValue);
   }

   public int readIntField(final MetadataHolder object, final int anId)
   {
      return readIntField((MetadataObject) object, anId);
   }

   protected void writeIntField(final MetadataHolder object, final int anId, final int aValue)
   {
      writeIntField((MetadataObject) object, anId, aValue);
   }

   public void setIntProperty(final MetadataHolder object, final int anId, final int aValue)
   {
      setIntProperty((MetadataObject) object, anId, aValue);
   }

   public void setIntValue(final MetadataHolder object, final int anId, final int aValue)
   {
      setIntValue((MetadataObject) object, anId, aValue);
   }

   public double readDoubleValue(final MetadataHolder object, final int anId)
   {
      return readDoubleValue((MetadataObject) object, anId);
   }

   protected void writeDoubleField(final MetadataHolder object, final int anId, final double aValue)
   {
      writeDoubleField((MetadataObject) object, anId, aValue);
   }

   public void setDoubleProperty(final MetadataHolder object, final int anId, final double aValue)
   {
      setDoubleProperty((MetadataObject) object, anId, aValue);
   }

   public void setDoubleValue(final MetadataHolder object, final int anId, final double aValue)
   {
      setDoubleValue((MetadataObject) object, anId, aValue);
   }

   public void writeValueField(final MetadataHolder object, final int anId, final ValueListener3 aValue)
   {
      // Reaches addMemberListener through the MetadataObject overload.
      writeValueField((MetadataObject) object, anId, aValue);
   }

   public void setValueProperty(final MetadataHolder object, final int anId, final ValueListener3 aValue)
   {
      setValueProperty((MetadataObject) object, anId, aValue);
   }

   public void setValueReference(final MetadataHolder object, final int anId, final ValueListener3 aValue)
   {
      setValueReference((MetadataObject) object, anId, aValue);
   }

   public void setValueObject(final MetadataHolder object, final int anId, final ValueListener3 aValue)
   {
      setValueObject((MetadataObject) object, anId, aValue);
   }

   public void setUnitValue(final MetadataHolder object, final int anId, final ValueListener3 aValue)
   {
      setUnitValue((MetadataObject) object, anId, aValue);
   }

   public void setSecondaryValue(final MetadataHolder object, final int anId, final ValueListener3 aValue)
   {
      setSecondaryValue((MetadataObject) object, anId, aValue);
   }

   public String readStringProperty(final MetadataTarget object, final int anId)
   {
      // The MetadataTarget family is the one the generic accessors above resolve to, so its casts
      // decide whether a descriptor call on a foreign target fails.
      return readStringProperty((MetadataObject) object, anId);
   }

   protected void writeStringField(final MetadataTarget object, final int anId, final String aValue)
   {
      writeStringField((MetadataObject) object, anId, aValue);
   }

   public void setStringProperty(final MetadataTarget object, final int anId, final String aValue)
   {
      setStringProperty((MetadataObject) object, anId, aValue);
   }

   public void setStringValue(final MetadataTarget object, final int anId, final String aValue)
   {
      setStringValue((MetadataObject) object, anId, aValue);
   }

   public int readIntField(final MetadataTarget object, final int anId)
   {
      return readIntField((MetadataObject) object, anId);
   }

   protected void writeIntField(final MetadataTarget object, final int anId, final int aValue)
   {
      writeIntField((MetadataObject) object, anId, aValue);
   }

   public void setIntProperty(final MetadataTarget object, final int anId, final int aValue)
   {
      setIntProperty((MetadataObject) object, anId, aValue);
   }

   public void setIntValue(final MetadataTarget object, final int anId, final int aValue)
   {
      setIntValue((MetadataObject) object, anId, aValue);
   }

   public double readDoubleValue(final MetadataTarget object, final int anId)
   {
      return readDoubleValue((MetadataObject) object, anId);
   }

   protected void writeDoubleField(final MetadataTarget object, final int anId, final double aValue)
   {
      // The target of assignDouble: the field is written directly, without an event.
      writeDoubleField((MetadataObject) object, anId, aValue);
   }

   public void setDoubleProperty(final MetadataTarget object, final int anId, final double aValue)
   {
      setDoubleProperty((MetadataObject) object, anId, aValue);
   }

   public void setDoubleValue(final MetadataTarget object, final int anId, final double aValue)
   {
      setDoubleValue((MetadataObject) object, anId, aValue);
   }

   public void writeValueField(final MetadataTarget object, final int anId, final ValueListener3 aValue)
   {
      writeValueField((MetadataObject) object, anId, aValue);
   }

   public void setValueProperty(final MetadataTarget object, final int anId, final ValueListener3 aValue)
   {
      setValueProperty((MetadataObject) object, anId, aValue);
   }

   public void setValueReference(final MetadataTarget object, final int anId, final ValueListener3 aValue)
   {
      setValueReference((MetadataObject) object, anId, aValue);
   }

   public void setValueObject(final MetadataTarget object, final int anId, final ValueListener3 aValue)
   {
      setValueObject((MetadataObject) object, anId, aValue);
   }

   public void setUnitValue(final MetadataTarget object, final int anId, final ValueListener3 aValue)
   {
      setUnitValue((MetadataObject) object, anId, aValue);
   }

   public void setSecondaryValue(final MetadataTarget object, final int anId, final ValueListener3 aValue)
   {
      // Like every listener overload, it ends in the object's addMemberListener with the unchanged
      // id.
      setSecondaryValue((MetadataObject) object, anId, aValue);
   }
}
