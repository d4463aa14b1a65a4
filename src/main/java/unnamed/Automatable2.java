package unnamed;

/**
 * An automation curve that belongs to a section of a lane: the parameter it automates, the section list it lies
 * in, and a walk over its part of the timeline.
 */
public interface Automatable2
{
   AbstractAutomatableParameter getAutomationParameter();

   /** The tag (parameter) of the curve's values. */
   TimelineTag getParameter();

   SectionSource getSectionSource();

   /** Visits the curve's part from start to end, within the clip. */
   void visit(double start, double end, Clip clip, VisitContext context);
}
