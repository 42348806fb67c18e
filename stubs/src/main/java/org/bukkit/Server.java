// Stand-in for the Minecraft server; main runs the example.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Server getServicesManager() { return this; }
    public Server getPluginManager() { return this; }
    public <T> void register(Class<T> service, T provider) { services.put(service, provider); }
    /**
     * Keeps one provider per service, the last one registered; Bukkit returns the highest-priority
     * one.
     */
    public <T> T load(Class<T> service) { return service.cast(services.get(service)); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public Command getPluginCommand(String name) { return commands.get(name); }

    public void loadPlugin() throws Exception {
        Map<?, ?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, (String) yml.get("name"));
        plugin.onEnable();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // An unknown command throws NullPointerException here; Bukkit's dispatchCommand returns
        // false instead.
        return getPluginCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
            // Handler exceptions propagate wrapped in InvocationTargetException; Bukkit logs them
            // instead.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
        }
    }

    public static void main(String[] args) throws Exception {
        var server = new Server();
        var economy = new Economy();
        var player = new Player();
        server.register(Economy.class, economy);
        economy.depositPlayer(player, Double.parseDouble(args[0]));
        server.loadPlugin();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); player.messages.clear()) {
            String line = in.nextLine();
            if (line.equals("right-click")) server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInMainHand()));
            else server.dispatchCommand(player, line.substring(1));
            player.messages.add("balance: " + economy.getBalance(player));
            player.messages.forEach(message -> System.out.println(message.replaceAll("\u00a7.", "")));
        }
    }
}
