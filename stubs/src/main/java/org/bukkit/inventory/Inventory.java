// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;

public class Inventory extends ArrayList<ItemStack> {
  /**
   * Has no size limit and returns no leftovers, unlike Bukkit's addItem.
   */
  public void addItem(ItemStack item) {
    if (!item.name().equals("AIR")) {
      add(item);
    }
  }
}
