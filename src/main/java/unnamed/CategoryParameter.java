package unnamed;

/**
 * The category that a save dialog edits for a file (an audio loop, a preset): its value is the name of the category
 * ({@code ""} for none).
 */
public interface CategoryParameter extends ParamSource
{
}
