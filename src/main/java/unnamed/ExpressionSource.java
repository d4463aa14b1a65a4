/*
 * Abstract ExpressionElement whose package-private constructor only passes its arguments on, so
 * subclasses must be in this package.
 */
package unnamed;

public abstract class ExpressionSource extends ExpressionElement {
    ExpressionSource(String id, MenuRole expression, boolean shouldShowKey) {
        super(id, expression, shouldShowKey);
    }
}
