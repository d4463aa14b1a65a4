package unnamed;

/** Receives the stored properties of a model list while it is loaded (the visitor that writes them into the list). */
public interface PropertyVisitor
{
}
