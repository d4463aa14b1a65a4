package unnamed;

/** Settings that a view keeps. */
public interface Settings extends BaseSettings
{
}
