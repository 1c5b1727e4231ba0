/*
 * Drives the plugin through the stub server with console lines and compares what it prints. Setup
 * deletes the config, captures standard output and builds a server that loads and enables the
 * plugin. Then run replays comma-separated lines and returns all output so far, with the prefix
 * and colour codes removed.
 */
package me.quadedex;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
    private static final String FALLING = "[Steve] You are now Chest falling\n";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Path config = Paths.get("plugins/xChestFall/config.yml");

    @Before
    public void enable() throws Exception {
        // Removed so that no test sees a config edited by another.
        Files.deleteIfExists(config);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        new Bukkit(getClass().getClassLoader());
    }

    // what the console lines print, without the plugin's prefix and colour codes
    private String run(String lines) throws Exception {
        // Lines are split on a comma followed by a space, so one line cannot contain that pair.
        for (String line : lines.split(", ")) {
            Bukkit.getServer().run(line);
        }
        return out.toString("UTF-8").replaceAll("§8\\[§fxChestFall§8\\] |§.", "");
    }

    @Test
    public void getDropsAFilledChestThenCoolsDown() throws Exception {
        // This throws unless enabling wrote the config, and the check at the end needs the file to
        // exist again after stop.
        Files.delete(config);
        // A chest lands one tick after it spawns, hence tick 1 before each block read. Stone fills
        // every y below 64, so a chest dropped at the player lands at 0 64 0.
        assertEquals(FALLING + "CHEST [BOW, COAL, EGG, BONE, BREAD, APPLE, ARROW, STICK, PAPER]\n[Steve] You can not use the command in 5 seconds(s)\nAIR []\n"
                + FALLING + "[console] Chest remove..\n[Steve] Chest remove..\nAIR []\n", run("join Steve xchest.use, Steve /chest get, tick 1, block 0 64 0, "
                        + "tick 98, Steve /chest get, tick 1, block 0 65 0, Steve /chest get, tick 501, block 0 64 0, stop"));
        assertTrue(Files.exists(config));
    }

    @Test
    public void reloadTakesTheEditedConfig() throws Exception {
        // Changes the value after "e:" from 5 to 1, swaps true for false and renames COAL to a
        // material that does not exist, which removes COAL from the expected list.
        Files.write(config, new String(Files.readAllBytes(config)).replace("e: 5", "e: 1").replace("true", "false").replace("COAL", "COLA").getBytes());
        assertEquals("[Steve] You reload configuration sucessful\n" + FALLING + "[Steve] You can not use the command in 1 seconds(s)\n"
                + "CHEST [BOW, EGG, BONE, BREAD, APPLE, ARROW, STICK, PAPER]\nAIR []\n", run("join Steve xchest.use xchest.reload, Steve /chest reload, "
                        + "Steve /chest get, Steve /chest get, tick 1, block 0 64 0, tick 600, block 0 64 0"));
    }

    @Test
    public void refusals() throws Exception {
        String usage = "[Steve] Usage: /chest <get|reload>\n", denied = "[Steve] You dont permissions for execute command.\n";
        assertEquals("[console] You only player for execute command.\n" + usage + "[Steve] Invalid arguments\n" + usage + denied + denied,
                run("console /chest get, join Steve, Steve /chest, Steve /chest a b, Steve /chest get, Steve /chest reload"));
    }
}
