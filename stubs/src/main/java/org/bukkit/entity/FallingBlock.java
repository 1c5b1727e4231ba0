// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Material;

public record FallingBlock(Material getMaterial) {
}
