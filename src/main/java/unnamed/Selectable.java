package unnamed;

/**
 * An entry that a selection container can select; it stands for an item of the document.
 */
public interface Selectable
{
}
