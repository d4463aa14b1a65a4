package unnamed;

/**
 * A binding of theme values (a model object that holds the values a theme is bound to).
 */
public interface ThemeBindable
{
}
