package unnamed;

/** The device that a detail editor shows: the names and values bound to it, shown in the editor's header and body. */
public interface DeviceTarget extends Preferred
{
   Bindings getBindings();
}
