// Stand-in for Minecraft's VoxelShape (class_265): a list of boxes (relative to the block from a state, in world coordinates from the world's collisions); not the real game.
package net.minecraft;

import java.util.List;

public record class_265(List<class_238> boxes) {
}
