package unnamed;

/**
 * An automation curve of its own (the empty curve that a parameter gives for a render or a copied range to be
 * written into): an automation section that knows its parameter even while it lies in no lane or track.
 */
public class AutomationSection extends AutomationSectionBase
{
   public static final ContextAccess TYPE = new ContextAccess("automation_section", -4964)
   {
      @Override
      public Class getObjectClass()
      {
         return AutomationSection.class;
      }
   };

   /** A new empty curve of the parameter, whose points the factory makes. */
   public static AutomationSection create(final EventFactory factory, final AbstractAutomatableParameter parameter)
   {
      final AutomationSection section = new AutomationSection();
      section.parameter = parameter;
      section.attachTo(factory, parameter);
      return section;
   }

   protected AutomationSection()
   {
   }

   /** The parameter of the lane or clip holding the curve, else the one it was made for. */
   @Override
   public AbstractAutomatableParameter getAutomationParameter()
   {
      final AbstractAutomatableParameter held = getHolder() != null || findAncestor(TrackContext.class) != null
         ? super.getAutomationParameter() : null;
      return held != null ? held : parameter;
   }

   @Override
   public AbstractAutomatableParameter getContext()
   {
      return getAutomationParameter();
   }

   private AbstractAutomatableParameter parameter;
}
