package unnamed;

public class ObjectCopier {
}
