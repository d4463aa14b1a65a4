package unnamed;

/** How bad a reported problem is. */
public enum Severity
{
   INFO,
   WARNING,
   ERROR
}
