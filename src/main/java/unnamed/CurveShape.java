package unnamed;

/**
 * The shape of a lane's curve between its points: an automation curve of its own, which a lane model gives for a
 * value it shapes.
 */
public abstract class CurveShape extends AutomationSectionBase
{
   protected CurveShape()
   {
   }
}
