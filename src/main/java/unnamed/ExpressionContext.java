package unnamed;

/** How strongly the accents of a clip's expressions act on gain and pan (0: not, 1: fully). */
public record ExpressionContext(double gainDepth, double panDepth)
{
   public double getGainDepth()
   {
      return gainDepth;
   }

   public double getPanDepth()
   {
      return panDepth;
   }
}
