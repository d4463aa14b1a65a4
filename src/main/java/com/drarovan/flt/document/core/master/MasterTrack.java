package com.drarovan.flt.document.core.master;

/** The project's master track ({@link unnamed.MasterTrack}) under the name the document code gives it. */
public class MasterTrack extends unnamed.MasterTrack
{
   public MasterTrack()
   {
   }
}
