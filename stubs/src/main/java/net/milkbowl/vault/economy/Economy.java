// Stand-in for Vault's Economy and the economy plug-in behind it.
package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.entity.Player;

public class Economy {
    private final Map<Player, Double> balances = new HashMap<>();

    public double getBalance(Player player) { return balances.getOrDefault(player, 0d); }
    public boolean has(Player player, double amount) { return getBalance(player) >= amount; }

    public EconomyResponse depositPlayer(Player player, double amount) {
        balances.merge(player, amount, Double::sum);
        // Never fails here; a Vault provider can return a failure.
        return new EconomyResponse(null);
    }

    public EconomyResponse withdrawPlayer(Player player, double amount) {
        return has(player, amount) ? depositPlayer(player, -amount) : new EconomyResponse("Insufficient funds");
    }
}
