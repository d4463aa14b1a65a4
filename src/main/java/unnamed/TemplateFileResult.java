/*
 * Wraps a found template file in a result object tied to the shared TemplateFileResultType
 * descriptor.
 */
package unnamed;

/** A project template that a library search found. */
public class TemplateFileResult extends FileResult
{
   public static TemplateFileResult create(final java.io.File file)
   {
      // The descriptor's generic create is cast here, so it must produce a TemplateFileResult
      // before the file is set.
      final TemplateFileResult result = (TemplateFileResult) TemplateFileResultType.INSTANCE.create();
      result.setFile(file);
      return result;
   }

   protected TemplateFileResult()
   {
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return TemplateFileResultType.INSTANCE;
   }
}
