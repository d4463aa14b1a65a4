package unnamed;

/** An integer constant of the model (a value that does not change once made). */
public interface IntConstantModel
{
   int getValue();
}
