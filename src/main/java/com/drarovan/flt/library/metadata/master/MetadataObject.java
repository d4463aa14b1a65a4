/*
 * Holds one audio file's metadata as plain fields that the descriptor returned by
 * getMetadataSchema reads and writes by member id. A subclass first calls initMetadata with the
 * values read from the file, then finishConstruction, and isValid stays false until the second
 * call. After that, each setter compares the old and new value, reports the change through
 * changeMember, stores it and fires a member-changed event with a ValueContext. The bind, attach,
 * link and observe methods register listeners on the same ids. MetadataSchema in this package also
 * writes the protected fields directly, which skips both the change report and the event.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

import com.drarovan.base.io.DataStream;

import unnamed.Checks;
import unnamed.FileMetadata;
import unnamed.ValueContext;
import unnamed.ValueListener3;

/**
 * The metadata of an audio file, as the library's metadata readers find it: where it was read from, its format and
 * codec, the text tags (title, artist, album, comment, copyright, label), the audio properties (channels, bits per
 * sample, sample rate, bit rate, block size, duration in seconds) and the loop properties (beats, start and end
 * offset in frames, loop count, gain in dB, pitch shift in semitones). The members are registered with the class
 * descriptor ({@link MetadataSchema}) by id, so they can be read, copied and observed like those of any model object.
 */
public abstract class MetadataObject extends MediaMetadata
{
   /**
    * Assigned only by initMetadata in this class, so it is null until that call succeeds.
    */
   protected DataStream stream;
   /**
    * Set by finishConstruction; it is the flag that initMetadata asserts on and that isValid
    * requires.
    */
   private boolean constructed;
   /**
    * The text members start empty and the numbers at zero, matching the defaults MetadataSchema
    * gives their descriptors. initMetadata maps null to an empty string for format, codec, title
    * and comment, but the setters store null as given.
    */
   protected String formatName = "";
   protected String title = "";
   protected String artist = "";
   protected String album = "";
   protected String codecName = "";
   protected String comment = "";
   protected String copyright = "";
   protected String label = "";
   protected int channelCount = 0;
   protected int bitsPerSample = 0;
   protected int beatCount = 0;
   protected int startOffset = 0;
   protected int endOffset = 0;
   protected int loopCount = 0;
   protected int bitRate = 0;
   protected int blockSize = 0;
   protected double sampleRate = 0.0;
   protected double duration = 0.0;
   protected double gainDb = 0.0;
   protected double pitchShift = 0.0;
   /**
    * Member 1010. It has no plain getter, only getWarpSettingsText, so MetadataSchema reads this
    * field itself.
    */
   protected String warpSettings = "";

   /**
    * Leaves every member at its default. A subclass must call initMetadata and then
    * finishConstruction before the object counts as valid.
    */
   protected MetadataObject()
   {
   }

   /** Sets the values read from the file (the stream it was read from must exist). */
   protected final void initMetadata(final DataStream source, final String newFormatName, final String newCodecName,
                                     final String newTitle, final String newComment, final int newChannelCount,
                                     final int newBitsPerSample, final double newSampleRate, final int newBitRate,
                                     final int newBlockSize, final double newDuration) throws IOException
   {
      // Checked only when assertions are enabled.
      assert Checks.check(!constructed);
      // Every check runs before any field is assigned, so a failed call leaves the object at its
      // defaults. FileNotFoundException extends IOException, so catching IOException covers all
      // three failures.
      if (source == null)
         throw new IOException("no data to read the metadata from");
      if (!source.exists())
         throw new FileNotFoundException(source.toString());
      // Zero passes and only negatives fail. For example, newSampleRate -44100.0 throws while 0.0
      // is kept. A NaN sample rate or duration passes, because any comparison with NaN is false.
      if (newChannelCount < 0 || newBitsPerSample < 0 || newSampleRate < 0 || newBitRate < 0 || newBlockSize < 0
         || newDuration < 0)
         throw new IOException("invalid audio properties in " + source);
      stream = source;
      formatName = nullToEmpty(newFormatName);
      codecName = nullToEmpty(newCodecName);
      title = nullToEmpty(newTitle);
      comment = nullToEmpty(newComment);
      channelCount = newChannelCount;
      bitsPerSample = newBitsPerSample;
      sampleRate = newSampleRate;
      bitRate = newBitRate;
      blockSize = newBlockSize;
      duration = newDuration;
   }

   /** Ends the construction: the descriptor is set up and the object may be used. */
   protected final void finishConstruction()
   {
      // finishSetup runs before the flag is set, so if it throws the object stays invalid.
      getMetadataSchema().finishSetup();
      constructed = true;
   }

   @Override
   public boolean isValid()
   {
      // Short-circuits: before finishConstruction the result is false and the superclass check is
      // never consulted.
      return constructed && super.isValid();
   }

   /** Where the metadata was read from. */
   public DataStream getStream()
   {
      // Null until initMetadata succeeds.
      return stream;
   }

   /**
    * The descriptor whose typed accessors read and write this object's fields by member id;
    * finishConstruction calls its finishSetup.
    */
   public abstract MetadataSchema getMetadataSchema();

   public abstract MetadataObject getMetadataObject();

   /** The kind of file that the metadata was read from. */
   public abstract FileMetadata createBaseEntity();

   /**
    * Calls createBaseEntity on every call; nothing is cached here.
    */
   public FileMetadata getFileType()
   {
      return createBaseEntity();
   }

   /** The text of member 1010 (the warp settings that the product writes into the file's tags). */
   public String getWarpSettingsText()
   {
      return warpSettings;
   }

   public void setWarpSettings(final String value)
   {
      // Objects.equals treats two nulls as equal, so repeating a value (null to null included)
      // records nothing and fires nothing. changeMember gets the old and new text while the field
      // still holds the old one. The event fires after the assignment, so a listener that calls
      // getWarpSettingsText sees the new text.
      final String old = warpSettings;
      if (Objects.equals(old, value))
         return;
      changeMember(1010, old, value);
      warpSettings = value;
      fireMemberChanged(1010, new ValueContext(this, findMember(1010), old, value));
   }

   public void setWarpSettingsValue(final String value)
   {
      // Only forwards, so the same equality check and events apply.
      setWarpSettings(value);
   }

   public void attachWarpSettings(final ValueListener3 listener)
   {
      // attachWarpSettings and linkWarpSettings both pass the listener to listen with member 1010,
      // so either one works.
      listen(1010, listener);
   }

   public void linkWarpSettings(final ValueListener3 listener)
   {
      listen(1010, listener);
   }

   protected static String nullToEmpty(final String s)
   {
      // Used by initMetadata; no setter here passes through it.
      return s == null ? "" : s;
   }

   public String getFormatName()
   {
      return formatName;
   }

   public void setFormatName(final String value)
   {
      final String old = formatName;
      if (Objects.equals(old, value))
         return;
      // Member 1001. It has no Value alias or listener method of its own; listeners reach it
      // through listen or MetadataSchema's registration methods.
      changeMember(1001, old, value);
      formatName = value;
      fireMemberChanged(1001, new ValueContext(this, findMember(1001), old, value));
   }

   public String getTitle()
   {
      return title;
   }

   public void setTitle(final String value)
   {
      final String old = title;
      if (Objects.equals(old, value))
         return;
      // initMetadata also writes this field, but without changeMember or an event. Only a change
      // made through this setter notifies listeners of 1002.
      changeMember(1002, old, value);
      title = value;
      fireMemberChanged(1002, new ValueContext(this, findMember(1002), old, value));
   }

   public void setTitleValue(final String value)
   {
      setTitle(value);
   }

   public void attachTitle(final ValueListener3 listener)
   {
      listen(1002, listener);
   }

   public void observeTitle(final ValueListener3 listener)
   {
      listen(1002, listener);
   }

   public String getArtist()
   {
      return artist;
   }

   public void setArtist(final String value)
   {
      final String old = artist;
      if (Objects.equals(old, value))
         return;
      // initMetadata never sets the artist. It stays empty until this setter, or MetadataSchema's
      // writeStringField, assigns it.
      changeMember(1003, old, value);
      artist = value;
      fireMemberChanged(1003, new ValueContext(this, findMember(1003), old, value));
   }

   public void setArtistValue(final String value)
   {
      setArtist(value);
   }

   public void attachArtist(final ValueListener3 listener)
   {
      listen(1003, listener);
   }

   public void observeArtist(final ValueListener3 listener)
   {
      listen(1003, listener);
   }

   public String getAlbum()
   {
      return album;
   }

   public void setAlbum(final String value)
   {
      final String old = album;
      if (Objects.equals(old, value))
         return;
      changeMember(1004, old, value);
      album = value;
      fireMemberChanged(1004, new ValueContext(this, findMember(1004), old, value));
   }

   public void setAlbumValue(final String value)
   {
      setAlbum(value);
   }

   public void attachAlbum(final ValueListener3 listener)
   {
      listen(1004, listener);
   }

   public void observeAlbum(final ValueListener3 listener)
   {
      listen(1004, listener);
   }

   public String getCodecName()
   {
      return codecName;
   }

   public void setCodecName(final String value)
   {
      final String old = codecName;
      if (Objects.equals(old, value))
         return;
      // Member 1005. The codec is one of the four text fields that initMetadata fills.
      changeMember(1005, old, value);
      codecName = value;
      fireMemberChanged(1005, new ValueContext(this, findMember(1005), old, value));
   }

   public String getComment()
   {
      return comment;
   }

   public void setComment(final String value)
   {
      final String old = comment;
      if (Objects.equals(old, value))
         return;
      // Member 1011 is both filled by initMetadata and editable here; the same old-value check
      // guards the event.
      changeMember(1011, old, value);
      comment = value;
      fireMemberChanged(1011, new ValueContext(this, findMember(1011), old, value));
   }

   public void setCommentValue(final String value)
   {
      setComment(value);
   }

   public void attachComment(final ValueListener3 listener)
   {
      listen(1011, listener);
   }

   public void observeComment(final ValueListener3 listener)
   {
      listen(1011, listener);
   }

   public String getCopyright()
   {
      return copyright;
   }

   public void setCopyright(final String value)
   {
      final String old = copyright;
      if (Objects.equals(old, value))
         return;
      changeMember(1012, old, value);
      copyright = value;
      fireMemberChanged(1012, new ValueContext(this, findMember(1012), old, value));
   }

   public void setCopyrightValue(final String value)
   {
      setCopyright(value);
   }

   public void attachCopyright(final ValueListener3 listener)
   {
      listen(1012, listener);
   }

   public void observeCopyright(final ValueListener3 listener)
   {
      listen(1012, listener);
   }

   public String getLabel()
   {
      return label;
   }

   public void setLabel(final String value)
   {
      final String old = label;
      if (Objects.equals(old, value))
         return;
      // Uses member id 14264, outside the 1001 to 1020 block of the other members. The switches
      // and addDescriptors in MetadataSchema use the same id.
      changeMember(14264, old, value);
      label = value;
      fireMemberChanged(14264, new ValueContext(this, findMember(14264), old, value));
   }

   public void setLabelValue(final String value)
   {
      setLabel(value);
   }

   public void attachLabel(final ValueListener3 listener)
   {
      listen(14264, listener);
   }

   public void observeLabel(final ValueListener3 listener)
   {
      listen(14264, listener);
   }

   public int getChannelCount()
   {
      return channelCount;
   }

   public void setChannelCount(final int value)
   {
      final int old = channelCount;
      // The setters do not repeat initMetadata's range check, so setChannelCount(-2) on a stereo
      // object stores -2 and fires.
      if (old == value)
         return;
      changeMember(1006, old, value);
      channelCount = value;
      fireMemberChanged(1006, new ValueContext(this, findMember(1006), old, value));
   }

   public int getBitsPerSample()
   {
      return bitsPerSample;
   }

   public void setBitsPerSample(final int value)
   {
      final int old = bitsPerSample;
      if (old == value)
         return;
      changeMember(1007, old, value);
      bitsPerSample = value;
      fireMemberChanged(1007, new ValueContext(this, findMember(1007), old, value));
   }

   public int getBeatCount()
   {
      return beatCount;
   }

   public void setBeatCount(final int value)
   {
      final int old = beatCount;
      if (old == value)
         return;
      // Member 1013. It is not read from the file by initMetadata, so only setters or direct
      // schema writes change it.
      changeMember(1013, old, value);
      beatCount = value;
      fireMemberChanged(1013, new ValueContext(this, findMember(1013), old, value));
   }

   public void setBeatCountValue(final int value)
   {
      setBeatCount(value);
   }

   public void bindBeatCount(final ValueListener3 listener)
   {
      // bindBeatCount and linkBeatCount both register on member 1013.
      listen(1013, listener);
   }

   public void linkBeatCount(final ValueListener3 listener)
   {
      listen(1013, listener);
   }

   public int getStartOffset()
   {
      return startOffset;
   }

   public void setStartOffset(final int value)
   {
      final int old = startOffset;
      if (old == value)
         return;
      // Stored without any check against endOffset or the file length.
      changeMember(1014, old, value);
      startOffset = value;
      fireMemberChanged(1014, new ValueContext(this, findMember(1014), old, value));
   }

   public void setStartOffsetValue(final int value)
   {
      setStartOffset(value);
   }

   public void bindStartOffset(final ValueListener3 listener)
   {
      listen(1014, listener);
   }

   public void linkStartOffset(final ValueListener3 listener)
   {
      listen(1014, listener);
   }

   public int getEndOffset()
   {
      return endOffset;
   }

   public void setEndOffset(final int value)
   {
      final int old = endOffset;
      if (old == value)
         return;
      // The offsets are set independently, so a caller may briefly hold an end offset below the
      // start offset between two setter calls.
      changeMember(1016, old, value);
      endOffset = value;
      fireMemberChanged(1016, new ValueContext(this, findMember(1016), old, value));
   }

   public void setEndOffsetValue(final int value)
   {
      setEndOffset(value);
   }

   public void bindEndOffset(final ValueListener3 listener)
   {
      listen(1016, listener);
   }

   public void linkEndOffset(final ValueListener3 listener)
   {
      listen(1016, listener);
   }

   public int getLoopCount()
   {
      return loopCount;
   }

   public void setLoopCount(final int value)
   {
      final int old = loopCount;
      if (old == value)
         return;
      // Member 1017, changed only through here or MetadataSchema.
      changeMember(1017, old, value);
      loopCount = value;
      fireMemberChanged(1017, new ValueContext(this, findMember(1017), old, value));
   }

   public void setLoopCountValue(final int value)
   {
      setLoopCount(value);
   }

   public void bindLoopCount(final ValueListener3 listener)
   {
      listen(1017, listener);
   }

   public void linkLoopCount(final ValueListener3 listener)
   {
      listen(1017, listener);
   }

   public int getBitRate()
   {
      return bitRate;
   }

   public void setBitRate(final int value)
   {
      final int old = bitRate;
      if (old == value)
         return;
      // Member 1019. initMetadata rejects a negative bit rate, but this setter does not.
      changeMember(1019, old, value);
      bitRate = value;
      fireMemberChanged(1019, new ValueContext(this, findMember(1019), old, value));
   }

   public int getBlockSize()
   {
      return blockSize;
   }

   public void setBlockSize(final int value)
   {
      final int old = blockSize;
      if (old == value)
         return;
      // Member 1020, with the same lack of a range check as the other setters.
      changeMember(1020, old, value);
      blockSize = value;
      fireMemberChanged(1020, new ValueContext(this, findMember(1020), old, value));
   }

   public double getSampleRate()
   {
      return sampleRate;
   }

   public void setSampleRate(final double value)
   {
      final double old = sampleRate;
      // Doubles compare with ==. NaN never equals itself, so setting NaN twice fires twice, while
      // 0.0 and -0.0 compare equal, so switching between them records nothing.
      if (old == value)
         return;
      changeMember(1008, old, value);
      sampleRate = value;
      fireMemberChanged(1008, new ValueContext(this, findMember(1008), old, value));
   }

   public double getDuration()
   {
      return duration;
   }

   public void setDuration(final double value)
   {
      final double old = duration;
      if (old == value)
         return;
      // A duration in seconds; a negative value is accepted here although initMetadata rejects it.
      changeMember(1009, old, value);
      duration = value;
      fireMemberChanged(1009, new ValueContext(this, findMember(1009), old, value));
   }

   public double getGainDb()
   {
      return gainDb;
   }

   public void setGainDb(final double value)
   {
      final double old = gainDb;
      if (old == value)
         return;
      // Member 1015, with no range check.
      changeMember(1015, old, value);
      gainDb = value;
      fireMemberChanged(1015, new ValueContext(this, findMember(1015), old, value));
   }

   public void setGainDbValue(final double value)
   {
      setGainDb(value);
   }

   public void bindUnitGainDb(final ValueListener3 listener)
   {
      // bindUnitGainDb and bindSecondaryGainDb both register on member 1015.
      listen(1015, listener);
   }

   public void bindSecondaryGainDb(final ValueListener3 listener)
   {
      listen(1015, listener);
   }

   public double getPitchShift()
   {
      return pitchShift;
   }

   public void setPitchShift(final double value)
   {
      final double old = pitchShift;
      if (old == value)
         return;
      // Member 1018, with no range check.
      changeMember(1018, old, value);
      pitchShift = value;
      fireMemberChanged(1018, new ValueContext(this, findMember(1018), old, value));
   }

   public void setPitchShiftValue(final double value)
   {
      setPitchShift(value);
   }

   public void bindUnitPitchShift(final ValueListener3 listener)
   {
      // bindUnitPitchShift and bindSecondaryPitchShift both register on member 1018.
      listen(1018, listener);
   }

   public void bindSecondaryPitchShift(final ValueListener3 listener)
   {
      listen(1018, listener);
   }

   @Override
   public String toString()
   {
      // Omits the text tags and loop members, and prints the stream as null before initMetadata
      // has run.
      return getClass().getSimpleName() + "[" + stream + ", " + formatName + ", " + channelCount + " ch, "
         + bitsPerSample + " bit, " + sampleRate + " Hz, " + duration + " s]";
   }
}
