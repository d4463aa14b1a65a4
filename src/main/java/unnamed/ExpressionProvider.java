package unnamed;

/** A clip whose expressions and onsets the engine reads when rendering it. */
public interface ExpressionProvider
{
   double computeGain(double baseGain, double relativeGain, double start, ExpressionContext context, AccentShape accents,
                      ResizableItem colorizer, int seed, boolean includeColorizer);

   double computePan(double basePan, double relativePan, double start, ExpressionContext context, AccentShape accents,
                     ResizableItem colorizer, int seed, boolean includeColorizer);

   ExpressionData getExpressionData(ExpressionKind kind, boolean create);

   OnsetProvider getOnsetProvider();
}
