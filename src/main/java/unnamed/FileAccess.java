package unnamed;

/** How a document may use its file. */
public enum FileAccess
{
   READ_WRITE,
   READ_ONLY;

   public boolean canWrite()
   {
      return this == READ_WRITE;
   }
}
