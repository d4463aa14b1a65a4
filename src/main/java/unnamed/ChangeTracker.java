package unnamed;

/**
 * Follows the plain value of an automation lane (the value it has where it has no points).
 */
public interface ChangeTracker
{
   void update(double value);
}
