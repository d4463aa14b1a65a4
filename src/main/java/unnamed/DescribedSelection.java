package unnamed;

/** A selection that describes itself, e.g. "3 clips on 2 tracks". */
public interface DescribedSelection
{
   String getDescription();
}
