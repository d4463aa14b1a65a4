package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.Location;

/**
 * Where a sample of a document comes from: its name, its reference, the path it was found at and its location, and
 * the modification time of its file when it was taken (0 when not known).
 */
public class SampleSource
{
   private SampleSource(final String name, final SampleReference2 reference, final long modified)
   {
      assert unnamed.Checks.check(name != null && reference != null);
      this.name = name;
      this.reference = reference;
      this.modified = modified;
      this.path = reference.getPath();
   }

   public static SampleSource create(final String name, final SampleReference2 reference, final long modified)
   {
      return new SampleSource(name, reference, modified);
   }

   public void setPath(final String path)
   {
      this.path = path;
   }

   public void setLocation(final Location location)
   {
      this.location = location;
   }

   private final String name;
   private final SampleReference2 reference;
   private final long modified;
   private String path;
   private Location location;
}
