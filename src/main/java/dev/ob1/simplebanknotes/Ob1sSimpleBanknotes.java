/*
 * Enables the banknote plugin: it records itself as the shared instance, writes the default config
 * and fetches the Economy provider from the services manager. It then hands itself to the withdraw
 * command and the interact listener, which reach the economy through getEconomy.
 */
package dev.ob1.simplebanknotes;

import dev.ob1.simplebanknotes.command.WithdrawCommand;
import dev.ob1.simplebanknotes.listener.BanknoteListener;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.plugin.java.JavaPlugin;

public class Ob1sSimpleBanknotes extends JavaPlugin {

    private static Ob1sSimpleBanknotes instance;

    private Economy economy;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        economy = getServer().getServicesManager().load(Economy.class);
        getCommand("withdraw").setExecutor(new WithdrawCommand(this));
        getServer().getPluginManager().registerEvents(new BanknoteListener(this), this);
    }

    public static Ob1sSimpleBanknotes getInstance() {
        return instance;
    }

    public Economy getEconomy() {
        return economy;
    }
}
