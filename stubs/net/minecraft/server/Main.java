// Stand-in for the dedicated Minecraft server started through Fabric Loader: it starts each "main" entrypoint that
// fabric.mod.json names, loads a zombie-like and a cow-like mob at the x y z given, and hands their loot to the mod.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public final class Main {
    private static final List<class_6880<class_1320>> ATTRIBUTES = List.of(class_5134.field_23716,
            class_5134.field_23721, class_5134.field_23724, class_5134.field_23719, class_5134.field_23728,
            class_5134.field_49079, class_5134.field_23717);

    /**
     * Reads x y z from the arguments, loads two mobs and rolls their loot, unlike Minecraft's
     * server Main, which parses options and starts a dedicated server.
     */
    public static void main(String[] args) {
        double x = Double.parseDouble(args[0]);
        double y = Double.parseDouble(args[1]);
        double z = Double.parseDouble(args[2]);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        load("hostile (zombie)", new class_1588(x, y, z, baseValues(20.0, 3.0, 2.0, 0.23, 0.42, 3.0, 35.0)));
        load("friendly (cow)", new class_1308(x, y, z, baseValues(10.0, null, 0.0, 0.2, 0.42, 3.0, 16.0)));
    }

    /** The base values in the order of ATTRIBUTES; null for an attribute the mob lacks. */
    private static Map<class_6880<class_1320>, Double> baseValues(Double... values) {
        Map<class_6880<class_1320>, Double> baseValues = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                baseValues.put(ATTRIBUTES.get(i), values[i]);
            }
        }
        return baseValues;
    }

    private static void load(String name, class_1308 mob) {
        System.out.printf("%s at %s %s %s%n  before: %s%n", name, mob.method_23317(), mob.method_23318(),
                mob.method_23321(), describe(mob));
        // A new empty world is passed, whereas Minecraft fires this event with the world the
        // entity joins.
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(mob, new class_3218());
        System.out.printf("  after:  %s%n", describe(mob));

        List<class_1799> drops = List.of(new class_1799(3));
        int before = drops.get(0).method_7947();
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(new class_6880<>(new class_52()),
                new class_47(Map.of(class_181.field_1226, mob)), drops);
        System.out.printf("  loot: %d -> %d items%n", before, drops.get(0).method_7947());
    }

    private static String describe(class_1308 mob) {
        StringBuilder text = new StringBuilder();
        for (class_6880<class_1320> attribute : ATTRIBUTES) {
            class_1324 instance = mob.method_5996(attribute);
            text.append(attribute.comp_349()).append('=')
                    .append(instance == null ? "-" : String.format("%.3f", instance.method_6201())).append(' ');
        }
        return text.append(String.format("health=%.3f", mob.method_6032())).toString();
    }
}
