package unnamed;

public class PropertyElement {
}
