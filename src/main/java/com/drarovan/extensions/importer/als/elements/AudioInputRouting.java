package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.track.Track;

import unnamed.ImportContext;

/**
 * The audio input of a track: its target, "AudioIn/External/S0" (an input of the audio interface),
 * "AudioIn/Track.12/TrackOut" (another track's output) or "AudioIn/None".
 */
public class AudioInputRouting extends XmlElement
{
   static final String EXTERNAL = "AudioIn/External/";
   static final String TRACK = "AudioIn/Track.";

   public AudioInputRouting(final ImportContext context)
   {
      super(context);
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      if (qualifiedName.equals("Target"))
         target = getStringAttribute(attributes, "Value");
   }

   /** Whether the input is an audio input or a track. */
   public boolean hasSource()
   {
      return target != null && (target.startsWith(EXTERNAL) || target.startsWith(TRACK));
   }

   /** The source the input names; null when it names a track that the set does not have. */
   public AudioSource resolveSource(final ImportContext context)
   {
      if (target.startsWith(EXTERNAL))
         return context.getFactory().createAudioSource("Input " + target.substring(EXTERNAL.length()));
      final String rest = target.substring(TRACK.length());
      final int end = rest.indexOf('/');
      try
      {
         final Track track = context.getTrack(Integer.parseInt(end < 0 ? rest : rest.substring(0, end)));
         return track == null ? null : context.getFactory().createAudioSource(track.getName());
      }
      catch (final NumberFormatException e)
      {
         return null;
      }
   }

   private String target;
}
