// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
  private final ClassLoader loader = getClass().getClassLoader();
  private final File file = new File("plugins/" + new Yaml().<Map<?, ?>>load(loader.getResourceAsStream("plugin.yml")).get("name"), "config.yml");
  private FileConfiguration config;

  /**
   * A flat map, so dotted paths never reach nested sections, unlike Bukkit.
   */
  public static class FileConfiguration extends HashMap<String, Object> {
    public int getInt(String path) { return (int) getOrDefault(path, 0); }
    public String getString(String path) { return (String) get(path); }
    public boolean getBoolean(String path) { return (boolean) getOrDefault(path, false); }
  }

  public void onEnable() {}
  public void onDisable() {}
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    // Without the file it loads the bundled config.yml directly, not as defaults as Bukkit does.
    try (var in = file.exists() ? new FileInputStream(file) : loader.getResourceAsStream("config.yml")) {
      config = new Yaml().loadAs(in, FileConfiguration.class);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveDefaultConfig() {
    file.getParentFile().mkdirs();
    try (var in = loader.getResourceAsStream("config.yml")) {
      if (!file.exists()) {
        Files.copy(in, file.toPath());
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
