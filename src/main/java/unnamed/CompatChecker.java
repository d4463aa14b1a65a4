package unnamed;

import java.util.Objects;

/**
 * The assertion checker of one module ({@link AtomStore}): a failed check is reported with the module, the component
 * and version that made it, and the message, and answers false so that the enclosing {@code assert} fails.
 */
public class CompatChecker
{
    private final AtomStore module;

    public CompatChecker(final AtomStore module)
    {
        this.module = Objects.requireNonNull(module);
    }

    public boolean check(final String component, final Version version, final boolean condition, final String message)
    {
        if (condition)
        {
            return true;
        }
        return Checks.check(false, "Assertion failed in module " + module + " (" + component + " " + version + ")"
            + (message == null || message.isEmpty() ? "" : ": " + message));
    }

    public boolean isCompatible(final String component, final Version version, final boolean condition,
        final String message)
    {
        return check(component, version, condition, message);
    }
}
