/*
 * Hint entry labelled by formatting a defined MenuRole. It counts as the same kind as another
 * entry only if the key flags match and the roles are equal.
 */
package unnamed;

class ExpressionElement extends AbstractFlagElement {
    private final MenuRole expression;

    ExpressionElement(String id, MenuRole expression, boolean shouldShowKey) {
        super(id, shouldShowKey);
        // The assertion requires a non-null, defined role, so getLabel and isSameKind use it
        // without a null check.
        assert Assertions4.check(expression != null && expression.isDefined());
        this.expression = expression;
    }

    @Override
    public String getLabel() {
        return formatMode(expression);
    }

	@Override
	protected boolean isSameKind(InteractionHint candidate) {
		if (!super.isSameKind(candidate))
			return false;
		ExpressionElement cast = (ExpressionElement) candidate;
		return expression.equals(cast.expression);
	}
}
