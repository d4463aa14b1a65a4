package unnamed;

/** Where a painted point of an automation item comes from. */
public interface PointSource
{
}
