package unnamed;

/** The root of a binding between the document and what shows or edits it: a selection. */
public interface BindingRoot
{
}
