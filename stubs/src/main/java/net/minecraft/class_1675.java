// Stand-in for Minecraft's ProjectileUtil (class_1675): the nearest entity a segment enters; not the real game.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public class class_1675 {
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate, double maxDistanceSq) {
        class_3966 best = null;
        double bestSq = maxDistanceSq;
        for (class_1297 other : entity.world.entities) {
            if (other == entity || !other.method_5829().method_994(box) || !predicate.test(other)) continue;
            // Tests the bare bounding box, unlike the game, which first grows it by the entity's
            // targeting margin.
            Optional<class_243> hit = other.method_5829().method_992(min, max);
            if (hit.isPresent() && min.method_1025(hit.get()) < bestSq) {
                bestSq = min.method_1025(hit.get());
                best = new class_3966(other, hit.get());
            }
        }
        return best;
    }
}
