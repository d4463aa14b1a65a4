package unnamed;

/** What an automation item shows besides its curve (its points, the value of the point being edited). */
public final class Options
{
}
