/*
 * Starts the mod's main entrypoints as Fabric would, then drives the two events it listens to:
 * entity load, which scales a mob's attributes, and drop modification, which multiplies loot. Mobs
 * are built at chosen coordinates so that each expected multiplier can be traced by hand from the
 * default settings. Listeners registered once in startTheModAsFabricDoes are shared by every test.
 * The settings file is removed first so defaults apply, and the one test that writes it removes it
 * again afterwards.
 */
package com.yourname.frontierdifficulty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Default settings; hostile distance = |x| + |z| + |y - 150| * 20, friendly distance = |x| + |z|. */
class FrontierDifficultyTest {

    /**
     * This resolves against the working directory, the same folder the loader's getConfigDir
     * points at.
     */
    private static final File SETTINGS = new File("config/frontierdifficulty.json");

    @BeforeAll
    static void startTheModAsFabricDoes() {
        // An earlier run may have left edited settings, and the expected numbers below hold only
        // for defaults.
        SETTINGS.delete();
        // This registers the mod's listeners. Without it, the invokers used by load and drops call
        // nothing, and no mob is ever scaled.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    private static class_1308 zombie(double x, double y, double z) {
        // Builds a hostile mob with max health 20, attack damage 3 and speed 0.25; its health
        // starts at 20.
        return new class_1588(x, y, z, Map.of(class_5134.field_23716, 20.0, class_5134.field_23721, 3.0,
                class_5134.field_23719, 0.25));
    }

    private static class_1308 cow(double x, double y, double z) {
        // Builds a non-hostile mob with no attack damage attribute at all.
        return new class_1308(x, y, z, Map.of(class_5134.field_23716, 10.0, class_5134.field_23719, 0.2));
    }

    private static class_1308 load(class_1308 mob) {
        // A fresh world is passed each time; load returns the same mob so calls can be chained.
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(mob, new class_3218());
        return mob;
    }

    private static double value(class_1308 mob, class_6880<class_1320> attribute) {
        // Only the base value is read, since the scaling writes base values.
        return mob.method_5996(attribute).method_6201();
    }

    /** What a stack of 3 becomes when the mob, or no entity for null, drops it. */
    private static int drops(class_1308 mob) {
        // List.of cannot grow, but listeners change only the stack's count, which is read back
        // afterwards.
        List<class_1799> drops = List.of(new class_1799(3));
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(new class_6880<>(new class_52()),
                new class_47(mob == null ? Map.of() : Map.of(class_181.field_1226, mob)), drops);
        return drops.get(0).method_7947();
    }

    @Test
    void hostileMobIsScaledOnceByDistanceAndDepth() {
        // distance 750 + 750 + 250 * 20 = 6500: multiplier 0.5 + 6500 / 50000 + 5 + 5 = 10.63
        class_1308 zombie = load(zombie(750, -100, 750));

        // The test expects health to scale by 0.2 of the multiplier, and damage and speed by 0.1.
        assertEquals(20 * 0.2 * 10.63, value(zombie, class_5134.field_23716), 1e-9);
        assertEquals(3 * 0.1 * 10.63, value(zombie, class_5134.field_23721), 1e-9);
        assertEquals(0.25 * 0.1 * 10.63, value(zombie, class_5134.field_23719), 1e-9);
        // 20 * 0.2 * 10.63 = 42.52, so current health is raised to the new max.
        assertEquals(42.52f, zombie.method_6032());
        assertTrue(zombie.method_5752().contains("frontier_difficulty_scaled"));
        // nearer the surface the same zombie is weaker
        assertTrue(value(load(zombie(750, 64, 750)), class_5134.field_23716) < 42.52);

        // A second load must not compound: the tag keeps health at 42.52 instead of scaling it
        // again.
        load(zombie);
        assertEquals(42.52, value(zombie, class_5134.field_23716), 1e-9);
        assertEquals(42.52f, zombie.method_6032());
    }

    @Test
    void friendlyMobIsScaledByTheFriendlySettingsAndSkipsWhatItLacks() {
        // depth doesn't count: distance 50000, multiplier 0.5 + 1 + 5 + 5 = 11.5
        class_1308 cow = load(cow(25000, 64, 25000));

        assertEquals(10 * 0.2 * 11.5, value(cow, class_5134.field_23716), 1e-9);
        assertEquals(0.2 * 0.1 * 11.5, value(cow, class_5134.field_23719), 1e-9);
        // A null return shows the missing attribute was skipped, not added.
        assertNull(cow.method_5996(class_5134.field_23721));
    }

    @Test
    void stepsAreCappedThenTheWholeAt100AndTheSpawnMinimumIsTheFloor() {
        // distance 50000: the two early steps stop at 5 each, 0.5 + 1 + 5 + 5 = 11.5
        assertEquals(20 * 0.2 * 11.5, value(load(zombie(25000, 150, 25000)), class_5134.field_23716), 1e-9);
        // 0.5 + 200 + 5 + 5 is capped at 100
        assertEquals(20 * 0.2 * 100, value(load(zombie(10_000_000, 150, 0)), class_5134.field_23716), 1e-9);
        // at spawn the multiplier 0.5 scales below the spawn minimum 0.25
        class_1308 atSpawn = load(zombie(0, 150, 0));
        // 0.5 * 0.2 = 0.1 and 0.5 * 0.1 = 0.05 both fall below the floor, so each becomes 0.25.
        assertEquals(20 * 0.25, value(atSpawn, class_5134.field_23716), 1e-9);
        assertEquals(3 * 0.25, value(atSpawn, class_5134.field_23721), 1e-9);
    }

    @Test
    void editedSettingsTakeEffectOnTheNextLoad() throws IOException {
        // Only one key is given, so every other setting keeps its default.
        Files.writeString(SETTINGS.toPath(), "{\"enemyLateDifficultyStop\": 10}");
        try {
            // the late step now stops at 5 * 10: 0.5 + 50 + 5 + 5 = 60.5
            assertEquals(20 * 0.2 * 60.5, value(load(zombie(10_000_000, 150, 0)), class_5134.field_23716), 1e-9);
        } finally {
            // This runs even when the assertion fails, so later tests still see defaults.
            SETTINGS.delete();
        }
    }

    @Test
    void lootOfScaledMobsIsMultipliedAndRoundedUpAndOtherLootStays() {
        // 3 * 10.63 * 0.1 = 3.189
        assertEquals(4, drops(load(zombie(750, -100, 750))));
        // 3 * 11.5 * 0.1 = 3.45
        assertEquals(4, drops(load(cow(25000, 64, 25000))));
        // the loot multiplier is capped too: 3 * 100 * 0.1
        assertEquals(30, drops(load(zombie(10_000_000, 150, 0))));
        // at spawn 0.5 * 0.1 is below the friendly minimum 1
        assertEquals(3, drops(load(cow(0, 64, 0))));
        // This mob was never loaded, so it has no tag and its loot stays at 3.
        assertEquals(3, drops(zombie(25000, 64, 25000)));
        // A context with no entity parameter leaves the stack untouched.
        assertEquals(3, drops(null));
    }

    @Test
    void idIsInTheModsNamespace() {
        // The namespace is fixed; only the path comes from the argument.
        assertEquals("frontierdifficulty:x", FrontierDifficulty.id("x").toString());
    }
}
