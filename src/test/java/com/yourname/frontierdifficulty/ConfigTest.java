/*
 * Checks Config.load against real files under config-test in the working directory. A missing file
 * is created holding the defaults. A partial file overrides only the keys it names. Empty or
 * malformed JSON yields the defaults.
 */
package com.yourname.frontierdifficulty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest {

    private static final Gson GSON = new Gson();
    /**
     * The Gson text of a fresh Config is the baseline, so comparing two texts compares every
     * serialized field without needing equals on Config.
     */
    private static final String DEFAULTS = GSON.toJson(new Config());

    private static File write(String name, String json) throws IOException {
        // The relative path resolves against the working directory, and mkdirs lets each test
        // write without setting the folder up first.
        File file = new File("config-test", name);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), json);
        return file;
    }

    @Test
    void missingFileIsCreatedHoldingTheDefaults() {
        File file = new File("config-test/missing/frontierdifficulty.json");
        // The file is deleted so the first load must create it; delete just returns false when
        // there is nothing to remove.
        file.delete();

        assertEquals(DEFAULTS, GSON.toJson(Config.load(file)));
        assertTrue(file.exists());
        // The second load reads the file the first one wrote, and it must give the same defaults
        // back.
        assertEquals(DEFAULTS, GSON.toJson(Config.load(file)));
    }

    @Test
    void editedValuesAreReadAndTheRestStayDefault() throws IOException {
        Config config = Config.load(write("edited.json", "{\"enemyBaseMultiplier\": 2, \"friendlyLootScaling\": 0.5}"));

        assertEquals(2, config.enemyBaseMultiplier);
        assertEquals(0.5, config.friendlyLootScaling);
        // A key absent from the JSON keeps the value a new Config starts with.
        assertEquals(new Config().enemySpawnMinimum, config.enemySpawnMinimum);
    }

    @Test
    void emptyOrBrokenFileGivesTheDefaults() throws IOException {
        assertEquals(DEFAULTS, GSON.toJson(Config.load(write("empty.json", ""))));
        // This JSON is cut off after a key, so it cannot parse.
        assertEquals(DEFAULTS, GSON.toJson(Config.load(write("broken.json", "{\"enemyBaseMultiplier\": "))));
    }
}
