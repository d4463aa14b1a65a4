package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceDescriptor;
import com.drarovan.flt.document.core.master.device.MixerChannelDevice;

import unnamed.ChangeEvent;
import unnamed.ContextAccess;
import unnamed.ObjectListParameter;
import unnamed.ReferenceStrength;
import unnamed.Routing;
import unnamed.TrackHost;

/**
 * A track that a project makes ({@link Project#createTrack}): a track of its kind with a device chain, empty when made,
 * and the mixer channel its signal goes through (the models its mixer section controls, as its {@link TrackHost}).
 */
public class ProjectTrack extends ChangeEvent implements TrackHost, Routing
{
   public static final ContextAccess TYPE = new ContextAccess("project_track", -4956)
   {
      @Override
      public Class getObjectClass()
      {
         return ProjectTrack.class;
      }
   };
   public static final ObjectListParameter CHAIN = new ObjectListParameter("chain", -4957, TYPE, Chain.TYPE,
      ReferenceStrength.STRONG, "chain", 1, null, 0);

   public ProjectTrack(final TrackType type)
   {
      assert Checks.check(type != null);
      this.type = type;
      CHAIN.add(this, new Chain());
      channel.setParent(this, null);
   }

   @Override
   public MixerChannelDevice getChannel()
   {
      return channel;
   }

   @Override
   public MixerChannelDevice getMixerModel()
   {
      return channel;
   }

   @Override
   public DeviceChain getDeviceModel()
   {
      return getDeviceChain();
   }

   @Override
   public Routing getIoModel()
   {
      return this;
   }

   /** A project track's I/O section shows one thing, its routing: there is nothing to switch (null). */
   @Override
   public unnamed.ActionInstance getIoCommand()
   {
      return null;
   }

   /** A project track takes no input until one is chosen. */
   @Override
   public String getInputName()
   {
      return "";
   }

   /** A track of the root group plays into the master; a nested one into its group. */
   @Override
   public String getOutputName()
   {
      return isTopLevel() ? "Master" : "Group";
   }

   @Override
   public TrackType getTrackType()
   {
      return type;
   }

   /** The track has no device of its own standing for its channel. */
   @Override
   public Device device()
   {
      return null;
   }

   /** The device chain of a project track. */
   public static class Chain extends DeviceChain
   {
      public static final ContextAccess TYPE = new ContextAccess("project_track_chain", -4958)
      {
         @Override
         public Class getObjectClass()
         {
            return Chain.class;
         }
      };
      public static final ObjectListParameter DEVICES = new ObjectListParameter("devices", -4959, TYPE,
         DeviceDescriptor.DEFAULT, ReferenceStrength.STRONG, "device", 0, null, 0);

      @Override
      protected ObjectListParameter getDevicesField()
      {
         return DEVICES;
      }
   }

   private final TrackType type;
   private final MixerChannelDevice channel = new MixerChannelDevice();
}
