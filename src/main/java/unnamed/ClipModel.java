package unnamed;

import java.util.List;

/**
 * A clip as a timeline shows it: its name, where it starts in the timeline (its offset, in beats) and where it ends,
 * the items it holds, and the bounce request that renders it to audio ({@link #createClip()}).
 */
public abstract class ClipModel
{
   protected ClipModel( final String identifier, final double offset, final Timeline owner )
   {
      this.identifier = identifier;
      this.offset = offset;
      this.owner = owner;
   }

   /** Where the clip starts in its timeline (beats). */
   public double getOffset()
   {
      return offset;
   }

   public Timeline getOwner()
   {
      return owner;
   }

   /** The timeline that the clip lies in. */
   public Timeline getTimeline()
   {
      return owner;
   }

   /** The items of the clip, in time order. */
   public abstract List getItems();

   /** A request that renders the clip's range of its timeline to an audio file. */
   public abstract SampleClip createClip();

   /** Where the clip ends in its timeline (beats). */
   public abstract double getEnd();

   public double getLength()
   {
      return getEnd() - getOffset();
   }

   // ---- the clip's properties (copied to a clip rendered from it)

   public String getName()
   {
      return name;
   }

   public void setName(final String name)
   {
      this.name = name;
   }

   public PaintColor getColor()
   {
      return color;
   }

   public void setColor(final PaintColor color)
   {
      this.color = color;
   }

   public String getComment()
   {
      return comment;
   }

   public void setComment(final String comment)
   {
      this.comment = comment;
   }

   public Object getLaunchQuantization()
   {
      return launchQuantization;
   }

   public void setLaunchQuantization(final Object launchQuantization)
   {
      this.launchQuantization = launchQuantization;
   }

   public Object getLaunchMode()
   {
      return launchMode;
   }

   public void setLaunchMode(final Object launchMode)
   {
      this.launchMode = launchMode;
   }

   public Object getNextAction()
   {
      return nextAction;
   }

   public void setNextAction(final Object nextAction)
   {
      this.nextAction = nextAction;
   }

   public int getNextActionCount()
   {
      return nextActionCount;
   }

   public void setNextActionCount(final int nextActionCount)
   {
      this.nextActionCount = nextActionCount;
   }

   public Object getReleaseAction()
   {
      return releaseAction;
   }

   public void setReleaseAction(final Object releaseAction)
   {
      this.releaseAction = releaseAction;
   }

   public double getAccent()
   {
      return accent;
   }

   public void setAccent(final double accent)
   {
      this.accent = accent;
   }

   public double getShuffle()
   {
      return shuffle;
   }

   public void setShuffle(final double shuffle)
   {
      this.shuffle = shuffle;
   }

   public double getSpread()
   {
      return spread;
   }

   public void setSpread(final double spread)
   {
      this.spread = spread;
   }

   public LoopMode getLoopMode()
   {
      return loopMode;
   }

   public void setLoopMode(final LoopMode loopMode)
   {
      this.loopMode = loopMode;
   }

   public TimeSignature getTimeSignature()
   {
      return timeSignature;
   }

   public void setTimeSignature(final TimeSignature timeSignature)
   {
      this.timeSignature = timeSignature;
   }

   public double getPlaybackSpeed()
   {
      return playbackSpeed;
   }

   public void setPlaybackSpeed(final double playbackSpeed)
   {
      this.playbackSpeed = playbackSpeed;
   }

   public ClipSettings getSettings()
   {
      return settings;
   }

   /** The played region of the clip's content (beats). */
   public TimeRegion getRegion()
   {
      return region;
   }

   public void setPlayStart(final double playStart)
   {
      this.playStart = playStart;
   }

   /** How many passes of a fixed length the clip plays for (see {@link ClipTiming#getLengthFor}). */
   public int getLengthMode()
   {
      return 1;
   }

   public ClipTiming getTiming()
   {
      return timing;
   }

   /** Whether the clip is playing, and whether it is waiting to (queued). */
   public void updateState(final boolean playing, final boolean queued)
   {
      this.playing = playing;
      this.queued = queued;
   }

   /** The clip's component of the class, or null. */
   public Object getComponent(final Class<?> type)
   {
      for (final Object component : components)
         if (type.isInstance(component))
            return component;
      return null;
   }

   private final String identifier;
   private final double offset;
   private final Timeline owner;
   private String name;
   private PaintColor color = PaintColor.NEUTRAL;
   private String comment = "";
   private Object launchQuantization;
   private Object launchMode;
   private Object nextAction;
   private int nextActionCount = 1;
   private Object releaseAction;
   private double accent;
   private double shuffle;
   private double spread;
   private LoopMode loopMode = LoopMode.OFF;
   private TimeSignature timeSignature = new TimeSignature(4, 4);
   private double playbackSpeed = 1.0;
   private final ClipSettings settings = new ClipSettings();
   private final TimeRegion region = new TimeRegion(0.0, 0.0);
   private double playStart;
   private final ClipTiming timing = new ClipTiming(0.0, 0.0);
   private boolean playing;
   private boolean queued;
   private final List<Object> components = new java.util.ArrayList<>();
}
