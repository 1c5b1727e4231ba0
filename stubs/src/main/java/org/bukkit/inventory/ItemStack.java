// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(String name) {
  /**
   * Keeps only the material name, with no amount.
   */
  public ItemStack(Material type) { this(type.name()); }

  @Override
  public String toString() { return name; }
}
