package unnamed;

public class ChangeNotifier {
}
