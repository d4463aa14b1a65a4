package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.Device;

import unnamed.ContextAccess;
import unnamed.ObjectListParameter;
import unnamed.ReferenceStrength;

/** A group of the tracks that a project makes (its root group among them). */
public class ProjectTrackGroup extends TrackGroup
{
   public static final ContextAccess TYPE = new ContextAccess("project_track_group", -4960)
   {
      @Override
      public Class getObjectClass()
      {
         return ProjectTrackGroup.class;
      }
   };
   /** The group's tracks and groups, in order. */
   public static final ObjectListParameter TRACKS = new ObjectListParameter("tracks", -29003, TYPE,
      TrackType.DESCRIPTOR, ReferenceStrength.STRONG, "track", 0, null, 0)
   {
      @Override
      public java.util.List getItems(final com.drarovan.ramona.core.MetadataTarget object)
      {
         return ((TrackGroup) object).children();
      }
   };

   @Override
   protected ObjectListParameter tracks()
   {
      return TRACKS;
   }

   /** The group has no device of its own standing for its channel. */
   @Override
   public Device device()
   {
      return null;
   }
}
