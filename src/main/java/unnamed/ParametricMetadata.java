package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.FileMetadata;

import java.util.Map;

/**
 * The header of a clip file of parametric content (see {@link ClipFileHeader}), of one of two kinds: a curve given by
 * its parameters ({@link #CURVE_KIND}), or steps given by their parameters ({@link #STEPS_KIND}).
 */
public final class ParametricMetadata extends ClipFileHeader
{
   public static final String CURVE_KIND = "parametric-curve";
   public static final String STEPS_KIND = "parametric-steps";

   public ParametricMetadata(final String kind, final Map<String, String> properties)
   {
      super(kind, properties);
      assert Checks.check(CURVE_KIND.equals(kind) || STEPS_KIND.equals(kind));
   }

   /** Whether the header is of parametric curve content. */
   public static boolean isFirstKind(final FileMetadata header)
   {
      return header instanceof ParametricMetadata && CURVE_KIND.equals(header.getKind());
   }

   /** Whether the header is of parametric step content. */
   public static boolean isSecondKind(final FileMetadata header)
   {
      return header instanceof ParametricMetadata && STEPS_KIND.equals(header.getKind());
   }
}
