package unnamed;

/** What a timeline frame is painted from (background and scale): {@link com.drarovan.graphics.PaintState}. */
public class PaintState extends com.drarovan.graphics.PaintState implements ContentArea
{
   public PaintState(final PaintColor background, final double scale)
   {
      super(background, scale);
   }
}
