package unnamed;

/** Presents the values of a parameter; it also reads back a value from its text ({@code null} when none fits). */
public interface ParameterPresenter extends ValuePresenter
{
   Integer parse(String text);
}
