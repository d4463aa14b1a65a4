package unnamed;

/** What every view keeps as its settings: the scope it works in. */
public interface BaseSettings
{
   /** The scope the view works in. */
   Scope getScope();
}
