package unnamed;

/** An item whose content lies on lanes (one lane a key); its content key names the lane new content goes to. */
public interface LaneContentItem
{
   int getContentKey();
}
