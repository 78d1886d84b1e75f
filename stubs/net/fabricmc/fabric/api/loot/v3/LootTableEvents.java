// Stand-in for Fabric API's LootTableEvents: MODIFY_DROPS, fired with the stacks a loot table has dropped.
package net.fabricmc.fabric.api.loot.v3;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1799;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_6880;

public final class LootTableEvents {
    public static final Event<ModifyDrops> MODIFY_DROPS = new Event<>(listeners -> (lootTable, context, drops) -> {
        for (ModifyDrops listener : listeners) {
            listener.modifyLootTableDrops(lootTable, context, drops);
        }
    });

    @FunctionalInterface
    public interface ModifyDrops {
        void modifyLootTableDrops(class_6880<class_52> lootTable, class_47 context, List<class_1799> drops);
    }
}
