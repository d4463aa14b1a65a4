package unnamed;

/** A part of the model that a controller binding follows (a marker of the binding kinds). */
public interface ComponentBinding
{
}
