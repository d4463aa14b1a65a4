package unnamed;

/**
 * A member of a widget class (a field, a button's event) as a panel type lists it: its name and its numeric id; the
 * member's values are of type {@code T}. Every {@link MemberDescriptor} is one.
 *
 * @param <T> The type of the member's values.
 */
public interface WidgetProperty<T>
{
   String getName();

   int getId();
}
