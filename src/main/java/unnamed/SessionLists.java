/*
 * A session model that exposes clip, track and scene lists as raw Lists, so their element types
 * are not checked at compile time.
 */
package unnamed;

import java.util.List;

public interface SessionLists extends SessionModel
{
    List getClipList();
    
    List getTrackList();
    
    List getSceneList();
}
