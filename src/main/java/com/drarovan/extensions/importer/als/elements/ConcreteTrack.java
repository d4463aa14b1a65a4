package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.ImportContext;

/**
 * A track of a Live Set: its name, input, mixer, devices, clips (in its main sequencer) and automation envelopes.
 * Subclasses make the project's track ({@link #track}); when the track's element ends it is configured and added to
 * its group.
 */
public abstract class ConcreteTrack extends XmlElement
{
   protected ConcreteTrack(final ImportContext context, final TrackGroup group, final String id)
   {
      super(context);
      this.group = group;
      this.id = id;
      this.mainSequencer = new MainSequencer(context, this);
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      if (qualifiedName.equals("Name"))
      {
         name = new Name(getContext());
         getContext().pushElement(name);
      }
      else if (qualifiedName.equals("DeviceChain/AudioInputRouting"))
      {
         audioSourceRef = new AudioInputRouting(getContext());
         getContext().pushElement(audioSourceRef);
      }
      else if (qualifiedName.equals("DeviceChain/Mixer"))
      {
         mixer = new MixerDevice(getContext());
         getContext().pushElement(mixer);
      }
      else if (qualifiedName.equals("DeviceChain/MainSequencer"))
         getContext().pushElement(mainSequencer);
      else if (qualifiedName.equals("DeviceChain/DeviceChain/Devices"))
      {
         devices = new Devices(getContext());
         getContext().pushElement(devices);
      }
      else if (qualifiedName.equals("AutomationEnvelopes/Envelopes/AutomationEnvelope"))
         getContext().pushElement(new AutomationEnvelope(getContext()));
   }

   @Override
   public void finish() throws IOException
   {
      super.finish();
      configure();
      group.addTrack(track);
   }

   /** Gives the project's track what was read. */
   protected void configure()
   {
      if (name != null && name.getName() != null)
         track.setName(name.getName());
      if (mixer != null)
         mixer.applyTo(track.getChain().getMixer());
      if (devices != null)
         devices.stream().forEachOrdered(track.getChain().getDeviceChain()::addDevice);
   }

   public Track getTrack()
   {
      return track;
   }

   public String getId()
   {
      return id;
   }

   /** The part of the track's chain that sequences its clips (and has its monitoring). */
   public MainSequencer getDeviceChain()
   {
      return mainSequencer;
   }

   private final TrackGroup group;
   private final String id;
   private final MainSequencer mainSequencer;
   private Name name;
   private MixerDevice mixer;
   private Devices devices;
   protected Track track;
   protected AudioInputRouting audioSourceRef;
}
