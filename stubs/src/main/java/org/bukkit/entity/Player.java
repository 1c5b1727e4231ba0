// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public record Player(String name, World getWorld, List<String> permissions) implements CommandSender {
  public boolean hasPermission(String permission) { return permissions.contains(permission); }
  /**
   * The location is always 0.5, 64, 0.5, unlike a real player's.
   */
  public Location getLocation() { return new Location(getWorld, 0.5, 64, 0.5); }
}
