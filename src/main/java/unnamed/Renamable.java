package unnamed;

/** Something the user can rename. */
public interface Renamable
{
   /** Throws with the reason when it cannot be renamed. */
   void checkRenamable() throws RenameException;

   void rename(String newName);

   String getName();
}
