// Stand-in for Minecraft's Fluid (class_3611): a fluid and the tags it is in; not the real game.
package net.minecraft;

import java.util.Set;

public class class_3611 {
    final Set<class_6862<class_3611>> tags;

    class_3611(class_6862<class_3611> tag) { this.tags = Set.of(tag); }
}
