/*
 * Binds an acquisition to one graph element resource and tracks a single session on it.
 * Construction stores the resource and a completion listener. Activate opens a session on the
 * resource and attaches that listener. When the session reports completion, the listener detaches,
 * marks the acquisition done and clears the session, so a later activate can open a new one.
 * Availability, readiness, content, context, file and widget lookups all read through the same
 * resource.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataTarget;

public class SamplerBinding
extends Acquisition
{
   public SamplerBinding(final GraphElement in)
   {
      // Kept in a field so the instance added in activate is the same one passed to removeListener
      // in finish.
      this.completion = p ->
      {
         OnCompleted((ValueContext) p);
      };

      this.resource = in;

      assert AssertUtil.check(in != null);
   }

   @Override
   public boolean isAvailable()
   {
      // An invalid resource is unavailable whatever the base class decides; otherwise the base
      // rule applies.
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
      return "sampler_resource";
   }

   @Override
   public AcquirePolicy getPolicy()
   {
      return AppConfig.SAMPLER_POLICY;
   }

   @Override
   protected void setContent(final FileChooser content)
   {
      this.resource.getData().setContent(content);
   }

   @Override
   public FileChooser getContent(final ContentQuery key)
   {
      if (this.resource.getData().getContent() instanceof FileChooser content)
         return content;

      return null;
   }

   @Override
   protected boolean isSameAs(final Binding that)
   {
      // Equality is identity of the underlying resource; the cast assumes the other binding is a
      // SamplerBinding, and any other Binding subtype throws ClassCastException.
      final SamplerBinding other = (SamplerBinding) that;
      return this.resource == other.resource;
   }

   /**
    * Access the resouce.
    */
   public GraphElement getResource()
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

      // Only one session may be open at a time, so activate must not run again before finish has
      // cleared the previous session.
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
      // Before activate or after finish there is no session, so the name is only stored by the
      // base class.
      if (this.session != null)
         this.session.setName(name);
   }

   @Override
   public void onStop(final StopReason reason)
   {
      this.resource.begin();
   }

   @Override
   public void stop()
   {
      this.resource.end();
   }

   @Override
   public WidgetBase findWidget(final AbstractTopLevelWindow views)
   {
      // Searches under the window's first child for a DeviceNode whose resource is this exact
      // instance; no match gives null rather than an empty widget.
      final DeviceNode res = (DeviceNode) GeometryUtil.findChild(views.getFirstChild(), h ->
      {
         return this.isSamplerNode((ChildWindow) h);
      });

      return res != null ? new WidgetBase((ChildWindow) res) : null;
   }

   private boolean isSamplerNode(final ChildWindow f)
   {
      if (!(f instanceof DeviceNode node))
         return false;

      if (node.getResource() != this.resource)
         return false;

      return true;
   }

   @Override
   public Attachment getAttachment()
   {
      // Null both before activate and after finish has cleared the session.
      return this.session != null ? this.session.getAttachment() : null;
   }

   private void OnCompleted(final ValueContext context)
   {
      // Completion is expected to carry a false value, and finish additionally asserts that the
      // session is no longer open.
      assert AssertUtil.check(!((Boolean) context.getValue()));
      this.finish();
   }

   private void finish()
   {
      assert AssertUtil.check(this.session != null);
      assert AssertUtil.check(!this.session.isOpen());

      this.session.removeListener(this.completion);
      this.markDone();
      // Cleared last so that activate can open a fresh session and getAttachment returns null
      // until then.
      this.session = null;
   }

   @Override
   public Phase getPhase()
   {
      return Phase.READY;
   }

   @Override
   public DataStream getFile()
   {
      // Only a single-sample resource yields a file; no sample, or any other kind of Sample, gives
      // null.
      final Sample res = this.resource.getSampleResource();
      if (res == null)
         return null;

      if (res instanceof SingleSampleResource sample)
      {
         final DataStream f = sample.getSampleFile().getPayload().getFile();
         return f != null ? f : null;
      }

      return null;
   }

   @Override
   public MetadataTarget getTarget()
   {
      return this.getResource();
   }

   private final GraphElement resource;
   private Session session;
   private final ValueListener completion;
}
