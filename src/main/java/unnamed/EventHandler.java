package unnamed;

public interface EventHandler extends EventSink
{
    void onEvent(EditorEvent event);
}
