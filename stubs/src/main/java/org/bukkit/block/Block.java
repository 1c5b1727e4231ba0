// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block {
  private Material type;
  Inventory inventory = new Inventory();

  public Block(Material type) { this.type = type; }

  public Material getType() { return type; }
  /**
   * Returns a Chest for every block type, unlike Bukkit.
   */
  public Chest getState() { return new Chest(this); }
  public void setTypeId(int id) { setType(Material.getMaterial(id)); }

  public void setType(Material type) {
    this.type = type;
    inventory = new Inventory();
  }

  @Override
  public String toString() { return type + " " + inventory; }
}
