package unnamed;

import java.io.File;

/**
 * A request to render (bounce) a range of a timeline, from its start for its length in beats, into an audio file.
 */
public abstract class SampleClip
{
   protected SampleClip( final Timeline owner, final double start, final double length, final File file )
   {
      assert Checks.check( length >= 0.0 );
      this.owner = owner;
      this.start = start;
      this.length = length;
      this.file = file;
   }

   /** A bounce made under the flags (the document it is made for, say). */
   protected SampleClip( final Timeline owner, final double start, final double length, final Flags2 flags, final File file )
   {
      this( owner, start, length, file );
      this.flags = flags;
   }

   /** A file to render the clip into, named after it. */
   protected static File createTargetFile( final ClipModel clip )
   {
      return createTargetFile( clip.getName() );
   }

   /** The clip the bounce produced, or null until it has completed. */
   public Object getResult()
   {
      return result;
   }

   /** The bounce has rendered its file into the clip: the clip is set up ({@link #configureClip}) and is the result. */
   protected void complete( final ClipModel clip )
   {
      assert Checks.check( clip != null && result == null );
      configureClip( clip );
      result = clip;
   }

   /** Sets up the clip made from the rendered file: named after the file. */
   void configureClip( final ClipModel clip )
   {
      final String fileName = file.getName();
      final int dot = fileName.lastIndexOf( '.' );
      clip.setName( dot > 0 ? fileName.substring( 0, dot ) : fileName );
   }

   /** A file in the temporary folder for the audio rendered for what has the name. */
   protected static File createTargetFile( final String name )
   {
      final String safe = name == null || name.isBlank() ? "bounce" : name.replaceAll( "[^A-Za-z0-9._-]", "_" );
      return new File( System.getProperty( "java.io.tmpdir" ), safe + "-" + System.nanoTime() + ".wav" );
   }

   public double getStart()
   {
      return start;
   }

   public double getLength()
   {
      return length;
   }

   /** The file that the audio is rendered into. */
   public File getFile()
   {
      return file;
   }

   /** A clip's audio on the clipboard (the clip is one of the items an action holds): a reference to its file. */
   public static CursorData toClipboardItem(final Object clip)
   {
      return CursorData.of(((SampleClip) clip).getFile());
   }

   private final Timeline owner;
   private final double start;
   private final double length;
   private final File file;
   private Flags2 flags;
   private Object result;
}
