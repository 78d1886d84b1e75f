package com.yourname.frontierdifficulty;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.jspecify.annotations.NonNull;

/**
 * Settings read from the JSON config file. Enemy values apply to class_1569 mobs and friendly
 * values to every other class_1308 mob.
 */
public class Config {

    /**
     * Pretty printing keeps the saved file readable and editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public double distancePerDifficulty = 500;

    public double enemyBaseMultiplier = 0.5; // base modifier added for all enemy mobs
    public double enemySpawnMinimum = 0.25; // the minimum multiplier loot and attributes get
    /**
     * Each of the three distance terms is capped: the late one at this times the late stop, the
     * middle one at this value, and the early one at this times the early stop.
     */
    public double enemyMaximumDifficulty = 5; // cap for each distance-based difficulty step
    public double enemyBlocksPerDifficultyIncrease = 1250; // how far the mobs have to be for larger modifiers
    public double enemyEarlyDifficultyStop = 1;   // should always be less than mid-game stop
    public double enemyLateDifficultyStop = 40;   // should always be more than both other stops
    public double enemyDepthDifficultyModifier = 20; // higher means the y component adds more to the distance
    public double enemyDepthDifficultyOffset = 150; // the height below which the y component increases as mobs go deeper
    public double enemyLootScaling = 0.1; // how much the overall multiplier is scaled when applied to drops

    public double friendlyBaseMultiplier = 0.5; // base modifier added for all friendly mobs
    public double friendlySpawnMinimum = 1; // the minimum multiplier loot and attributes get
    public double friendlyMaximumDifficulty = 5;
    public double friendlyBlocksPerDifficultyIncrease = 1250;
    public double friendlyEarlyDifficultyStop = 1;   // should always be less than mid-game stop
    public double friendlyLateDifficultyStop = 40;   // should always be more than both other stops
    public double friendlyDepthDifficultyModifier = 0; // depth doesn't affect friendlies by default
    public double friendlyDepthDifficultyOffset = 150;
    public double friendlyLootScaling = 0.1; // how much the overall multiplier is scaled when applied to drops

    /**
     * Loads the config from the given file. If the file does not exist, it creates a new config with default values and saves it to the file.
     * If an error occurs during loading, it logs the error and returns a new config with default values.
     *
     * @param configFile the file to load the config from
     * @return a config object
     */
    public static @NonNull Config load(File configFile) {
        // A missing file is created with the defaults, so there is always a file to edit.
        if (!configFile.exists()) {
            Config config = new Config();
            config.save(configFile);
            return config;
        }

        try (FileReader reader = new FileReader(configFile)) {
            // Gson builds the object through the no-arg constructor, so keys missing from the file
            // keep the defaults above. An empty file yields null.
            Config config = GSON.fromJson(reader, Config.class);
            if (config == null) {
                config = new Config();
            }
            return config;
        } catch (IOException | JsonParseException e) {
            FrontierDifficulty.LOGGER.error("Failed to load config!", e);
            return new Config();
        }
    }

    /**
     * Saves the config to the given file. If an error occurs during saving, it logs the error.
     *
     * @param configFile the file to save the config to
     */
    public void save(File configFile) {
        try {
            File parent = configFile.getParentFile();

            if (!parent.exists()) {
                parent.mkdirs();
            }
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            FrontierDifficulty.LOGGER.error("Failed to save config!", e);
        }
    }
}
