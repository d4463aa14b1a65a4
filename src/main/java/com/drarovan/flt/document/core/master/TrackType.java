package com.drarovan.flt.document.core.master;

import unnamed.ContextAccess;

/** The kinds of track, and the class descriptor that members holding tracks target. */
public enum TrackType
{
   INSTRUMENT_TRACK,
   AUDIO_TRACK,
   HYBRID_TRACK,
   GROUP_TRACK,
   EFFECT_TRACK,
   MAIN_TRACK;

   /**
    * The class of all tracks (the target of members that refer to tracks). Classes that the product's schema does
    * not number have negative ids.
    */
   public static final ContextAccess DESCRIPTOR = new ContextAccess( "track", -4955 )
   {
      // Members that hold tracks expect instances of Track.
      @Override
      public Class getInstanceClass()
      {
         return Track.class;
      }

      // Abstract because it stands for all tracks, not for one of the kinds above.
      @Override
      public boolean isAbstract()
      {
         return true;
      }
   };
}
