package unnamed;

/** A named condition over a modulation source; active when its rules hold or when it is forced on. */
public abstract class ConditionNode {
   private final String name;
   private final ModulationNode source;
   private final RuleSet rules;

   protected ConditionNode(final String name, final ModulationNode source, final RuleSet rules) {
      this.name = name;
      this.source = source;
      this.rules = rules;
   }

   public final String getName() {
      return name;
   }

   /** Whether the condition holds now; subclasses test their rules and fall back on this. */
   protected boolean isActive() {
      return false;
   }
}
