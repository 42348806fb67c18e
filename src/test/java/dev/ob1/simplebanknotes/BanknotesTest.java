/*
 * Runs the plugin on the stub server. Before each test the player has 5000, the plugin loads and
 * "withdraw 1.5k" runs, leaving 3500 and a 1500 note in slot 0. The tests cover a withdrawal with
 * a full inventory, refused withdrawals and which clicks redeem the note.
 */
package dev.ob1.simplebanknotes;

import static org.junit.Assert.*;

import dev.ob1.simplebanknotes.util.BanknoteUtil;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class BanknotesTest {

    private final Server server = new Server();
    private final Economy economy = new Economy();
    private final Player player = new Player();

    @Before
    public void withdraw() throws Exception {
        server.register(Economy.class, economy);
        economy.depositPlayer(player, 5000);
        server.loadPlugin();
        server.dispatchCommand(player, "withdraw 1.5k");
    }

    private double click(Action action, ItemStack item) throws Exception {
        server.callEvent(new PlayerInteractEvent(player, action, item));
        return economy.getBalance(player);
    }

    @Test
    public void withdrawGivesNoteOrDropsItWhenFull() {
        assertEquals(1500, BanknoteUtil.getBanknoteValue(player.getItemInMainHand()), 0);
        while (player.firstEmpty() >= 0) player.addItem(new ItemStack(Material.PAPER));
        server.dispatchCommand(player, "withdraw 1.5k");
        // 5000 minus two withdrawals of 1500 leaves 2000.
        assertEquals(2000, economy.getBalance(player), 0);
        assertEquals(1500, BanknoteUtil.getBanknoteValue(player.dropped.get(0)), 0);
    }

    @Test
    public void refusedWithdrawalsMoveNothing() {
        String[] cases = {"", "Usage", "abc", "Invalid", "0", "zero", "50", "minimum", "4k", "enough"};
        for (int i = 0; i < cases.length; i += 2) {
            server.dispatchCommand(player, "withdraw " + cases[i]);
            // The test takes message 0 as the setup withdrawal's reply, so case i/2 replies at
            // index 1 + i/2; for "0", i is 4 and the index is 3.
            assertTrue(player.messages.get(1 + i / 2).contains(cases[i + 1]));
        }
        assertEquals(3500, economy.getBalance(player), 0);
        assertEquals(1, player.firstEmpty());
    }

    @Test
    public void onlyRightClickWithNoteRedeemsIt() throws Exception {
        click(Action.LEFT_CLICK_AIR, player.getItemInMainHand());
        click(Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.PAPER));
        // 3500 plus the 1500 note gives 5000, which shows that the two earlier clicks paid
        // nothing.
        assertEquals(5000, click(Action.RIGHT_CLICK_AIR, player.getItemInMainHand()), 0);
        // The redeemed stack now has amount 0, so firstEmpty is 0 and the main hand reads as null;
        // the event carries no item and the balance must stay 5000.
        assertEquals(5000, click(Action.RIGHT_CLICK_AIR, player.getItemInMainHand()), 0);
    }
}
