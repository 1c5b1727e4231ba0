// Stand-in for the Bukkit API and a Bukkit server with a flat world, run from console lines.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
  static Bukkit server;
  private final Map<String, CommandSender> senders = new LinkedHashMap<>();
  private final World world = new World();
  private final Map<Long, List<Runnable>> tasks = new HashMap<>();
  private final Map<String, ?> commands;
  private final JavaPlugin plugin;
  private Listener listener;
  private long ticks;

  public static void main(String[] args) throws Exception {
    new Bukkit(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader()));
    for (var in = new Scanner(System.in); server.run(in.hasNextLine() ? in.nextLine() : "stop");) {
    }
  }

  public Bukkit(ClassLoader loader) throws Exception {
    server = this;
    senders.put("console", () -> "console");
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    commands = (Map) description.get("commands");
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.onEnable();
  }

  public boolean run(String line) {
    var words = new Scanner(line);
    var first = words.next();
    switch (first) {
      case "stop" -> plugin.onDisable();
      case "join" -> {
        var name = words.next();
        senders.put(name, new Player(name, world, words.tokens().toList()));
      }
      case "tick" -> {
        for (int i = words.nextInt(); i > 0; i--) {
          tasks.getOrDefault(++ticks, List.of()).forEach(Runnable::run);
        }
      }
      case "block" -> System.out.println(world.getBlockAt(words.nextInt(), words.nextInt(), words.nextInt()));
      default -> {
        var sender = senders.get(first);
        var label = words.next().substring(1);
        if (commands.containsKey(label)) {
          plugin.onCommand(sender, new Command(label), label, words.tokens().toArray(String[]::new));
        }
      }
    }
    return !first.equals("stop");
  }

  void fire(Object event) {
    try {
      for (var method : listener.getClass().getMethods()) {
        // Calls each annotated public method whose first parameter accepts the event, with none of
        // Bukkit's handler priorities.
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
          method.invoke(listener, event);
        }
      }
    } catch (ReflectiveOperationException e) {
      e.printStackTrace();
    }
  }

  public static Bukkit getServer() { return server; }
  public static void broadcastMessage(String message) { server.senders.values().forEach(sender -> sender.sendMessage(message)); }
  public Bukkit getPluginManager() { return this; }
  public Bukkit getScheduler() { return this; }
  /**
   * Keeps only the latest listener and ignores the plugin argument, whereas Bukkit keeps every
   * registered listener.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }

  public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
    tasks.computeIfAbsent(ticks + Math.max(1, delay), key -> new ArrayList<>()).add(task);
  }
}
