package unnamed;

/** Receives the entries of a context menu as a widget or selection kind lists them. */
public interface MenuPopulator
{
   void add(ActionInstance action);

   /** Starts a new group of entries. */
   void addSeparator();
}
