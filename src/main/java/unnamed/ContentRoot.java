package unnamed;

public class ContentRoot {
}
