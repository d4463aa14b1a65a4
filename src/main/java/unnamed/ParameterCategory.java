package unnamed;

/**
 * What sort of values a parameter's automation holds, as edits on automation points treat them: values on a curve,
 * or markers (values that hold until the next one and are not moved by range edits).
 */
public enum ParameterCategory
{
   VALUES,
   MARKERS
}
