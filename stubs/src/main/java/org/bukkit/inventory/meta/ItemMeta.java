// Stand-in for Bukkit's ItemMeta, as its own data container.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta extends PersistentDataContainer {
    public void setDisplayName(String name) {}
    public void setLore(List<String> lore) {}
    public PersistentDataContainer getPersistentDataContainer() { return this; }
}
