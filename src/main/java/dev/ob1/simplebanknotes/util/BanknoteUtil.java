/*
 * Helpers for banknote items: they format amounts for display and keep a note's value, plus an
 * optional random id, in an item's persistent data container. setBanknoteValue writes under the
 * same key that getBanknoteValue reads and that getBanknoteKey exposes.
 */
package dev.ob1.simplebanknotes.util;

import dev.ob1.simplebanknotes.Ob1sSimpleBanknotes;

import java.text.DecimalFormat;
import java.util.UUID;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class BanknoteUtil {

    /**
     * Both keys are built when the class first loads, so Ob1sSimpleBanknotes.getInstance() must
     * already return the plugin by then.
     */
    private static final NamespacedKey BANKNOTE_KEY = new NamespacedKey(Ob1sSimpleBanknotes.getInstance(), "banknote_value");
    private static final NamespacedKey UNIQUE_ID_KEY = new NamespacedKey(Ob1sSimpleBanknotes.getInstance(), "banknote_uuid");

    /**
     * Rounds to at most one decimal and drops a trailing ".0".
     */
    private static final DecimalFormat ONE_DECIMAL = new DecimalFormat("0.#");
    private static final DecimalFormat EXACT_FORMAT = new DecimalFormat("#,##0.##");

    /**
     * Uses the largest suffix the amount reaches. For example, 2,500 becomes 2.5 and shows as
     * "2.5k", 1,234,567 shows as "1.2m", and 250 shows as "250". The result is prefixed with a
     * gold colour code and "$".
     */
    public static String formatAmount(double amount) {
        String formatted;
        if (amount >= 1_000_000_000_000d) {
            formatted = ONE_DECIMAL.format(amount / 1_000_000_000_000d) + "t";
        } else if (amount >= 1_000_000_000d) {
            formatted = ONE_DECIMAL.format(amount / 1_000_000_000d) + "b";
        } else if (amount >= 1_000_000d) {
            formatted = ONE_DECIMAL.format(amount / 1_000_000d) + "m";
        } else if (amount >= 1_000d) {
            formatted = ONE_DECIMAL.format(amount / 1_000d) + "k";
        } else {
            formatted = ONE_DECIMAL.format(amount);
        }
        return "§6$" + formatted;
    }

    /**
     * Gives grouped digits with up to two decimals, so 1234.5 shows as "$1,234.5".
     */
    public static String formatExact(double amount) {
        return "$" + EXACT_FORMAT.format(amount);
    }

    public static void setBanknoteValue(ItemMeta meta, double value) {
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        pdc.set(BANKNOTE_KEY, PersistentDataType.DOUBLE, value);
    }

    public static void setUniqueId(ItemMeta meta) {
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        pdc.set(UNIQUE_ID_KEY, PersistentDataType.STRING, UUID.randomUUID().toString());
    }

    /**
     * Returns -1 for null, for an item without meta, or when no double is stored under the value
     * key. Callers can therefore treat a negative result as "not a banknote".
     */
    public static double getBanknoteValue(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return -1;

        PersistentDataContainer pdc = item.getItemMeta().getPersistentDataContainer();
        if (!pdc.has(BANKNOTE_KEY, PersistentDataType.DOUBLE)) return -1;

        return pdc.get(BANKNOTE_KEY, PersistentDataType.DOUBLE);
    }

    public static NamespacedKey getBanknoteKey() {
        return BANKNOTE_KEY;
    }
}
