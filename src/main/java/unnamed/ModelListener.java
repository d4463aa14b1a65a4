package unnamed;

public interface ModelListener {
}
