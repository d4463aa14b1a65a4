package unnamed;

import com.drarovan.base.io.DataStream;

/**
 * A binding that holds its target (a clip slot, a sampler's or a wavetable's resource, a track made for it) while it
 * runs: it is activated, may be named (the name of what it makes: a clip file), stopped, and is done at last
 * ({@link #markDone()}). Its policy ({@link AcquirePolicy}) says whether it takes its target from another binding.
 */
public abstract class Acquisition
extends Binding
{
   private String name;
   private boolean active;
   private boolean done;
   private FileChooser content;

   protected Acquisition()
   {
   }

   /** An acquisition holds its target itself: it is its own acquisition while it is valid. */
   @Override
   public Acquisition tryAcquire()
   {
      return this.isValid() ? this : null;
   }

   /** Whether the target may still be held: the acquisition is not done and has a target. */
   public boolean isAvailable()
   {
      return !this.done && this.getTarget() != null;
   }

   /** Whether the acquisition holds something usable. */
   public boolean isValid()
   {
      return this.isAvailable();
   }

   public AcquirePolicy getPolicy()
   {
      return AppConfig.DEFAULT_POLICY;
   }

   @Override
   public Phase getPhase()
   {
      return this.done ? Phase.DONE : super.getPhase();
   }

   /** Starts holding the target; the reason is why the acquisition that held it before stopped. */
   protected void activate(final StopReason reason)
   {
      assert AssertUtil.check(!this.done);
      this.active = true;
   }

   /** Names what the acquisition makes (the clip file it records to). */
   public void setName(final String name)
   {
      this.name = name;
   }

   public String getName()
   {
      return this.name;
   }

   /** The path of the clip that the acquisition made: its name. */
   public String getClipName()
   {
      return this.name;
   }

   /** Stops the acquisition if it is active ({@link #onStop(StopReason)}, the work completed). */
   public void stop()
   {
      if (!this.active)
         return;

      this.active = false;
      this.onStop(StopReason.COMPLETED);
   }

   /** What the acquisition does when it stops: by default it is done then. */
   public void onStop(final StopReason reason)
   {
      this.markDone();
   }

   /** The acquisition finished its work: it no longer holds its target. */
   protected void markDone()
   {
      this.active = false;
      this.done = true;
   }

   /** The widget of the window that shows the target; by default an acquisition has none. */
   public WidgetBase findWidget(final AbstractTopLevelWindow views)
   {
      return null;
   }

   /** The file that the target's content comes from; by default none. */
   public DataStream getFile()
   {
      return null;
   }

   /** The attachment (the editor session) that the acquisition opened; by default none. */
   public Attachment getAttachment()
   {
      return null;
   }

   /** Sets what the target shows to choose its content from. */
   protected void setContent(final FileChooser content)
   {
      this.content = content;
   }

   /** What the target's content is chosen from (for the query), or null. */
   public FileChooser getContent(final ContentQuery key)
   {
      return this.content;
   }

   /** Binds the acquisition's parameters in the scope (for the views that show it). */
   public void bindParameters(final ParameterScope owner)
   {
      assert AssertUtil.check(owner != null);
   }
}
