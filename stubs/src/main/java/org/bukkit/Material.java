// Bukkit API stand-in.
package org.bukkit;

import java.util.Arrays;

public enum Material {
  AIR(0), STONE(1), CHEST(54), APPLE(260), BOW(261), ARROW(262), COAL(263), STICK(280), BREAD(297), PAPER(339), EGG(344), BONE(352);

  private final int id;

  Material(int id) { this.id = id; }

  public static Material getMaterial(String name) {
    try {
      return valueOf(name);
    } catch (RuntimeException e) {
      return null;
    }
  }

  public static Material getMaterial(int id) {
    // Throws for an unknown id, where Bukkit's getMaterial(int) returns null.
    return Arrays.stream(values()).filter(material -> material.id == id).findFirst().orElseThrow();
  }
}
