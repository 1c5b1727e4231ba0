// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public class EntityChangeBlockEvent {
  private final FallingBlock entity;
  private final Block block;
  /**
   * Cancellation is a public field in this stub and there is no isCancelled(), unlike Bukkit.
   */
  public boolean cancelled;

  public EntityChangeBlockEvent(FallingBlock entity, Block block) {
    this.entity = entity;
    this.block = block;
  }

  public FallingBlock getEntity() { return entity; }
  public Block getBlock() { return block; }
  public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
