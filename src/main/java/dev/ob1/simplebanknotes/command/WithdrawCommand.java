/*
 * Handles the withdraw command for players. It parses an amount that may end in k, m, b or t, then
 * checks it against the configured minimum and against the player's balance through the plugin's
 * economy. It takes the money from the balance and only then builds a paper item that carries the
 * value in its persistent data. Every path returns true, so the server never prints the command's
 * usage text on its own.
 */
package dev.ob1.simplebanknotes.command;

import dev.ob1.simplebanknotes.Ob1sSimpleBanknotes;
import dev.ob1.simplebanknotes.util.BanknoteUtil;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WithdrawCommand implements CommandExecutor {

    private final Ob1sSimpleBanknotes plugin;

    public WithdrawCommand(Ob1sSimpleBanknotes plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are turned away because they have no balance or
        // inventory.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use this command.");
            return true;
        }

        if (args.length != 1) {
            player.sendMessage("§cUsage: /withdraw <amount>  (e.g. /withdraw 2k, /withdraw 1.5m)");
            return true;
        }

        double amount = parseAmount(args[0]);

        // parseAmount returns -1 for unreadable input, so any negative result is reported as
        // invalid, including a typed negative such as "-5".
        if (amount < 0) {
            player.sendMessage("§cInvalid amount. Examples: 500, 2k, 1.5m, 3b");
            return true;
        }

        // Only zero gets here, for example "0" or "0k".
        if (amount <= 0) {
            player.sendMessage("§cAmount must be greater than zero.");
            return true;
        }

        // Falls back to 100 when the config has no such key.
        double minWithdraw = plugin.getConfig().getDouble("settings.min-withdraw", 100);
        if (amount < minWithdraw) {
            player.sendMessage("§cThe minimum withdrawal amount is §6" + BanknoteUtil.formatExact(minWithdraw) + "§c.");
            return true;
        }

        // This early check gives a clear message, but the response from withdrawPlayer below still
        // decides whether the money was taken.
        if (!plugin.getEconomy().has(player, amount)) {
            player.sendMessage("§cYou don't have enough money to withdraw §6" + BanknoteUtil.formatAmount(amount) + "§c.");
            return true;
        }

        var response = plugin.getEconomy().withdrawPlayer(player, amount);
        if (!response.transactionSuccess()) {
            player.sendMessage("§cTransaction failed: " + response.errorMessage);
            return true;
        }

        ItemStack note = createBanknote(amount);

        // A firstEmpty result of -1 means no slot is free. The note is then dropped at the
        // player's location so the money already withdrawn is not lost.
        if (player.getInventory().firstEmpty() == -1) {
            player.getWorld().dropItemNaturally(player.getLocation(), note);
            player.sendMessage("§7Your inventory was full, the banknote was dropped at your feet.");
        } else {
            player.getInventory().addItem(note);
        }

        player.sendMessage("§aWithdrew §6" + BanknoteUtil.formatAmount(amount) + "§a from your account.");
        return true;
    }

    /**
     * Commas are stripped and case is ignored, so " 1,500K " becomes "1500k", which gives 1500 ×
     * 1000 = 1,500,000. An empty string, a bare suffix such as "k", unparseable text, or a result
     * that is infinite or NaN (for example "1e400") all give -1.
     */
    private double parseAmount(String input) {
        String s = input.trim().toLowerCase().replace(",", "");
        if (s.isEmpty()) return -1;

        try {
            char suffix = s.charAt(s.length() - 1);
            double value;
            if (suffix == 'k') {
                value = Double.parseDouble(s.substring(0, s.length() - 1)) * 1_000d;
            } else if (suffix == 'm') {
                value = Double.parseDouble(s.substring(0, s.length() - 1)) * 1_000_000d;
            } else if (suffix == 'b') {
                value = Double.parseDouble(s.substring(0, s.length() - 1)) * 1_000_000_000d;
            } else if (suffix == 't') {
                value = Double.parseDouble(s.substring(0, s.length() - 1)) * 1_000_000_000_000d;
            } else {
                value = Double.parseDouble(s);
            }
            return Double.isFinite(value) ? value : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The value that counts is the one stored through setBanknoteValue. The display name and lore
     * are only shown to players.
     */
    private ItemStack createBanknote(double amount) {
        ItemStack item = new ItemStack(Material.PAPER);
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(BanknoteUtil.formatAmount(amount));
        meta.setLore(java.util.List.of(
                "§7Right-click to redeem this note.",
                "§8[Banknote]"
        ));
        BanknoteUtil.setBanknoteValue(meta, amount);

        // Notes are unstackable by default. The random id gives each note different metadata, so
        // two notes of equal value do not merge into one stack.
        boolean stackable = plugin.getConfig().getBoolean("settings.stackable", false);
        if (!stackable) {
            BanknoteUtil.setUniqueId(meta);
        }

        item.setItemMeta(meta);
        return item;
    }

}
