// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class World {
  private final Map<String, Block> blocks = new HashMap<>();

  public Block getBlockAt(int x, int y, int z) {
    return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(y < 64 ? Material.STONE : Material.AIR));
  }

  public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
    var entity = new FallingBlock(material);
    // The block lands one tick later instead of falling as an entity over several ticks.
    Bukkit.server.scheduleSyncDelayedTask(null, () -> {
      int x = (int) location.getX(), y = (int) location.getY(), z = (int) location.getZ();
      while (getBlockAt(x, y - 1, z).getType() == Material.AIR) {
        y--;
      }
      var event = new EntityChangeBlockEvent(entity, getBlockAt(x, y, z));
      Bukkit.server.fire(event);
      if (!event.cancelled) {
        event.getBlock().setType(material);
      }
    }, 1);
    return entity;
  }
}
