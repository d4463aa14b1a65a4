package unnamed;

/** A widget that paints with a theme of its own (rather than the one of the window). */
public interface ThemeAware {

   Theme getTheme();
}
