package unnamed;

/**
 * A component of a mixer channel (a send, an insert) whose state is captured with the channel's: it gives its
 * captured form for a capture ({@link ComponentKey}).
 */
public interface ChannelComponent
{
   ChannelComponent forKey(ComponentKey key);
}
