package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.Device;

import unnamed.ContextAccess;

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

   /** The group has no device of its own standing for its channel. */
   @Override
   public Device device()
   {
      return null;
   }
}
