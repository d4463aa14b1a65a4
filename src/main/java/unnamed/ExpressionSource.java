package unnamed;

public interface ExpressionSource extends ExpressionElement {
}
