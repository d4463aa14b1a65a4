/*
 * Acts as a condition node that is active when any of three rules matches the corresponding value
 * from its source. Each rule is looked up by the node's name and a rule kind. When none matches,
 * it falls back to the base condition.
 */
package unnamed;

class ModulationGate extends ConditionNode {

   private final ModulationSource owner;
   private final Rule primaryRule;
   private final Rule secondaryRule;
   private final Rule tertiaryRule;


   public ModulationGate(String name, ModulationSource source, RuleSet rules) {
      super(name, source, rules);
      this.owner = source;
      this.primaryRule = rules.getRule(RuleKind.PRIMARY, name);
      this.secondaryRule = rules.getRule(RuleKind.SECONDARY, name);
      this.tertiaryRule = rules.getRule(RuleKind.TERTIARY, name);
   }

   @Override
   protected boolean isActive() {
      // Tests the primary, secondary and tertiary rules in that order and stops at the first
      // match, so later source values are read and the base check runs only when the earlier rules
      // fail.
      return this.primaryRule.matches(this.owner.getPrimaryValue())?true:(this.secondaryRule.matches(this.owner.getSecondaryValue())?true:(this.tertiaryRule.matches(this.owner.getTertiaryValue())?true:super.isActive()));
   }
}
