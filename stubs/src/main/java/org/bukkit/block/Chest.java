// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public record Chest(Block getBlock) {
  public Inventory getInventory() { return getBlock.inventory; }
}
