package unnamed;

/** What a clip plays on (its track or device), as the clip's label names it. */
public interface ClipPlayTarget
{
   String getDisplayName();
}
