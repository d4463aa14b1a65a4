package unnamed;

/**
 * A yes/no state that a widget property can follow (for example the visibility of the rows that apply only when
 * an option is chosen).
 */
public interface Condition extends Attribute<Boolean> {
}
