package unnamed;

/** Something the application takes its content from: a selection source, a browser source. */
public interface BaseSource
{
}
