package unnamed;

/**
 * A source that is observed only while someone listens to the values made from it.
 */
public interface ObservableSource {

   void startObserving();

   void stopObserving();
}
