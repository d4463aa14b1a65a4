package unnamed;

/** A reference to what a clip plays; resolved to the object when it is used. */
public interface ClipSourceRef
{
   Object resolve();
}
