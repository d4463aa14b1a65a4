package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import com.drarovan.extension.api.project.component.Mixer;

import unnamed.ImportContext;

/** The mixer of a track or chain: volume, pan and the speaker (on/off) switch, applied to the project's mixer. */
public class MixerDevice extends XmlElement
{
   public MixerDevice(final ImportContext context)
   {
      super(context);
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      if (qualifiedName.equals("Volume"))
      {
         volume = new Parameter(getContext(), null, null);
         getContext().pushElement(volume);
      }
      else if (qualifiedName.equals("Pan"))
      {
         pan = new Parameter(getContext(), null, null);
         getContext().pushElement(pan);
      }
      else if (qualifiedName.equals("Speaker"))
      {
         speaker = new BoolParameter(getContext(), null, null, false);
         getContext().pushElement(speaker);
      }
   }

   /** Gives the mixer's parameters the values and automation read. */
   public void applyTo(final Mixer mixer)
   {
      if (volume != null)
         volume.bind(mixer.getVolume());
      if (pan != null)
         pan.bind(mixer.getPan());
      if (speaker != null)
         speaker.bind(mixer.getActive());
   }

   private Parameter volume;
   private Parameter pan;
   private BoolParameter speaker;
}
