package unnamed;

/** The occasion a snapshot of a document is taken for (saving, copying); handed through to each part. */
public class SnapshotContext
{
}
