/*
 * Invocation of an AmountAction that carries one argument, the amount.
 */
package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

public class DecreaseAmountFunction extends ActionInvocation {
    private final double amount;

    public DecreaseAmountFunction(final AmountAction owner, double amount) {
        super(owner);
        this.amount = amount;
    }

    @Override
    public int getArgumentCount() {
        return 1;
    }

    @Override
    public Object getArgument(final int i) {
        // Index 0 returns the amount boxed as a Double; any other index fails the assertion when
        // enabled, or else throws IllegalStateException.
        assert i >= 0 && i < getArgumentCount();
        switch (i) {
            case 0:
                return amount;
        }
        throw new IllegalStateException();
    }

    public double getAmount() {
        return amount;
    }
}
