// Stand-in for a CraftBukkit 1.8 server: loads plug-ins, joins players, fires events, reads console lines.
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class StandInServer implements Server {
    // The console: prints what it is sent without colour codes and keeps it.
    public static class Console implements CommandSender {
        private final List<String> received = new CopyOnWriteArrayList<>();

        @Override public void sendMessage(String message) {
            // Strips section-sign colour codes; CraftBukkit's console can render them as ANSI
            // colours.
            String plain = message.replaceAll("\u00a7.", "");
            received.add(plain);
            System.out.println(plain);
        }
        @Override public String getName() { return "CONSOLE"; }
        public List<String> getReceived() { return Collections.unmodifiableList(received); }
    }

    private final File root;
    private final World world = new CraftWorld("world");
    private final List<CraftPlayer> players = new CopyOnWriteArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Console console = new Console();
    private final List<URLClassLoader> loaders = new ArrayList<>();
    private final AtomicInteger ports = new AtomicInteger(50000);
    private WebStandIn web;
    private boolean stopped;

    public StandInServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    // A plug-in's classes see those of the plug-ins loaded before it; its plugin.yml is its own.
    public JavaPlugin load(File jar) throws Exception {
        ClassLoader parent = loaders.isEmpty() ? StandInServer.class.getClassLoader() : loaders.get(loaders.size() - 1);
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, parent);
        loaders.add(loader);
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) throw new IllegalArgumentException("No plugin.yml in " + jar);
        return enable(loader, yml);
    }

    public JavaPlugin load(ClassLoader loader) throws Exception {
        URL yml = loader.getResource("plugin.yml");
        if (yml == null) throw new IllegalArgumentException("No plugin.yml on the class path");
        return enable(loader, yml);
    }

    private JavaPlugin enable(ClassLoader loader, URL yml) throws Exception {
        Map<?, ?> description;
        try (InputStream in = yml.openStream()) {
            description = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
        }
        Object name = description == null ? null : description.get("name");
        Object main = description == null ? null : description.get("main");
        if (name == null || main == null) throw new IllegalArgumentException("plugin.yml needs name and main: " + yml);
        JavaPlugin plugin = Class.forName(main.toString(), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        File plugins = new File(root, "plugins");
        plugins.mkdirs();
        plugin.init(name.toString(), new File(plugins, name.toString()), this);
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    // An offline-mode player from address:port (ports count from 50000), in "world" at 0,64,0; then PlayerJoinEvent.
    public CraftPlayer join(String name, String address) {
        if (getPlayer(name) != null) quit(name);
        InetSocketAddress socket;
        try {
            socket = new InetSocketAddress(InetAddress.getByName(address), ports.getAndIncrement());
        } catch (IOException e) {
            throw new IllegalArgumentException("Bad address " + address, e);
        }
        CraftPlayer player = new CraftPlayer(this, name, socket, new Location(world, 0, 64, 0, 0, 0));
        player.setOnline(true);
        players.add(player);
        System.out.println(name + " joined from " + socket.getAddress().getHostAddress() + ":" + socket.getPort());
        // Only PlayerJoinEvent fires; CraftBukkit fires pre-login and PlayerLoginEvent first and
        // can refuse the login.
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(String name) {
        CraftPlayer player = getPlayer(name);
        if (player == null) return;
        player.setOnline(false);
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
        System.out.println(player.getName() + " left");
    }

    // "/..." fires PlayerCommandPreprocessEvent, else the text is chat.
    public void chat(String name, String text) {
        CraftPlayer player = getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
            pluginManager.callEvent(event);
            // An uncancelled command is always unknown here, because no command map is consulted;
            // CraftBukkit would dispatch it to registered commands, so a plug-in must cancel the
            // event to claim a command.
            if (!event.isCancelled()) {
                player.sendMessage("Unknown command");
                System.out.println("Unknown command");
            }
        } else {
            // Chat fires no AsyncPlayerChatEvent here, unlike CraftBukkit, and is only printed.
            System.out.println("<" + name + "> " + text);
        }
    }

    public void console(String line) {
        ServerCommandEvent event = new ServerCommandEvent(console, line);
        pluginManager.callEvent(event);
        // The same rule applies to console lines: only cancelling ServerCommandEvent avoids the
        // reply.
        if (!event.isCancelled()) console.sendMessage("Unknown command");
    }

    // One console line; false once "stop" has stopped the server.
    public boolean line(String line) {
        String text = line.trim();
        try {
            String[] words = text.split("\\s+");
            int colon = text.indexOf(": ");
            if (text.isEmpty()) return true;
            if (text.equals("stop")) { stop(); return false; }
            if (words[0].equals("join") && (words.length == 2 || words.length == 3)) {
                join(words[1], words.length == 3 ? words[2] : "127.0.0.1");
            } else if (words[0].equals("quit") && words.length == 2) {
                quit(words[1]);
            } else if (colon > 0 && getPlayer(text.substring(0, colon)) != null) {
                chat(text.substring(0, colon), text.substring(colon + 2));
            } else {
                console(text);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Matches the exact name, ignoring case; CraftBukkit's getPlayer(String) also matches an
     * online name by prefix.
     */
    public CraftPlayer getPlayer(String name) {
        for (CraftPlayer p : players) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    // Disables plug-ins in reverse order, cancels tasks, stops the web stand-in it started, clears Bukkit's server.
    public synchronized void stop() {
        if (stopped) return;
        stopped = true;
        pluginManager.disablePlugins();
        scheduler.cancelAllTasks();
        players.forEach(p -> p.setOnline(false));
        players.clear();
        if (web != null) web.stop();
        for (URLClassLoader loader : loaders) {
            try { loader.close(); } catch (IOException ignored) { }
        }
        if (Bukkit.getServer() == this) Bukkit.setServer(null);
    }

    @Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(players); }
    @Override public Player getPlayer(UUID id) {
        for (CraftPlayer p : players) if (p.getUniqueId().equals(id)) return p;
        return null;
    }
    @Override public Console getConsoleSender() { return console; }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    @Override public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventoryCustom(owner, size, title);
    }
    /**
     * Only the single world "world", matched case-sensitively; CraftBukkit holds every loaded
     * world.
     */
    @Override public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    // java -jar stubs-1.0-server.jar <plugin jar>...: loads the jars in order, serves console lines from stdin until "stop" or end of input.
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        if (args.length == 0) {
            System.err.println("Usage: java -jar stubs-1.0-server.jar <plugin jar> [<plugin jar>...]");
            System.exit(2);
        }
        String host = System.getProperty("http.proxyHost"), port = System.getProperty("http.proxyPort");
        WebStandIn web = null;
        if (("127.0.0.1".equals(host) || "localhost".equals(host)) && port != null) web = WebStandIn.start(Integer.parseInt(port));
        StandInServer server = new StandInServer(new File(System.getProperty("user.dir")));
        server.web = web;
        try {
            for (String jar : args) server.load(new File(jar));
        } catch (Exception e) {
            e.printStackTrace();
            server.stop();
            System.exit(1);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) if (!server.line(line)) break;
        server.stop();
        System.exit(0);
    }
}
