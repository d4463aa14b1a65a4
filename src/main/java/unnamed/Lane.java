package unnamed;

/** A lane of a track that clips, automation or devices lie in. */
public interface Lane extends Resolved
{
   /** The lane this one stands for, or null when it stands for itself. */
   Resolved resolve();
}
