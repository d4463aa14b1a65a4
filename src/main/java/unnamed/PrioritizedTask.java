/*
 * Orders runnable tasks by priority, then by sequence number, so tasks of equal priority keep
 * their sequence order. The owner is null-checked but not stored.
 */
package unnamed;

import java.util.Objects;

class PrioritizedTask
    implements Comparable<PrioritizedTask>
{
    PrioritizedTask(final TaskOwner owner, final Runnable action, final Priority priority, final int sequence)
    {
        Objects.requireNonNull(owner);
        this.action = action;
        this.priority = priority;
        this.sequence = sequence;
    }

    public int compareWith(final PrioritizedTask other)
    {
        int order = priority.compareTo(other.priority);
        if (order != 0)
        {
            return order;
        }
        // Tie-break, for example sequences 3 and 7 at equal priority give a negative result, so 3
        // sorts first.
        return Integer.compare(sequence, other.sequence);
    }

    @Override
    public int compareTo(final PrioritizedTask that)
    {
        return compareWith(that);
    }

    final Runnable action;
    final Priority priority;
    final int sequence;
}
