/*
 * Tag6 extension that exposes a Set through its single getter.
 */
package unnamed;

import java.util.Set;

public interface SetProvider extends Tag6
{
    Set getSet();
}
