package unnamed;

/** Gives the icon that shows a value (of a selector's choices). */
@FunctionalInterface
public interface IconProvider
{
   /**
    * Called with a choice of a selector; returns the icon that shows it.
    */
   ParamSource iconFor(Object value);
}
