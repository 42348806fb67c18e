// Stand-in for Bukkit's Player, as its own inventory, world and location.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    private final ItemStack[] slots = new ItemStack[36];

    public void sendMessage(String message) { messages.add(message); }
    public Player getInventory() { return this; }
    public Player getWorld() { return this; }
    public Player getLocation() { return this; }
    public void dropItemNaturally(Player location, ItemStack item) { dropped.add(item); }
    /**
     * A full inventory throws here; Bukkit returns the leftovers.
     */
    public void addItem(ItemStack item) { slots[firstEmpty()] = item; }
    /**
     * An empty hand gives null; Bukkit gives an air stack.
     */
    public ItemStack getItemInMainHand() { return firstEmpty() == 0 ? null : slots[0]; }

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) if (slots[i] == null || slots[i].getAmount() < 1) return i;
        return -1;
    }
}
