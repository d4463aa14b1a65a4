package unnamed;

/**
 * What a window shows about the action under the pointer (see {@link ContentRoot#setDescriptionSupplier}): its
 * description and the hints about the modifier keys that change it.
 */
public record ActionBinding(InteractionDescription description, InteractionHintList hints)
{
}
