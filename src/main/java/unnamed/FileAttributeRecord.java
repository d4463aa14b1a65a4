package unnamed;

/** The attributes of a file that a tree walk read (those not asked for keep their last or initial value). */
public final class FileAttributeRecord
{
   private long lastModified;
   private long length;
   private boolean file;
   private boolean directory;
   private boolean readable;
   private boolean writable;

   public void setLastModified(final long lastModified)
   {
      this.lastModified = lastModified;
   }

   public void setLength(final long length)
   {
      this.length = length;
   }

   public void setFile(final boolean file)
   {
      this.file = file;
   }

   public void setDirectory(final boolean directory)
   {
      this.directory = directory;
   }

   public void setReadable(final boolean readable)
   {
      this.readable = readable;
   }

   public void setWritable(final boolean writable)
   {
      this.writable = writable;
   }
}
