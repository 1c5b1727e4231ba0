// Bukkit API stand-in.
package org.bukkit.command;

public interface CommandSender {
  String name();

  /**
   * Prints to standard output, tagged with the sender's name, instead of sending to a client.
   */
  default void sendMessage(String message) { System.out.println("[" + name() + "] " + message); }
}
