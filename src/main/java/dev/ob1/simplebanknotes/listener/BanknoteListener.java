/*
 * Turns a held banknote into money when its holder right-clicks: the item's value comes from
 * BanknoteUtil and is deposited through the plugin's economy, and only when the deposit succeeds
 * is one note taken from the stack and a confirmation sent.
 */
package dev.ob1.simplebanknotes.listener;

import dev.ob1.simplebanknotes.Ob1sSimpleBanknotes;
import dev.ob1.simplebanknotes.util.BanknoteUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class BanknoteListener implements Listener {

    private final Ob1sSimpleBanknotes plugin;

    public BanknoteListener(Ob1sSimpleBanknotes plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        var item = event.getItem();
        double value = BanknoteUtil.getBanknoteValue(item);
        // A negative value means the item is not a banknote, so the handler stops here.
        if (value < 0) return;

        var player = event.getPlayer();
        var response = plugin.getEconomy().depositPlayer(player, value);
        if (!response.transactionSuccess()) {
            player.sendMessage("§cTransaction failed: " + response.errorMessage);
            return;
        }

        // One note leaves the stack, so a stack of 3 notes becomes 2.
        item.setAmount(item.getAmount() - 1);
        player.sendMessage("§aRedeemed §6" + BanknoteUtil.formatAmount(value) + "§a into your account.");
    }
}
