package unnamed;

/** An icon from an SVG file of the program's icon set ({@link IconPath} under the name the sampler panels use). */
public class SvgIcon extends IconPath
{
   public SvgIcon(final String path)
   {
      super(path);
   }
}
