package unnamed;

/** Which modulation value of a source a {@link Rule} is tested against. */
public enum RuleKind {
   PRIMARY,
   SECONDARY,
   TERTIARY
}
