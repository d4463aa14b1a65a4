package unnamed;

public interface GraphElement extends GraphItem {
}
