package unnamed;

public interface ChildListener {
}
