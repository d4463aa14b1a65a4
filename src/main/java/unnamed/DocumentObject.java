package unnamed;

public class DocumentObject {
}
