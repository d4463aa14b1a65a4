package unnamed;

public class ChildChangeSupport {
}
