package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Rules per condition name and {@link RuleKind}; a rule that was not set is {@link Rule#NEVER}. */
public class RuleSet {
   private final Map<String, Map<RuleKind, Rule>> rules = new HashMap<>();

   public Rule getRule(final RuleKind kind, final String name) {
      final Map<RuleKind, Rule> byKind = rules.get(name);
      if (byKind == null) {
         return Rule.NEVER;
      }
      final Rule rule = byKind.get(kind);
      return rule != null ? rule : Rule.NEVER;
   }
}
