// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries by key; not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /**
     * This stub holds only the structure registry, with just these ids. Minecraft's manager holds
     * many registries and loads structures from data packs.
     */
    class_5455() {
        class_2378<class_3195> structures = new class_2378<>();
        for (String path : List.of("stronghold", "mineshaft", "mineshaft_mesa", "ancient_city", "fortress", "bastion_remnant",
                "monument", "mansion", "desert_pyramid", "jungle_pyramid", "igloo", "shipwreck", "shipwreck_beached",
                "trial_chambers", "village_plains", "village_desert", "village_savanna", "village_snowy", "village_taiga",
                "pillager_outpost", "ruined_portal", "swamp_hut", "end_city", "buried_treasure", "ocean_ruin_cold",
                "ocean_ruin_warm", "nether_fossil", "trail_ruins")) {
            class_2960 id = class_2960.method_60654(path);
            structures.entries.put(id, new class_3195(id));
        }
        registries.put(class_7924.field_41246, structures);
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key) {
        return Optional.ofNullable((class_2378<E>) registries.get(key));
    }
}
