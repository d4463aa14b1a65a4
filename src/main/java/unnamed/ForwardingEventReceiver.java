/*
 * Adapts an EventHandler to an EventReceiver: each ChangeEvent reaching onEvent goes straight to
 * the delegate, which the constructor requires to be non-null.
 */
package unnamed;

import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.EventReceiver;

import java.util.Objects;

class ForwardingEventReceiver extends EventReceiver {

  final EventHandler delegate;
  
  ForwardingEventReceiver(EventHandler delegate) {
    super();
    Objects.requireNonNull(delegate);
    this.delegate = delegate;

  }

  @Override
  protected void onEvent(ChangeEvent e) {
    delegate.handle(e);
  }
  
}
