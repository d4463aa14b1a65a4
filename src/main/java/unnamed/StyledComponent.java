package unnamed;

/** A widget whose colours the theme picks by its state (enabled or not). */
public interface StyledComponent
{
   boolean isEnabled();
}
