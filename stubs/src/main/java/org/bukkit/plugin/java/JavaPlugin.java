// Stand-in for Bukkit's JavaPlugin, as its own config.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private String name;
    private final Object config = new Yaml().load(getClass().getResourceAsStream("/config.yml"));

    public void init(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public void onEnable() {}
    /**
     * Does nothing here; Bukkit copies the bundled config.yml into the plugin's data folder if it
     * is absent.
     */
    public void saveDefaultConfig() {}
    public Server getServer() { return server; }
    public String getName() { return name; }
    public Command getCommand(String name) { return server.getPluginCommand(name); }
    public JavaPlugin getConfig() { return this; }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    private Object get(String path) {
        Object node = config;
        for (String key : path.split("\\.")) node = node instanceof Map<?, ?> section ? section.get(key) : null;
        return node;
    }
}
