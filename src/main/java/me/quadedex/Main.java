/*
 * Drops a chest from above a player and stocks it from config. The command spawns a falling chest
 * block FallDistance blocks above the player and puts the player on a cooldown list. The listener
 * catches any falling chest as it lands, cancels the normal landing, places a real chest holding
 * nine configured items and schedules its removal. Both delays are seconds from config, turned
 * into server ticks at 20 per second. The three numeric fields are shared by the command, the
 * listener and reload.
 */
package me.quadedex;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    // players currently on cooldown for /chest get
    ArrayList<Player> time = new ArrayList<Player>();
    /**
     * These fields are read when the plugin object is built and again by /chest reload.
     */
    int Time = getConfig().getInt("Time");
    int TimeRemoveChest = getConfig().getInt("TimeRemoveChest");
    int FallDistance = getConfig().getInt("FallDistance");
    String prefix = "§8[§fxChestFall§8]";

    public void onEnable() {
        getConfig();
        // saveDefaultConfig writes the bundled config.yml only when none exists in the data
        // folder, so an edited file is kept.
        saveDefaultConfig();
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    public void onDisable() {
        saveDefaultConfig();
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(prefix + " §cYou only player for execute command.");
            return true;
        }
        final Player player = (Player) sender;
        String c = cmd.getName();
        // The cooldown check runs before the command name or arguments are looked at, so a player
        // on the list is refused everything this handler does, reload included.
        if (time.contains(player)) {
            // The message shows the configured total Time, not the time still left.
            player.sendMessage(prefix + " §cYou can not use the command in " + Time + " §cseconds(s)");
            return true;
        }

        if (c.equalsIgnoreCase("chest")) {
            if (args.length == 0) {
                player.sendMessage(prefix + " §cUsage: /chest <get|reload>");
            }
            if (args.length == 1 && args[0].equalsIgnoreCase("get")) {
                if (player.hasPermission("xchest.use")) {
                    World world = player.getWorld();
                    player.sendMessage(prefix + " §aYou are now Chest falling");
                    // Only the height changes: a player at y 64 with FallDistance 10 gets a chest
                    // spawned at y 74 over the same x and z.
                    final Location location = new Location(world, player.getLocation().getX(), player.getLocation().getY() + FallDistance, player.getLocation().getZ());
                    world.spawnFallingBlock(location, Material.CHEST, (byte) 0);
                    // The cooldown starts only after a successful get; usage, reload and refusals
                    // add nothing.
                    time.add(player);
                    // lift the cooldown after Time seconds (20 ticks per second)
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                        @Override
                        public void run() {
                            // Runs 20 * Time ticks after the get, for example 100 ticks when Time
                            // is 5.
                            time.remove(player);

                        }
                    }, 20 * Time);

                } else {
                    player.sendMessage(prefix + " §cYou dont permissions for execute command.");
                }
            }
            // The branches are tested one after another; an unknown single argument gets no reply
            // at all.
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                if (player.hasPermission("xchest.reload")) {
                    player.sendMessage(prefix + " §aYou reload configuration sucessful");
                    // The fields hold values copied earlier, so they are reassigned after
                    // reloadConfig; removals and cooldowns already scheduled keep the delay they
                    // were given.
                    reloadConfig();
                    Time = getConfig().getInt("Time");
                    TimeRemoveChest = getConfig().getInt("TimeRemoveChest");
                    FallDistance = getConfig().getInt("FallDistance");
                    saveDefaultConfig();


                } else {
                    player.sendMessage(prefix + " §cYou dont permissions for execute command.");
                }
            }
        }
        // With two or more arguments none of the branches above match, so this is the only reply.
        if (args.length >= 2) {
            player.sendMessage(prefix + " §cInvalid arguments");
            player.sendMessage(prefix + " §cUsage: /chest <get|reload>");
        }
        return true;
    }

    @EventHandler
    public void chest(EntityChangeBlockEvent event) {


        if (event.getEntity() instanceof FallingBlock) {

            // Items are read from the current config at each landing, so a reload changes the
            // contents of the next chest.
            final ItemStack Item = item("Item");
            final ItemStack Item1 = item("Item1");
            final ItemStack Item2 = item("Item2");
            final ItemStack Item3 = item("Item3");
            final ItemStack Item4 = item("Item4");
            final ItemStack Item5 = item("Item5");
            final ItemStack Item6 = item("Item6");
            final ItemStack Item7 = item("Item7");
            final ItemStack Item8 = item("Item8");
            final FallingBlock caer = (FallingBlock) event.getEntity();
            // Any falling chest counts, not only those spawned by /chest get.
            if(caer.getMaterial() == Material.CHEST) {
                // place a real chest where the falling one landed and fill it
                event.setCancelled(true);
                // setType must come before getState, since the state is a snapshot of the block at
                // that moment and only a chest block gives a Chest state for the cast.
                event.getBlock().setType(Material.CHEST);
                final Chest chest = (Chest) event.getBlock().getState();
                final Inventory i = chest.getInventory();
                // The value addItem returns for items that did not fit is not used.
                i.addItem(Item);
                i.addItem(Item1);
                i.addItem(Item2);
                i.addItem(Item3);
                i.addItem(Item4);
                i.addItem(Item5);
                i.addItem(Item6);
                i.addItem(Item7);
                i.addItem(Item8);
                // remove the chest after TimeRemoveChest seconds
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                    @Override
                    public void run() {
                        // The type test leaves alone anything placed there after the chest was
                        // broken by hand.
                        if (chest.getBlock().getType() == Material.CHEST) {
                            chest.getBlock().setTypeId(0);
                        }

                        // The flag is read when the task runs, so a reload in between takes
                        // effect. The message is broadcast even when no chest was removed.
                        if(getConfig().getBoolean("RemoveChestMessage")) {
                            Bukkit.broadcastMessage(prefix + " §cChest remove..");

                        }
                    }
                }, 20 * TimeRemoveChest);
            }
        }
    }

    // the item that config names under key; air, which fills no slot, where it names none
    ItemStack item(String key) {
        // getString returns the configured text, which is looked up as a material name.
        Material material = Material.getMaterial(getConfig().getString(key));
        return new ItemStack(material == null ? Material.AIR : material);
    }
}
