/*
 * Binding that is always automatic and never user-editable. Both factories construct the binding,
 * run initialize, call finishSetup and then assert that the binding state is consistent. They
 * differ only in where the event sink comes from: createWithKit takes it from the kit, and
 * createWithView takes a view sink and passes no kit.
 */
package unnamed;

import com.drarovan.flt.document.core.master.SubscriptionScope;

public class SurfaceParameterBinding extends ExpressionBindingBase implements SurfaceBinding {
   public static SurfaceParameterBinding createWithKit(ExpressionDescriptor target, BindingKit source, SubscriptionScope subscription) {
      SurfaceParameterBinding result = new SurfaceParameterBinding();
      // The kit supplies both the binding context and, through getEventSink, the event sink.
      result.initialize(target, source, source.getEventSink(), subscription);
      result.finishSetup();

      assert Assertions6.isConsistent(result.getBindingState());

      return result;
   }

   public static SurfaceParameterBinding createWithView(ExpressionDescriptor target,
      EventSink viewSource, SubscriptionScope subscription) {
      SurfaceParameterBinding result =
         new SurfaceParameterBinding();
      // No kit is passed here, so the view sink is the only event source given to setup.
      result.initialize(target, null, viewSource, subscription);
      result.finishSetup();

      assert Assertions6.isConsistent(result.getBindingState());

      return result;
   }

   protected SurfaceParameterBinding() {
      super();
   }

   protected final void initialize(ExpressionDescriptor target,
      BindingKit ctx, EventSink viewSource, SubscriptionScope subscription) {
      super.setup(target, ctx, viewSource, subscription);
      // Registration happens only after setup has stored the target, context, sink and
      // subscription.
      this.register();
   }

   @Override
   public boolean isUserEditable() {
      return false;
   }

   @Override
   public boolean isAutomatic() {
      return true;
   }
}
