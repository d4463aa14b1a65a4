/*
 * Binds an acquisition to a wavetable resource, with the same session lifecycle as the sampler
 * binding. Activate opens a session and attaches a completion listener; completion detaches it,
 * marks the acquisition done and clears the session. Content is read and written through the
 * resource's sampler, and the file comes from the loaded wavetable's source data. Widget lookup
 * tries a device widget owned by the resource first, then a device view whose slot key the
 * resource owns. It also registers a parameter-binding callback with its owner.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.app.ParamBinder;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.widget.core.device.DeviceView;
import com.drarovan.ramona.core.MetadataTarget;

public class WavetableBinding
extends Acquisition
{
   public WavetableBinding(final WavetableResource in)
   {
      // Held in a field so the instance added in activate is the one passed to removeListener in
      // finish.
      this.completion = p ->
      {
         OnCompleted((ValueContext) p);
      };

      this.resource = in;

      assert AssertUtil.ensure(in != null);
   }

   @Override
   public boolean isAvailable()
   {
      // An invalid resource is unavailable whatever the base class decides.
      if (this.resource.isInvalid())
         return false;

      return super.isAvailable();
   }

   @Override
   public boolean isReady()
   {
      return this.resource.getState().isLoaded();
   }

   @Override
   public String getKind()
   {
      return "wavetable_resource";
   }

   @Override
   public AcquirePolicy getPolicy()
   {
      return AppConfig.WAVETABLE_POLICY;
   }

   @Override
   public DataStream getFile()
   {
      // With no wavetable loaded there is no file; otherwise the stream comes from the wavetable
      // source's data.
      final WavetableData data = this.resource.getWavetable();
      if (data == null)
         return null;

      return data.getSource().getData().getStream();
   }

   @Override
   protected void setContent(final FileChooser content)
   {
      // Content lives on the resource's sampler, not on the resource itself, so setContent and
      // getContent both go through getSampler.
      this.resource.getSampler().setContent(content);
   }

   @Override
   public FileChooser getContent(final ContentQuery key)
   {
      if (this.resource.getSampler().getContent() instanceof FileChooser content)
         return content;

      return null;
   }

   @Override
   protected boolean isSameAs(final Binding that)
   {
      // Equality is identity of the resource; the cast throws ClassCastException if the other
      // binding is not a WavetableBinding.
      final WavetableBinding other = (WavetableBinding) that;
      return this.resource == other.resource;
   }

   /**
    * Access the resouce.
    */
   public WavetableResource getResource()
   {
      return this.resource;
   }

   @Override
   public TrackContext getDocumentContext()
   {
      return this.resource.getContext();
   }

   @Override
   protected void activate(final StopReason reason)
   {
      super.activate(reason);

      // Only one session may be open at a time; finish must have cleared the previous one before
      // activate runs again.
      assert AssertUtil.check(this.session == null);
      this.session = this.resource.openSession();

      assert AssertUtil.check(this.session != null);
      assert AssertUtil.check(this.session.isOpen());
      this.session.addListener(this.completion);
   }

   @Override
   public void setName(final String name)
   {
      super.setName(name);
      if (this.session != null)
         this.session.setName(name);
   }

   @Override
   public void onStop(final StopReason reason)
   {
      this.resource.close();
   }

   @Override
   public void stop()
   {
      this.resource.open();
   }

   @Override
   public WidgetBase findWidget(final AbstractTopLevelWindow views)
   {
      // Prefers a DeviceWidgetNode owned by this resource. Only when none exists does it fall back
      // to a DeviceView matched by slot key, and it returns null when neither is found.
      final DeviceWidgetNode res = (DeviceWidgetNode) GeometryUtil.findChild(views.getFirstChild(), h ->
      {
         return this.isWidgetOfResource((ChildWindow) h);
      });

      if (res != null)
         return new WidgetBase(res);

      final DeviceView view = (DeviceView) GeometryUtil.findChild(views.getFirstChild(), h ->
      {
         return this.isDeviceViewOfResource((ChildWindow) h);
      });

      if (view != null)
         return new WidgetBase(view);

      return null;
   }

   @Override
   public Phase getPhase()
   {
      // Reports EMPTY only when no wavetable is loaded; a loaded resource yields null rather than
      // a phase.
      if (this.resource.getWavetable() == null)
         return Phase.EMPTY;

      return null;
   }

   @Override
   public Attachment getAttachment()
   {
      return this.session != null ? this.session.getAttachment() : null;
   }

   private void OnCompleted(final ValueContext context)
   {
      // The completion value is expected to be false, and finish then asserts that the session has
      // stopped being open.
      assert AssertUtil.check(!((Boolean) context.getValue()));
      this.finish();
   }

   private void finish()
   {
      assert AssertUtil.check(this.session != null);
      assert AssertUtil.check(!this.session.isOpen());

      this.session.removeListener(this.completion);
      this.markDone();
      // Cleared last so a later activate can open a new session and getAttachment returns null
      // meanwhile.
      this.session = null;
   }

   @Override
   public void bindParameters(final ParameterScope owner)
   {
      super.bindParameters(owner);

      // The base class's bindings are registered first; the callback stored under ParamBinder.KEY
      // binds the same owner when it is run.
      owner.register(ParamBinder.KEY, () ->
      {
         ParamBinder.bind(owner);
      });
   }

   @Override
   public MetadataTarget getTarget()
   {
      return this.getResource();
   }

   private boolean isWidgetOfResource(final ChildWindow f)
   {
      if (!(f instanceof DeviceWidgetNode node))
         return false;

      if (node.getOwner() != this.resource)
         return false;

      return true;
   }

   private boolean isDeviceViewOfResource(final ChildWindow f)
   {
      if (!(f instanceof DeviceView view))
         return false;

      final SlotKey key = view.getSlotKey();

      // Whether the view matches is left to the resource through ownsKey, so any view whose slot
      // key it claims counts as its own.
      if (!this.resource.ownsKey(key))
         return false;

      return true;
   }

   private final WavetableResource resource;
   private WavetableSession session;
   private final ValueListener completion;
}
