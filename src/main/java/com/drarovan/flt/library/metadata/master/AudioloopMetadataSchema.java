/*
 * Describes the audio-loop kind of metadata record, and routes typed reads and writes, chosen by a
 * numeric field id, onto AudioloopMetadata objects. A single INSTANCE builds seven field
 * descriptors lazily. When populateDescriptors runs, it registers them after the superclass's own
 * entries in the shared root list. Each accessor family (raw field write, getter read, property
 * setter, value setter, and listener binding for int, string and double fields) is a switch on the
 * id. Each switch handles this record's ids and passes any other id to the superclass. Overloads
 * typed on MetadataObject, MetadataAccessor, MetadataHolder and MetadataTarget only cast and
 * forward to the AudioloopMetadata versions, so generic callers reach the same switches.
 */
package com.drarovan.flt.library.metadata.master;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import unnamed.DoubleDescriptor;
import unnamed.IntParameter;
import unnamed.StringDescriptor;
import unnamed.ValueListener3;

/**
 * Singleton schema: the constructor is private, so INSTANCE is the only object, and every
 * descriptor getter names INSTANCE as the descriptor's schema.
 */
public class AudioloopMetadataSchema
   extends
      MetadataSchema
{
   /**
    * Assigned during class initialisation; the descriptors built by the getters take this field as
    * an argument, so they see whatever it holds at the moment they are built.
    */
   public final static AudioloopMetadataSchema INSTANCE = new AudioloopMetadataSchema();

   private AudioloopMetadataSchema()
   {
      // Hands the schema name and a number to MetadataSchema; how that number is used is decided
      // in the superclass.
      super("audioloop_metadata", 5758);
   }

   /**
    * True when assertions are not enabled for this class. Every precondition check below starts
    * with this flag, so with assertions off the && short-circuits, Preconditions.check is never
    * called, and nothing is thrown.
    */
   static final boolean assertionsDisabled = !AudioloopMetadataSchema.class.desiredAssertionStatus();

   /**
    * Descriptor caches shared by the single instance: each is built on the first call to its
    * getter and then returned unchanged. reset() only calls the superclass, so these survive a
    * reset.
    */
   private static StringDescriptor creatorDescriptor = null;
   private static StringDescriptor generatorDescriptor = null;
   private static StringDescriptor categoryDescriptor = null;
   private static StringDescriptor descriptionDescriptor = null;
   /**
    * The only double descriptor here; its id, 17217, is the tempo case in the double dispatchers.
    */
   private static DoubleDescriptor tempoDescriptor = null;
   /**
    * The two int descriptors; their ids 17218 and 17219 are the time-signature cases in every int
    * dispatcher.
    */
   private static IntParameter timesignatureNumeratorDescriptor = null;
   private static IntParameter timesignatureDenominatorDescriptor = null;

   @Override
   public void populateDescriptors()
   {
      // Writes into the superclass's shared rootDescriptors list rather than a list owned by this
      // schema, so the entries become visible wherever that list is read.
      addDescriptors(MetadataSchema.rootDescriptors);
   }

   @Override
   protected void addDescriptors(
      final List descriptors)
   {
      // Superclass entries go in first, so the seven below follow them in this fixed order:
      // creator, generator, category, description, tempo, numerator, denominator.
      super.addDescriptors(descriptors);

      // Calling the getters here also creates any descriptor that nobody has asked for yet, so
      // registration never passes a null.
      addDescriptor(getCreatorDescriptor(), descriptors);
      addDescriptor(getGeneratorDescriptor(), descriptors);
      addDescriptor(getCategoryDescriptor(), descriptors);
      addDescriptor(getDescriptionDescriptor(), descriptors);
      addDescriptor(getTempoDescriptor(), descriptors);
      addDescriptor(getTimesignatureNumeratorDescriptor(), descriptors);
      addDescriptor(getTimesignatureDenominatorDescriptor(), descriptors);
   }

   @Override
   public void reset()
   {
      // Only the superclass reset runs; no state of this class, including the cached descriptors,
      // is cleared.
      super.reset();
   }

   @Override
   public Class getMetadataClass()
   {
      // Must stay the same type that createMetadata builds, because every forwarding overload
      // below casts its argument to AudioloopMetadata.
      return AudioloopMetadata.class;
   }

   protected AudioloopMetadata createMetadata()
   {
      // Returns a fresh record on each call; outside callers reach it through createMetadata2.
      return new AudioloopMetadata();
   }

   @Override
   public boolean isPersisted()
   {
      // Records of this schema report that they are not persisted.
      return false;
   }

   public StringDescriptor getCreatorDescriptor()
   {
      // Lazy creation: the first call builds the descriptor, and later calls skip straight to the
      // return.
      if( creatorDescriptor == null )
      {
         // The id 17215 is the creator case in writeStringField, readStringProperty and the other
         // string dispatchers. 2147483647 is Integer.MAX_VALUE. The remaining arguments are passed
         // to StringDescriptor as they stand.
         creatorDescriptor = new StringDescriptor("creator",
            17215,
            AudioloopMetadataSchema.INSTANCE, null, null, 0, 2147483647, 394);
      }

      // Checked only with assertions on; after the branch above the field is never null, so this
      // does not fire in practice.
      if( !assertionsDisabled && !Preconditions.check(creatorDescriptor != null) )
         throw new AssertionError();

      return creatorDescriptor;
   }

   public StringDescriptor getGeneratorDescriptor()
   {
      if( generatorDescriptor == null )
      {
         // Id 17216 matches the generator case in the string dispatchers; the arguments otherwise
         // mirror the creator descriptor.
         generatorDescriptor = new StringDescriptor("generator",
            17216,
            AudioloopMetadataSchema.INSTANCE, null, null, 0, 2147483647, 394);
      }

      if( !assertionsDisabled && !Preconditions.check(generatorDescriptor != null) )
         throw new AssertionError();

      return generatorDescriptor;
   }

   public StringDescriptor getCategoryDescriptor()
   {
      if( categoryDescriptor == null )
      {
         // Id 17236 matches the category case in the string dispatchers.
         categoryDescriptor = new StringDescriptor("category",
            17236,
            AudioloopMetadataSchema.INSTANCE, null, null, 0, 2147483647, 394);
      }

      if( !assertionsDisabled && !Preconditions.check(categoryDescriptor != null) )
         throw new AssertionError();

      return categoryDescriptor;
   }

   public StringDescriptor getDescriptionDescriptor()
   {
      if( descriptionDescriptor == null )
      {
         // Id 17237 matches the description case in the string dispatchers.
         descriptionDescriptor = new StringDescriptor("description",
            17237,
            AudioloopMetadataSchema.INSTANCE, null, null, 0, 2147483647, 394);
      }

      if( !assertionsDisabled && !Preconditions.check(descriptionDescriptor != null) )
         throw new AssertionError();

      return descriptionDescriptor;
   }

   public DoubleDescriptor getTempoDescriptor()
   {
      if( tempoDescriptor == null )
      {
         // DoubleDescriptor takes its arguments in a different order from StringDescriptor: 394
         // comes fifth here, after a null, and two nulls follow it.
         tempoDescriptor = new DoubleDescriptor("tempo",
            17217,
            AudioloopMetadataSchema.INSTANCE, null, 394, null, null);
      }

      if( !assertionsDisabled && !Preconditions.check(tempoDescriptor != null) )
         throw new AssertionError();

      return tempoDescriptor;
   }

   public IntParameter getTimesignatureNumeratorDescriptor()
   {
      if( timesignatureNumeratorDescriptor == null )
      {
         // Built as an IntParameter with 1 and 99 as its last two arguments; their meaning is set
         // by IntParameter, and nothing in this class enforces them.
         timesignatureNumeratorDescriptor = new IntParameter("timesignature_numerator",
            17218,
            AudioloopMetadataSchema.INSTANCE, null, 394, 1, 99);
      }

      if( !assertionsDisabled && !Preconditions.check(timesignatureNumeratorDescriptor != null) )
         throw new AssertionError();

      return timesignatureNumeratorDescriptor;
   }

   public IntParameter getTimesignatureDenominatorDescriptor()
   {
      if( timesignatureDenominatorDescriptor == null )
      {
         // Same construction as the numerator, under id 17219.
         timesignatureDenominatorDescriptor = new IntParameter("timesignature_denominator",
            17219,
            AudioloopMetadataSchema.INSTANCE, null, 394, 1, 99);
      }

      if( !assertionsDisabled && !Preconditions.check(timesignatureDenominatorDescriptor != null) )
         throw new AssertionError();

      return timesignatureDenominatorDescriptor;
   }

   /**
    * Assigns int fields directly on the record and bypasses its setters, unlike setIntProperty and
    * setIntValue. Any id not listed falls through to the superclass.
    */
   protected void writeIntField(
      final AudioloopMetadata metadata,
      final int anId,
      final int aValue)
   {
      // With assertions off, a null record is not stopped here and goes on into the switch.
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      // Zero is rejected as an id by every dispatcher in this class when assertions are on.
      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1013:
         metadata.beatCount = aValue;
         break;
      case 1014:
         metadata.startOffset = aValue;
         break;
      case 1016:
         metadata.endOffset = aValue;
         break;
      case 1017:
         metadata.loopCount = aValue;
         break;
      case 17218:
         // The narrowing cast keeps only the low 8 bits: 4 stays 4, but 300 is stored as 44 and
         // 200 as -56. Values outside -128 to 127 therefore change silently.
         metadata.timesignatureNumerator = (byte) aValue;
         break;
      case 17219:
         // Same 8-bit narrowing as the numerator: 16 stays 16, while 256 becomes 0.
         metadata.timesignatureDenominator = (byte) aValue;
         break;
      default:
         super.writeIntField(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Reads through the record's getters. Id 14 returns getId(), but writeIntField and the int
    * setters have no case for 14, so a write to id 14 goes to the superclass instead.
    */
   public int readIntField(
      final AudioloopMetadata metadata,
      final int anId)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      // Only readable in this class; no int writer here lists 14.
      case 14:
         return metadata.getId();
      case 1013:
         return metadata.getBeatCount();
      case 1014:
         return metadata.getStartOffset();
      case 1016:
         return metadata.getEndOffset();
      case 1017:
         return metadata.getLoopCount();
      case 17218:
         return metadata.getTimesignatureNumerator();
      case 17219:
         return metadata.getTimesignatureDenominator();
      default:
         return super.readIntField(metadata, anId);
      }
   }

   /**
    * Same six ids as writeIntField, routed through the record's setters. The time-signature values
    * are passed as full ints, not cast here, unlike the direct field write.
    */
   public void setIntProperty(
      final AudioloopMetadata metadata,
      final int anId,
      final int aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1013:
         metadata.setBeatCount(aValue);
         break;
      case 1014:
         metadata.setStartOffset(aValue);
         break;
      case 1016:
         metadata.setEndOffset(aValue);
         break;
      case 1017:
         metadata.setLoopCount(aValue);
         break;
      case 17218:
         metadata.setTimesignatureNumerator(aValue);
         break;
      case 17219:
         metadata.setTimesignatureDenominator(aValue);
         break;
      default:
         super.setIntProperty(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Same id set again, mapped to the record's set…Value variants rather than its plain setters or
    * fields.
    */
   public void setIntValue(
      final AudioloopMetadata metadata,
      final int anId,
      final int aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1013:
         metadata.setBeatCountValue(aValue);
         break;
      case 1014:
         metadata.setStartOffsetValue(aValue);
         break;
      case 1016:
         metadata.setEndOffsetValue(aValue);
         break;
      case 1017:
         metadata.setLoopCountValue(aValue);
         break;
      case 17218:
         metadata.setTimesignatureNumeratorValue(aValue);
         break;
      case 17219:
         metadata.setTimesignatureDenominatorValue(aValue);
         break;
      default:
         super.setIntValue(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Attaches a ValueListener3 to one of the six int fields through the record's bind methods. The
    * listener is passed on exactly as given, null included, with no check here.
    */
   public void writeValueField(
      final AudioloopMetadata metadata,
      final int anId,
      final ValueListener3 aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1013:
         metadata.bindBeatCount(aValue);
         break;
      case 1014:
         metadata.bindStartOffset(aValue);
         break;
      case 1016:
         metadata.bindEndOffset(aValue);
         break;
      case 1017:
         metadata.bindLoopCount(aValue);
         break;
      case 17218:
         metadata.bindTimesignatureNumerator(aValue);
         break;
      case 17219:
         metadata.bindTimesignatureDenominator(aValue);
         break;
      default:
         super.writeValueField(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Same six int ids, routed to the record's link methods; together with writeValueField, these
    * are the two listener paths for int fields.
    */
   public void setValueProperty(
      final AudioloopMetadata metadata,
      final int anId,
      final ValueListener3 aProperty)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1013:
         metadata.linkBeatCount(aProperty);
         break;
      case 1014:
         metadata.linkStartOffset(aProperty);
         break;
      case 1016:
         metadata.linkEndOffset(aProperty);
         break;
      case 1017:
         metadata.linkLoopCount(aProperty);
         break;
      case 17218:
         metadata.linkTimesignatureNumerator(aProperty);
         break;
      case 17219:
         metadata.linkTimesignatureDenominator(aProperty);
         break;
      default:
         super.setValueProperty(metadata, anId, aProperty);
         break;
      }
   }

   /**
    * Eleven string ids assigned directly to fields. Only 17215, 17216, 17236 and 17237 have
    * descriptors built by this schema; this class creates no descriptor for the other seven.
    */
   protected void writeStringField(
      final AudioloopMetadata metadata,
      final int anId,
      final String aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1002:
         metadata.title = aValue;
         break;
      case 1003:
         metadata.artist = aValue;
         break;
      case 1004:
         metadata.album = aValue;
         break;
      case 1010:
         ((MetadataObject) metadata).warpSettings = aValue;
         break;
      case 1011:
         metadata.comment = aValue;
         break;
      case 1012:
         metadata.copyright = aValue;
         break;
      case 14264:
         metadata.label = aValue;
         break;
      case 17215:
         metadata.creator = aValue;
         break;
      case 17216:
         metadata.generator = aValue;
         break;
      case 17236:
         metadata.category = aValue;
         break;
      case 17237:
         metadata.description = aValue;
         break;
      default:
         super.writeStringField(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Eleven string ids, read through getters. Id 1010 reads getWarpSettingsText, while the writers
    * use the warpSettings field, setWarpSettings or setWarpSettingsValue.
    */
   public String readStringProperty(
      final AudioloopMetadata metadata,
      final int anId)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1002:
         return metadata.getTitle();
      case 1003:
         return metadata.getArtist();
      case 1004:
         return metadata.getAlbum();
      case 1010:
         // The only string read whose getter name differs from the field's name.
         return metadata.getWarpSettingsText();
      case 1011:
         return metadata.getComment();
      case 1012:
         return metadata.getCopyright();
      case 14264:
         return metadata.getLabel();
      case 17215:
         return metadata.getCreator();
      case 17216:
         return metadata.getGenerator();
      case 17236:
         return metadata.getCategory();
      case 17237:
         return metadata.getDescription();
      default:
         return super.readStringProperty(metadata, anId);
      }
   }

   /**
    * The same eleven ids as writeStringField, routed to the record's setters; null and empty
    * strings are passed through untouched.
    */
   public void setStringProperty(
      final AudioloopMetadata metadata,
      final int anId,
      final String aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1002:
         metadata.setTitle(aValue);
         break;
      case 1003:
         metadata.setArtist(aValue);
         break;
      case 1004:
         metadata.setAlbum(aValue);
         break;
      case 1010:
         metadata.setWarpSettings(aValue);
         break;
      case 1011:
         metadata.setComment(aValue);
         break;
      case 1012:
         metadata.setCopyright(aValue);
         break;
      case 14264:
         metadata.setLabel(aValue);
         break;
      case 17215:
         metadata.setCreator(aValue);
         break;
      case 17216:
         metadata.setGenerator(aValue);
         break;
      case 17236:
         metadata.setCategory(aValue);
         break;
      case 17237:
         metadata.setDescription(aValue);
         break;
      default:
         super.setStringProperty(metadata, anId, aValue);
         break;
      }
   }

   /**
    * The same eleven ids, mapped to the set…Value variants on the record.
    */
   public void setStringValue(
      final AudioloopMetadata metadata,
      final int anId,
      final String aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1002:
         metadata.setTitleValue(aValue);
         break;
      case 1003:
         metadata.setArtistValue(aValue);
         break;
      case 1004:
         metadata.setAlbumValue(aValue);
         break;
      case 1010:
         metadata.setWarpSettingsValue(aValue);
         break;
      case 1011:
         metadata.setCommentValue(aValue);
         break;
      case 1012:
         metadata.setCopyrightValue(aValue);
         break;
      case 14264:
         metadata.setLabelValue(aValue);
         break;
      case 17215:
         metadata.setCreatorValue(aValue);
         break;
      case 17216:
         metadata.setGeneratorValue(aValue);
         break;
      case 17236:
         metadata.setCategoryValue(aValue);
         break;
      case 17237:
         metadata.setDescriptionValue(aValue);
         break;
      default:
         super.setStringValue(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Attaches a ValueListener3 to a string field through the record's attach methods, for the same
    * eleven ids.
    */
   public void setValueReference(
      final AudioloopMetadata metadata,
      final int anId,
      final ValueListener3 aProperty)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1002:
         metadata.attachTitle(aProperty);
         break;
      case 1003:
         metadata.attachArtist(aProperty);
         break;
      case 1004:
         metadata.attachAlbum(aProperty);
         break;
      case 1010:
         metadata.attachWarpSettings(aProperty);
         break;
      case 1011:
         metadata.attachComment(aProperty);
         break;
      case 1012:
         metadata.attachCopyright(aProperty);
         break;
      case 14264:
         metadata.attachLabel(aProperty);
         break;
      case 17215:
         metadata.attachCreator(aProperty);
         break;
      case 17216:
         metadata.attachGenerator(aProperty);
         break;
      case 17236:
         metadata.attachCategory(aProperty);
         break;
      case 17237:
         metadata.attachDescription(aProperty);
         break;
      default:
         super.setValueReference(metadata, anId, aProperty);
         break;
      }
   }

   /**
    * Registers a ValueListener3 through the record's observe methods. Warp settings are the
    * exception and go to linkWarpSettings.
    */
   public void setValueObject(
      final AudioloopMetadata metadata,
      final int anId,
      final ValueListener3 aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1002:
         metadata.observeTitle(aValue);
         break;
      case 1003:
         metadata.observeArtist(aValue);
         break;
      case 1004:
         metadata.observeAlbum(aValue);
         break;
      case 1010:
         // The only string id in this switch that does not use an observe method.
         metadata.linkWarpSettings(aValue);
         break;
      case 1011:
         metadata.observeComment(aValue);
         break;
      case 1012:
         metadata.observeCopyright(aValue);
         break;
      case 14264:
         metadata.observeLabel(aValue);
         break;
      case 17215:
         metadata.observeCreator(aValue);
         break;
      case 17216:
         metadata.observeGenerator(aValue);
         break;
      case 17236:
         metadata.observeCategory(aValue);
         break;
      case 17237:
         metadata.observeDescription(aValue);
         break;
      default:
         super.setValueObject(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Direct field writes for the three double ids. Of these, only tempo, id 17217, has a
    * descriptor in this class. NaN and infinities are stored as given.
    */
   protected void writeDoubleField(
      final AudioloopMetadata metadata,
      final int anId,
      final double aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1015:
         metadata.gainDb = aValue;
         break;
      case 1018:
         metadata.pitchShift = aValue;
         break;
      case 17217:
         metadata.tempo = aValue;
         break;
      default:
         super.writeDoubleField(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Getter reads for the same three double ids; other ids fall back to the superclass.
    */
   public double readDoubleValue(
      final AudioloopMetadata metadata,
      final int anId)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1015:
         return metadata.getGainDb();
      case 1018:
         return metadata.getPitchShift();
      case 17217:
         return metadata.getTempo();
      default:
         return super.readDoubleValue(metadata, anId);
      }
   }

   /**
    * Setter path for the double ids. Any range check on tempo, gain or pitch would happen inside
    * the record's setters, not here.
    */
   public void setDoubleProperty(
      final AudioloopMetadata metadata,
      final int anId,
      final double aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1015:
         metadata.setGainDb(aValue);
         break;
      case 1018:
         metadata.setPitchShift(aValue);
         break;
      case 17217:
         metadata.setTempo(aValue);
         break;
      default:
         super.setDoubleProperty(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Routes the double ids to the record's set…Value variants.
    */
   public void setDoubleValue(
      final AudioloopMetadata metadata,
      final int anId,
      final double aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1015:
         metadata.setGainDbValue(aValue);
         break;
      case 1018:
         metadata.setPitchShiftValue(aValue);
         break;
      case 17217:
         metadata.setTempoValue(aValue);
         break;
      default:
         super.setDoubleValue(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Binds a listener through the record's bindUnit methods, for the three double ids only.
    */
   public void setUnitValue(
      final AudioloopMetadata metadata,
      final int anId,
      final ValueListener3 aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1015:
         metadata.bindUnitGainDb(aValue);
         break;
      case 1018:
         metadata.bindUnitPitchShift(aValue);
         break;
      case 17217:
         metadata.bindUnitTempo(aValue);
         break;
      default:
         super.setUnitValue(metadata, anId, aValue);
         break;
      }
   }

   /**
    * Binds a listener through the record's bindSecondary methods, for the same three double ids.
    */
   public void setSecondaryValue(
      final AudioloopMetadata metadata,
      final int anId,
      final ValueListener3 aValue)
   {
      if( !assertionsDisabled && !Preconditions.check(metadata != null) )
         throw new AssertionError();

      if( !assertionsDisabled && !Preconditions.check(anId != 0) )
         throw new AssertionError();

      switch( anId )
      {
      case 1015:
         metadata.bindSecondaryGainDb(aValue);
         break;
      case 1018:
         metadata.bindSecondaryPitchShift(aValue);
         break;
      case 17217:
         metadata.bindSecondaryTempo(aValue);
         break;
      default:
         super.setSecondaryValue(metadata, anId, aValue);
         break;
      }
   }

   //-------------------- Polymorphic Stubbs --------------------

   @Override
   public void setSecondaryValue(
      MetadataObject object,
      int i,
      ValueListener3 valueListener3)
   {
      // The cast makes Java pick the AudioloopMetadata overload, the more specific match, rather
      // than calling this stub again. An object of any other type fails with ClassCastException
      // before any switch runs. Every stub below follows the same pattern.
      this.setSecondaryValue((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setUnitValue(
      MetadataObject object,
      int i,
      ValueListener3 valueListener3)
   {
      this.setUnitValue((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setDoubleValue(
      MetadataObject object,
      int i,
      double v)
   {
      this.setDoubleValue((AudioloopMetadata) object,
         i,
         v);
   }

   @Override
   public void setDoubleProperty(
      MetadataObject object,
      int i,
      double v)
   {
      this.setDoubleProperty((AudioloopMetadata) object,
         i,
         v);
   }

   @Override
   public double readDoubleValue(
      MetadataObject object,
      int i)
   {
      // Returns whatever the typed read returns, including the superclass's answer for ids this
      // schema does not list.
      return this.readDoubleValue((AudioloopMetadata) object,
         i);
   }

   @Override
   protected void writeDoubleField(
      MetadataObject object,
      int i,
      double v)
   {
      // The protected write paths are forwarded too, so subclass-level callers of the generic
      // signature also reach this class's switches.
      this.writeDoubleField((AudioloopMetadata) object,
         i,
         v);
   }

   @Override
   public void setValueObject(
      MetadataObject object,
      int i,
      ValueListener3 valueListener3)
   {
      this.setValueObject((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setValueReference(
      MetadataObject object,
      int i,
      ValueListener3 valueListener3)
   {
      this.setValueReference((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setStringValue(
      MetadataObject object,
      int i,
      String s)
   {
      this.setStringValue((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   public void setStringProperty(
      MetadataObject object,
      int i,
      String s)
   {
      this.setStringProperty((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   public String readStringProperty(
      MetadataObject object,
      int i)
   {
      return this.readStringProperty((AudioloopMetadata) object,
         i);
   }

   @Override
   protected void writeStringField(
      MetadataObject object,
      int i,
      String s)
   {
      this.writeStringField((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   public void setValueProperty(
      MetadataObject object,
      int i,
      ValueListener3 valueListener3)
   {
      this.setValueProperty((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void writeValueField(
      MetadataObject object,
      int i,
      ValueListener3 valueListener3)
   {
      this.writeValueField((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setIntValue(
      MetadataObject object,
      int i,
      int i1)
   {
      this.setIntValue((AudioloopMetadata) object,
         i,
         i1);
   }

   @Override
   public void setIntProperty(
      MetadataObject object,
      int i,
      int i1)
   {
      this.setIntProperty((AudioloopMetadata) object,
         i,
         i1);
   }

   @Override
   public int readIntField(
      MetadataObject object,
      int i)
   {
      // A generic int read ends in the same switch as a typed one, so id 14 still returns getId().
      return this.readIntField((AudioloopMetadata) object,
         i);
   }

   @Override
   protected void writeIntField(
      MetadataObject object,
      int i,
      int i1)
   {
      this.writeIntField((AudioloopMetadata) object,
         i,
         i1);
   }

   @Override
   public void setValueObject(
      MetadataAccessor object,
      int i,
      ValueListener3 valueListener3)
   {
      // The MetadataAccessor overloads cover only the string calls and the two string-listener
      // calls; int and double access is not offered for this type.
      this.setValueObject((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setValueReference(
      MetadataAccessor object,
      int i,
      ValueListener3 valueListener3)
   {
      this.setValueReference((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setStringValue(
      MetadataAccessor object,
      int i,
      String s)
   {
      // A string written through a MetadataAccessor ends in the same eleven-id switch as the typed
      // call.
      this.setStringValue((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   public void setStringProperty(
      MetadataAccessor object,
      int i,
      String s)
   {
      this.setStringProperty((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   public String readStringProperty(
      MetadataAccessor object,
      int i)
   {
      return this.readStringProperty((AudioloopMetadata) object,
         i);
   }

   @Override
   protected void writeStringField(
      MetadataAccessor object,
      int i,
      String s)
   {
      this.writeStringField((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   protected void writeIntField(
      MetadataHolder object,
      int i,
      int i1)
   {
      // The MetadataHolder overloads cover only the raw int write and the int read.
      this.writeIntField((AudioloopMetadata) object,
         i,
         i1);
   }

   @Override
   public int readIntField(
      MetadataHolder object,
      int i)
   {
      return this.readIntField((AudioloopMetadata) object,
         i);
   }

   @Override
   public void setValueObject(
      MetadataTarget object,
      int i,
      ValueListener3 valueListener3)
   {
      // The MetadataTarget overloads forward the full set of dispatchers, so a caller holding only
      // that type can reach every accessor family.
      this.setValueObject((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setValueReference(
      MetadataTarget object,
      int i,
      ValueListener3 valueListener3)
   {
      this.setValueReference((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setStringProperty(
      MetadataTarget object,
      int i,
      String s)
   {
      this.setStringProperty((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   public void setStringValue(
      MetadataTarget object,
      int i,
      String s)
   {
      this.setStringValue((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   protected void writeStringField(
      MetadataTarget object,
      int i,
      String s)
   {
      this.writeStringField((AudioloopMetadata) object,
         i,
         s);
   }

   @Override
   public String readStringProperty(
      MetadataTarget object,
      int i)
   {
      return this.readStringProperty((AudioloopMetadata) object,
         i);
   }

   @Override
   public void setSecondaryValue(
      MetadataTarget object,
      int i,
      ValueListener3 valueListener3)
   {
      // The cast happens before any assertion, so a wrongly typed target fails with
      // ClassCastException even when assertions are off.
      this.setSecondaryValue((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setUnitValue(
      MetadataTarget object,
      int i,
      ValueListener3 valueListener3)
   {
      this.setUnitValue((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setDoubleValue(
      MetadataTarget object,
      int i,
      double v)
   {
      this.setDoubleValue((AudioloopMetadata) object,
         i,
         v);
   }

   @Override
   public void setDoubleProperty(
      MetadataTarget object,
      int i,
      double v)
   {
      this.setDoubleProperty((AudioloopMetadata) object,
         i,
         v);
   }

   @Override
   protected void writeDoubleField(
      MetadataTarget object,
      int i,
      double v)
   {
      // Forwards the raw double write, which bypasses the record's setters just like the typed
      // version.
      this.writeDoubleField((AudioloopMetadata) object,
         i,
         v);
   }

   @Override
   public double readDoubleValue(
      MetadataTarget object,
      int i)
   {
      return this.readDoubleValue((AudioloopMetadata) object,
         i);
   }

   @Override
   public void setValueProperty(
      MetadataTarget object,
      int i,
      ValueListener3 valueListener3)
   {
      this.setValueProperty((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void writeValueField(
      MetadataTarget object,
      int i,
      ValueListener3 valueListener3)
   {
      this.writeValueField((AudioloopMetadata) object,
         i,
         valueListener3);
   }

   @Override
   public void setIntProperty(
      MetadataTarget object,
      int i,
      int i1)
   {
      this.setIntProperty((AudioloopMetadata) object,
         i,
         i1);
   }

   @Override
   public void setIntValue(
      MetadataTarget object,
      int i,
      int i1)
   {
      this.setIntValue((AudioloopMetadata) object,
         i,
         i1);
   }

   @Override
   protected void writeIntField(
      MetadataTarget object,
      int i,
      int i1)
   {
      // The byte narrowing of the time-signature fields applies on this path too, since it ends in
      // the same writeIntField.
      this.writeIntField((AudioloopMetadata) object,
         i,
         i1);
   }

   @Override
   public int readIntField(
      MetadataTarget object,
      int i)
   {
      return this.readIntField((AudioloopMetadata) object,
         i);
   }

   @Override
   protected MetadataHolder createMetadata2()
   {
      // Returns the record as a MetadataHolder. Each call builds a new AudioloopMetadata, the type
      // every forwarding overload casts to.
      return createMetadata();
   }
}
