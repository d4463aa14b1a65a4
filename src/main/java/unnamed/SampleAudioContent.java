package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;

/**
 * An audio event that plays a sample, with the audio clip of the sample that holds the onsets found in (or placed on)
 * its audio and its beat markers. The onsets belong to the event: they stay with it while it is detached from a
 * clip's content and attached again.
 */
public class SampleAudioContent extends AudioEventData implements EventContent
{
   protected SampleAudioContent(final double start, final double end, final SampleReference2 sample)
   {
      super(start, end, sample);
      onsetClip = AudioClip.createFromDocument(sample);
   }

   /** An event sounding from the start to the end (beats) of a clip's content. */
   public static SampleAudioContent create(final double start, final double end, final SampleReference2 sample)
   {
      return new SampleAudioContent(start, end, sample);
   }

   /** The audio clip of the sample: its onsets and beat markers. */
   public AudioClip getOnsetClip()
   {
      return onsetClip;
   }

   /** Sets how many times slower than the sample's own time the event plays: its audio clip's rate follows. */
   public void setStretch(final double stretch)
   {
      assert Checks.check(stretch > 0);
      onsetClip.setRate(1.0 / stretch);
   }

   /** Attached to a clip of a document: onsets are found on the document's message bus, when the audio has none. */
   void attached(final com.drarovan.ramona.core.Msg bus)
   {
      onsetClip.setMessageBus(bus);
      if(bus != null)
         onsetClip.startAnalysis();
   }

   /** Detached from its clip; deleted for good, its audio clip does no more work for the document. */
   void detached(final boolean deleted)
   {
      if(deleted)
         onsetClip.setMessageBus(null);
   }

   private final AudioClip onsetClip;
}
