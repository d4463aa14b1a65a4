package unnamed;

/** What a lane stands for when it is a stand-in for another one (a lane of a group standing for the group's lane). */
public interface Resolved
{
}
