package unnamed;

/** The assertion helpers, under the name used by numeric code. */
public class NumericChecks extends Checks
{
}
