package unnamed;

/**
 * A widget that contains other widgets (the level of the widget class hierarchy that panel widgets extend).
 */
public abstract class ContainerBase extends AbstractWidget2 {

   protected ContainerBase() {
   }
}
