package unnamed;

/** Something that can be switched on (activated) and off. */
public interface Activatable {

   void activate();

   void deactivate();
}
