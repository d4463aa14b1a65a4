package unnamed;

/** Where an error happened: what was being done, to what. */
public interface ErrorContext
{
   String describe();
}
