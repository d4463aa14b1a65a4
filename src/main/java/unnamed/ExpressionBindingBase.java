package unnamed;

import com.drarovan.flt.document.core.master.SubscriptionScope;

/**
 * The base of the bindings of an expression (a modulated or automated value) to a source: it knows its target,
 * the kit and event sink it changes the document through, and the scope that ends it. Created in two steps
 * ({@link #setup}, {@link #register}) and then {@link #finishSetup}; closed by its scope.
 */
public abstract class ExpressionBindingBase implements SurfaceBinding, AutoCloseable {
   private ExpressionDescriptor target;
   private BindingKit kit;
   private EventSink eventSink;
   private SubscriptionScope scope;
   private boolean registered;
   private boolean setUp;
   private boolean closed;

   protected ExpressionBindingBase() {
   }

   protected final void setup(final ExpressionDescriptor target, final BindingKit kit, final EventSink eventSink,
                              final SubscriptionScope scope) {
      // Target, event sink and scope must be given; the kit is not checked. Setup may run again
      // until finishSetup.
      assert Checks.check(!setUp && target != null && eventSink != null && scope != null);
      this.target = target;
      this.kit = kit;
      this.eventSink = eventSink;
      this.scope = scope;
   }

   /** Registers the binding with its scope, which closes it when it ends. */
   protected final void register() {
      // Only once, and only after setup has given a scope.
      assert Checks.check(scope != null && !registered);
      registered = true;
      scope.add(this);
   }

   public final void finishSetup() {
      // Register must come first; only after this can getBindingState be true.
      assert Checks.check(registered);
      setUp = true;
   }

   /** True when the binding is complete and consistent (set up, registered, not closed, with its target). */
   public boolean getBindingState() {
      return !closed && setUp && registered && target != null && eventSink != null;
   }

   @Override
   public void close() {
      // Closing is one-way, and later calls do nothing.
      if (!closed) {
         closed = true;
         // A scope that is already closed is left alone.
         if (scope != null && !scope.isClosed()) {
            scope.remove(this);
         }
      }
   }
}
