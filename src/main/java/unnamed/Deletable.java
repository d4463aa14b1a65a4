package unnamed;

/** Something whose selected content the user can delete. */
public interface Deletable
{
   void deleteSelected();
}
