package unnamed;

/** The kinds of library resource files that a {@link ResourceFormat} reads. */
public enum FormatType {
   SCALA_SCALE
}
