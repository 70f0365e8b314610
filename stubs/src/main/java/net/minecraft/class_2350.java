// Stand-in for Minecraft's Direction (class_2350): the six axis directions; not the real game.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final class_2382 offset;

    class_2350(int x, int y, int z) { offset = new class_2382(x, y, z); }

    public enum class_2353 implements Iterable<class_2350> {
        /**
         * Only the horizontal type exists here, while the game's type also has a vertical one.
         */
        field_11062(NORTH, EAST, SOUTH, WEST);

        private final List<class_2350> directions;

        class_2353(class_2350... directions) { this.directions = List.of(directions); }

        @Override
        public Iterator<class_2350> iterator() { return directions.iterator(); }
    }
}
