/*
 * Extends ChangeEventSink with one callback that receives an EditorEvent.
 */
package unnamed;

public interface EventHandler extends ChangeEventSink
{
    void onEvent(EditorEvent event);
}
