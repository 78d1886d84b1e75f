/*
 * Scales mobs by a distance computed from their coordinates. When an entity loads on the server, a
 * class_1308 mob gets a one-time marker string and its listed attributes multiplied. When loot is
 * generated for a marked mob, its drop counts are multiplied too. Both paths compute the same
 * distance and the same capped three-term multiplier from the shared static config, using enemy
 * settings for class_1569 mobs and friendly settings otherwise. The config is read from disk in
 * onLoad, so the loot handler sees whatever the latest entity load produced.
 */
package com.yourname.frontierdifficulty;

import java.io.File;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrontierDifficulty implements ModInitializer {

    /**
     * Serves as the logger name and as the namespace that id() puts in front of each path.
     */
    public static final String MOD_ID = "frontierdifficulty";
    /**
     * Shared by both event paths: it is assigned only in onLoad, which reloads it from disk on
     * each entity load, and the loot handler reads it without reloading.
     */
    public static Config config;
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Resolved to frontierdifficulty.json inside the Fabric config directory; Config.load writes
     * defaults there if the file does not exist.
     */
    File configFile = FabricLoader.getInstance().getConfigDir().resolve("frontierdifficulty.json").toFile();
    /**
     * Keys must match validModifiers: onLoad iterates these keys and modifyAttribute unboxes
     * validModifiers.get for the same key, which throws on a missing entry.
     */
    private static final Map<String, class_6880<class_1320>> validAttributes = Map.of(
            "max_health", class_5134.field_23716,
            "attack_damage", class_5134.field_23721,
            "armor", class_5134.field_23724,
            "movement_speed", class_5134.field_23719,
            "jump_strength", class_5134.field_23728,
            "safe_fall_distance", class_5134.field_49079,
            "follow_range", class_5134.field_23717);

    /**
     * Per-attribute factor that the difficulty multiplier is scaled by before it is applied
     * to the attribute's base value. You can use fractional values if you need to.
     */
    private static final Map<String, Double> validModifiers = Map.of(
            "max_health", 0.2,
            "attack_damage", 0.1,
            "armor", 0.1,
            "movement_speed", 0.1,
            "jump_strength", 0.1,
            "safe_fall_distance", 0.1,
            "follow_range", 0.1);
    
    /**
     * Given the name of a valid attribute in the validAttributes map, this method computes a new value for the attribute
     * of the given mob by a scale factor. The factor is either the scaled multiplier, or the baseModifier, whichever gives the higher value.
     * @param selectedAttribute the name of the valid attribute to modify.
     * @param modifier the scale factor for the attribute.
     * @param baseModifier the lowest value the modifier should have.
     * @param mob the mob to modify.
     * @return the new value of the attribute, or 1.0 if the mob doesn't have it.
     */
    public static double modifyAttribute(String selectedAttribute, double modifier, double baseModifier, class_1308 mob) {
        // selectedAttribute must be a key of both maps; a mob without that attribute yields null
        // here, which is handled after the factor lookup.
        class_1324 attribute = mob.method_5996(validAttributes.get(selectedAttribute));
        double attributeModifier = validModifiers.get(selectedAttribute);
        if (attribute == null) {
            return 1.0;
        }
        double originalAttribute = attribute.method_6201();

        // With enemy defaults, a multiplier of 4.55 on max_health gives 0.2 × 4.55 = 0.91, above
        // the 0.25 floor, so the result is 0.91 × original; at a multiplier of 0.5 the product 0.1
        // loses to the 0.25 floor.
        return Math.max(originalAttribute * (attributeModifier * modifier), originalAttribute * baseModifier);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Config location: {}", configFile.getAbsolutePath());
        LOGGER.info("FRONTIER DIFFICULTY VERSION: 1.1.3");
        // Attributes are scaled once per mob on entity load; drops are scaled later by the loot
        // handler below.
        ServerEntityEvents.ENTITY_LOAD.register(this::onLoad);
        LootTableEvents.MODIFY_DROPS.register((lootTable, context, drops) -> {
            // Without a value for class_181.field_1226 in the context there is no entity to read,
            // so the drops stay as generated.
            if (!context.method_300(class_181.field_1226)) {
                return;
            }

            class_1297 entity = context.method_35508(class_181.field_1226);

            if (entity instanceof class_1308 mob) {
                // Only mobs already tagged by onLoad get loot scaling; the tag is added there
                // after the config is loaded, so config is set by the time this runs.
                if (!mob.method_5752().contains("frontier_difficulty_scaled")) {
                    return;
                }

                // Same distance formula as in onLoad, but evaluated from the mob's position when
                // the drops are generated, not where it loaded.
                double enemyDistance = Math.abs(mob.method_23321())
                        + Math.abs(mob.method_23317())
                        + (Math.abs(mob.method_23318() - config.enemyDepthDifficultyOffset)
                        * config.enemyDepthDifficultyModifier);

                double friendlyDistance = Math.abs(mob.method_23321())
                        + Math.abs(mob.method_23317())
                        + (Math.abs(mob.method_23318() - config.friendlyDepthDifficultyOffset)
                        * config.friendlyDepthDifficultyModifier);

                // Same capped multiplier as in onLoad; both copies must change together, or loot
                // and attributes will follow different curves.
                double enemyMultiplier = Math.min(config.enemyBaseMultiplier +
                                Math.min(enemyDistance / (config.enemyBlocksPerDifficultyIncrease *
                                        config.enemyLateDifficultyStop), config.enemyMaximumDifficulty *
                                        config.enemyLateDifficultyStop) +
                                Math.min(enemyDistance / config.enemyBlocksPerDifficultyIncrease,
                                        config.enemyMaximumDifficulty) +
                                Math.min(enemyDistance / (config.enemyBlocksPerDifficultyIncrease *
                                        config.enemyEarlyDifficultyStop), config.enemyMaximumDifficulty *
                                        config.enemyEarlyDifficultyStop),
                        100);

                double friendlyMultiplier = Math.min(config.friendlyBaseMultiplier +
                                Math.min(friendlyDistance / (config.friendlyBlocksPerDifficultyIncrease *
                                        config.friendlyLateDifficultyStop), config.friendlyMaximumDifficulty *
                                        config.friendlyLateDifficultyStop) +
                                Math.min(friendlyDistance / config.friendlyBlocksPerDifficultyIncrease,
                                        config.friendlyMaximumDifficulty) +
                                Math.min(friendlyDistance / (config.friendlyBlocksPerDifficultyIncrease *
                                        config.friendlyEarlyDifficultyStop), config.friendlyMaximumDifficulty *
                                        config.friendlyEarlyDifficultyStop),
                        100);

                // With defaults the friendly result is never below 1, because friendlySpawnMinimum
                // is 1, while enemy loot floors at 0.25 at small distances.
                double lootMultiplier;
                if (mob instanceof class_1569) {
                    lootMultiplier = Math.max(enemyMultiplier * config.enemyLootScaling, config.enemySpawnMinimum);
                } else {
                    lootMultiplier = Math.max(friendlyMultiplier * config.friendlyLootScaling, config.friendlySpawnMinimum);
                }

                for (class_1799 stack : drops) {
                    int originalCount = stack.method_7947();
                    // Rounds up, so any positive count stays at least 1: 3 items at a multiplier
                    // of 0.455 give ceil(1.365) = 2.
                    int newCount = (int) Math.ceil(originalCount * lootMultiplier);
                    stack.method_7939(newCount);
                }
            }
        });
    }

    /**
     * Builds a class_2960 in this mod's namespace from the given path.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * Registered for ENTITY_LOAD, so it runs for every entity, but only class_1308 mobs are
     * changed; the marker string keeps a mob from being scaled twice when it loads again.
     */
    private void onLoad(class_1297 entity, class_3218 world) {
        // reload config on every entity load
        config = Config.load(configFile);

        if (entity instanceof class_1308 mob) {
            // if mob is already scaled, exit
            if (mob.method_5752().contains("frontier_difficulty_scaled")) {
                return;
            }
            // The marker is added before scaling, so repeat loads exit above; it is also what the
            // loot handler checks.
            mob.method_5780("frontier_difficulty_scaled");

            // calculate the distance based on coordinates
            double enemyDistance = Math.abs(mob.method_23321())
                    + Math.abs(mob.method_23317())
                    + (Math.abs(mob.method_23318() - config.enemyDepthDifficultyOffset)
                    * config.enemyDepthDifficultyModifier);
            // friendlyDepthDifficultyModifier defaults to 0, so by default the friendly distance
            // ignores the method_23318 term.
            double friendlyDistance = Math.abs(mob.method_23321())
                    + Math.abs(mob.method_23317())
                    + (Math.abs(mob.method_23318() - config.friendlyDepthDifficultyOffset)
                    * config.friendlyDepthDifficultyModifier);

            /* base multiplier scales based on distance
            up to early difficulty stop
            from early difficulty stop to mid-game difficulty stop
            and from mid-game difficulty stop onward
            */
            double enemyMultiplier = Math.min(config.enemyBaseMultiplier +
                            Math.min(enemyDistance / (config.enemyBlocksPerDifficultyIncrease *
                                            config.enemyLateDifficultyStop), config.enemyMaximumDifficulty *
                                    config.enemyLateDifficultyStop) +
                            Math.min(enemyDistance / config.enemyBlocksPerDifficultyIncrease,
                                    config.enemyMaximumDifficulty) +
                            Math.min(enemyDistance / (config.enemyBlocksPerDifficultyIncrease *
                                            config.enemyEarlyDifficultyStop), config.enemyMaximumDifficulty *
                                    config.enemyEarlyDifficultyStop),
                    100);

            // The enemy sum above with defaults (1250 blocks, max 5, early stop 1, late stop 40)
            // at distance 2500: the late term is min(0.05, 200), the middle term is min(2, 5), the
            // early term is min(2, 5), giving 0.5 + 0.05 + 2 + 2 = 4.55. The total is capped at
            // 100, and this friendly sum mirrors it.
            double friendlyMultiplier = Math.min(config.friendlyBaseMultiplier +
                            Math.min(friendlyDistance / (config.friendlyBlocksPerDifficultyIncrease *
                                            config.friendlyLateDifficultyStop), config.friendlyMaximumDifficulty *
                                    config.friendlyLateDifficultyStop) +
                            Math.min(friendlyDistance / config.friendlyBlocksPerDifficultyIncrease,
                                    config.friendlyMaximumDifficulty) +
                            Math.min(friendlyDistance / (config.friendlyBlocksPerDifficultyIncrease *
                                            config.friendlyEarlyDifficultyStop), config.friendlyMaximumDifficulty *
                                    config.friendlyEarlyDifficultyStop),
                    100);

            LOGGER.info(this.toString(), friendlyMultiplier);

            // apply final scale to all attributes
            for (String attributeName : validAttributes.keySet()) {
                class_1324 attribute = mob.method_5996(validAttributes.get(attributeName));
                // Attributes the mob lacks are skipped, so modifyAttribute's 1.0 fallback is not
                // reached from here.
                if (attribute == null) {
                    continue;
                }
                double newValue;
                // class_1569 mobs take enemy settings and every other class_1308 takes friendly
                // ones, the same split the loot handler uses.
                if (mob instanceof class_1569) {
                    newValue = modifyAttribute(attributeName, enemyMultiplier, config.enemySpawnMinimum, mob);
                } else {
                    newValue = modifyAttribute(attributeName, friendlyMultiplier, config.friendlySpawnMinimum, mob);
                }
                attribute.method_6192(newValue);
                if (attributeName.equals("max_health")) {
                    mob.method_6033((float)newValue);
                }
            }

            LOGGER.info("Frontier Difficulty loaded!");
        }
    }
}
