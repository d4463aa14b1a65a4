/*
 * Invocation of a TextAction that carries one argument, the text.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class TextFunction extends ActionInvocation {
    private final String text;

    public TextFunction(final TextAction owner, final String text) {
        super(owner);
        this.text = text;
    }

    @Override
    public int getArgumentCount() {
        return 1;
    }

    @Override
    public Object getArgument(final int i) {
        // Index 0 returns the text; any other index fails the assertion when enabled, or else
        // throws IllegalStateException.
        assert i >= 0 && i < getArgumentCount();
        switch (i) {
            case 0:
                return text;
        }
        throw new IllegalStateException();
    }

    public String getText() {
        return text;
    }
}
