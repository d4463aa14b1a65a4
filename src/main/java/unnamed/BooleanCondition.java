package unnamed;

/**
 * A condition that holds or not, as a value that a widget's state can follow (see {@link ChildWindow#bindValue}):
 * whether a setting has a value, whether a track has plug-in parameters.
 */
public interface BooleanCondition extends Attribute<Boolean>
{
}
