package com.drarovan.flt.library.metadata.master;

import java.util.Objects;

import com.drarovan.ramona.core.EntityCloner;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.MappingContext;
import unnamed.ValueContext;
import unnamed.ValueListener3;

/**
 * The generated base of {@link AudioloopMetadata}: the members that an audio loop adds to the metadata of its audio
 * (creator, generator, category, description, tempo in BPM, time signature) and its tags (genre, instrument,
 * keywords).
 */
public abstract class AudioloopMetadataBase extends MetadataObject
{
   protected String creator = "";
   protected String generator = "";
   protected String category = "";
   protected String description = "";
   protected double tempo = 0.0;
   protected byte timesignatureNumerator = 4;
   protected byte timesignatureDenominator = 4;
   protected String genre = "";
   protected String instrument = "";
   protected String keywords = "";

   protected AudioloopMetadataBase()
   {
   }

   /**
    * Sets the loop values read from the file. The signature is the numerator in its high byte and the denominator in
    * its low byte ({@link #packSignature}).
    */
   protected final void initLoop(final String newCategory, final String newCreator, final String newGenre,
                                 final String newInstrument, final double newTempo, final int beats,
                                 final int signature)
   {
      assert Preconditions.check(newTempo >= 0);
      assert Preconditions.check(beats >= 0);
      category = nullToEmpty(newCategory);
      creator = nullToEmpty(newCreator);
      genre = nullToEmpty(newGenre);
      instrument = nullToEmpty(newInstrument);
      tempo = newTempo;
      beatCount = beats;
      final int numerator = signature >> 8 & 0xFF;
      final int denominator = signature & 0xFF;
      timesignatureNumerator = (byte) (numerator >= 1 && numerator <= 99 ? numerator : 4);
      timesignatureDenominator = (byte) (denominator >= 1 && denominator <= 99 ? denominator : 4);
   }

   /** The signature argument of {@link #initLoop}: numerator in the high byte, denominator in the low byte. */
   public static int packSignature(final int numerator, final int denominator)
   {
      return (numerator & 0xFF) << 8 | denominator & 0xFF;
   }

   public String getGenre()
   {
      return genre;
   }

   public String getInstrument()
   {
      return instrument;
   }

   /** The keywords (tags) of the loop, separated by spaces. */
   public String getKeywords()
   {
      return keywords;
   }

   public void setKeywords(final String newKeywords)
   {
      keywords = nullToEmpty(newKeywords).trim();
   }

   /** The length of the loop in seconds at its tempo ({@code beats * 60 / tempo}), or 0 without a tempo. */
   public double getLoopDuration()
   {
      return tempo > 0 ? beatCount * 60.0 / tempo : 0.0;
   }

   /** The slicing and playback settings of the loop (its "bitwigslices.xml"), or null when it has none. */
   public abstract MappingContext getWarpSettings();

   /** The name of the loop's audio file inside the loop. */
   public abstract String getFileName();

   /** The slicing and playback settings of the loop ({@link #getWarpSettings()}), or null. */
   public MappingContext getMultisampleInfo()
   {
      return getWarpSettings();
   }

   /** The name of the loop's audio file ({@link #getFileName()}). */
   /** The pitch settings of the sliced sample the loop was saved as (root key, tuning, key tracking), or {@code null}. */
   public unnamed.PitchSettings2 getPitchInfo()
   {
      final MappingContext info = getMultisampleInfo();
      return info != null && info.getKind() != null ? info.getKind().getPitchSettings() : null;
   }

   /** The slicing settings of the sliced sample the loop was saved as, or {@code null}. */
   public unnamed.SlicingSettings getSliceInfo()
   {
      final MappingContext info = getMultisampleInfo();
      return info != null ? info.getType() : null;
   }

   /** Whether the sliced sample the loop was saved as tracks the pitch of its sample. */
   public boolean getPitchTracking()
   {
      final unnamed.PitchSettings2 pitch = getPitchInfo();
      return pitch != null && pitch.isEnabled();
   }

   public String getSourceFileName()
   {
      return getFileName();
   }

   /** The gain of the loop in decibels. */
   public double getGain()
   {
      return gainDb;
   }

   public String getCreator()
   {
      return creator;
   }

   public void setCreator(final String value)
   {
      final String old = creator;
      if (Objects.equals(old, value))
         return;
      changeMember(17215, old, value);
      creator = value;
      fireMemberChanged(17215, new ValueContext(this, findMember(17215), old, value));
   }

   public void setCreatorValue(final String value)
   {
      setCreator(value);
   }

   public void attachCreator(final ValueListener3 listener)
   {
      listen(17215, listener);
   }

   public void observeCreator(final ValueListener3 listener)
   {
      listen(17215, listener);
   }

   public String getGenerator()
   {
      return generator;
   }

   public void setGenerator(final String value)
   {
      final String old = generator;
      if (Objects.equals(old, value))
         return;
      changeMember(17216, old, value);
      generator = value;
      fireMemberChanged(17216, new ValueContext(this, findMember(17216), old, value));
   }

   public void setGeneratorValue(final String value)
   {
      setGenerator(value);
   }

   public void attachGenerator(final ValueListener3 listener)
   {
      listen(17216, listener);
   }

   public void observeGenerator(final ValueListener3 listener)
   {
      listen(17216, listener);
   }

   public String getCategory()
   {
      return category;
   }

   public void setCategory(final String value)
   {
      final String old = category;
      if (Objects.equals(old, value))
         return;
      changeMember(17236, old, value);
      category = value;
      fireMemberChanged(17236, new ValueContext(this, findMember(17236), old, value));
   }

   public void setCategoryValue(final String value)
   {
      setCategory(value);
   }

   public void attachCategory(final ValueListener3 listener)
   {
      listen(17236, listener);
   }

   public void observeCategory(final ValueListener3 listener)
   {
      listen(17236, listener);
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription(final String value)
   {
      final String old = description;
      if (Objects.equals(old, value))
         return;
      changeMember(17237, old, value);
      description = value;
      fireMemberChanged(17237, new ValueContext(this, findMember(17237), old, value));
   }

   public void setDescriptionValue(final String value)
   {
      setDescription(value);
   }

   public void attachDescription(final ValueListener3 listener)
   {
      listen(17237, listener);
   }

   public void observeDescription(final ValueListener3 listener)
   {
      listen(17237, listener);
   }

   public double getTempo()
   {
      return tempo;
   }

   public void setTempo(final double value)
   {
      final double old = tempo;
      if (old == value)
         return;
      changeMember(17217, old, value);
      tempo = value;
      fireMemberChanged(17217, new ValueContext(this, findMember(17217), old, value));
   }

   public void setTempoValue(final double value)
   {
      setTempo(value);
   }

   public void bindUnitTempo(final ValueListener3 listener)
   {
      listen(17217, listener);
   }

   public void bindSecondaryTempo(final ValueListener3 listener)
   {
      listen(17217, listener);
   }

   public int getTimesignatureNumerator()
   {
      return timesignatureNumerator;
   }

   public void setTimesignatureNumerator(final int value)
   {
      assert Preconditions.check(value >= 1 && value <= 99);
      final int old = timesignatureNumerator;
      if (old == value)
         return;
      changeMember(17218, old, value);
      timesignatureNumerator = (byte) value;
      fireMemberChanged(17218, new ValueContext(this, findMember(17218), old, value));
   }

   public void setTimesignatureNumeratorValue(final int value)
   {
      setTimesignatureNumerator(value);
   }

   public void bindTimesignatureNumerator(final ValueListener3 listener)
   {
      listen(17218, listener);
   }

   public void linkTimesignatureNumerator(final ValueListener3 listener)
   {
      listen(17218, listener);
   }

   public int getTimesignatureDenominator()
   {
      return timesignatureDenominator;
   }

   public void setTimesignatureDenominator(final int value)
   {
      assert Preconditions.check(value >= 1 && value <= 99);
      final int old = timesignatureDenominator;
      if (old == value)
         return;
      changeMember(17219, old, value);
      timesignatureDenominator = (byte) value;
      fireMemberChanged(17219, new ValueContext(this, findMember(17219), old, value));
   }

   public void setTimesignatureDenominatorValue(final int value)
   {
      setTimesignatureDenominator(value);
   }

   public void bindTimesignatureDenominator(final ValueListener3 listener)
   {
      listen(17219, listener);
   }

   public void linkTimesignatureDenominator(final ValueListener3 listener)
   {
      listen(17219, listener);
   }

   public AudioloopMetadata getSelf()
   {
      return (AudioloopMetadata)EntityCloner.getInstance().copy((AudioloopMetadata)this);
   }

   public AudioloopMetadataSchema getSettings()
   {
      return AudioloopMetadataSchema.INSTANCE;
   }

   @Override
   public ContextAccess asSchema()
   {
      return getSettings();
   }

   @Override
   public MetadataTarget asRecord()
   {
      return getSelf();
   }

   @Override
   public MetadataSchema getMetadataSchema()
   {
      return getSettings();
   }

   @Override
   public MetadataObject getMetadataObject()
   {
      return getSelf();
   }

   @Override
   public MediaMetadataInfo getMediaMetadataInfo()
   {
      return getSettings();
   }

   @Override
   public MediaMetadata getMediaMetadata()
   {
      return getSelf();
   }

   @Override
   public MetadataAccessorInfo getKeys()
   {
      return getSettings();
   }

   @Override
   public MetadataAccessor getCount()
   {
      return getSelf();
   }

   @Override
   public MetadataEntityInfo getLabels()
   {
      return getSettings();
   }

   @Override
   public MetadataEntity getValues()
   {
      return getSelf();
   }

   @Override
   public MetadataHolder asEntity()
   {
      return getSelf();
   }

   @Override
   public ContextAccessor asInfo()
   {
      return getSettings();
   }
}
