package unnamed;

/** Where a view's selection and edits reach: the object whose content it works in. */
public final class Scope
{
}
