// Stand-in for a Minecraft (Bukkit 1.8) server, not a real one: it loads plugins/*.jar through their
// plugin.yml, keeps one world of block types and its players, runs the scheduler 20 ticks a second
// and takes console lines (see README) from standard input. Tests make it in-process.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ScoreboardManager
{
	private final PrintStream out;
	private final StandInWorld world = new StandInWorld();
	private final Map<String, StandInPlayer> online = new LinkedHashMap<String, StandInPlayer>();
	private final Set<String> ops = new HashSet<String>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int nextTaskId = 1;
	private long ticks;
	private boolean running = true;
	/** The console as a command sender, for lines such as "console /start". */
	private final CommandSender consoleSender = new CommandSender()
	{
		public void sendMessage(String message) { out.println("[CONSOLE] " + message); }
		public String getName() { return "CONSOLE"; }
		public boolean isOp() { return true; }
	};

	public StandInServer(PrintStream out)
	{
		this.out = out;
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception
	{
		final StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars)
		{
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()));
		}
		Thread console = new Thread(() ->
		{
			try
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
				for(String line; server.isRunning() && (line = in.readLine()) != null;)
				{
					server.console(line);
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
			server.shutdown();
		});
		console.setDaemon(true);
		console.start();
		while(server.isRunning())
		{
			server.tick(1);
			Thread.sleep(50);
		}
		System.exit(0);
	}

	/** Loads the plug-in whose plugin.yml the loader holds, as a server does, and enables it. */
	public synchronized void enable(ClassLoader loader) throws Exception
	{
		Map<?, ?> yml = (Map<?, ?>) new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) yml.get("name"));
		for(Object name : ((Map<?, ?>) yml.get("commands")).keySet())
		{
			commands.put(String.valueOf(name), new PluginCommand());
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	public synchronized boolean isRunning()
	{
		return running;
	}

	public synchronized void tick(int count)
	{
		for(int i = 0; i < count && running; i++)
		{
			ticks++;
			for(Integer id : new ArrayList<Integer>(tasks.keySet()))
			{
				Task task = tasks.get(id);
				if(task != null && task.next <= ticks)
				{
					task.next += task.period;
					try
					{
						task.runnable.run();
					}catch (RuntimeException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	public synchronized void console(String line)
	{
		String[] a = line.trim().split(" +");
		try
		{
			switch(a[0])
			{
				case "join": join(a[1]); break;
				case "quit": quit(player(a[1])); break;
				case "op": ops.add(a[1]); break;
				case "move": move(player(a[1]), location(a, 2)); break;
				case "setblock": world.blocks.put(key(location(a, 1)), Integer.valueOf(a[4])); break;
				case "ping": ping(); break;
				case "food": cancellable(a[1], new FoodLevelChangeEvent()); break;
				case "damage": cancellable(a[1], new EntityDamageEvent()); break;
				case "place": cancellable(a[1], new BlockPlaceEvent()); break;
				case "break": cancellable(a[1], new BlockBreakEvent()); break;
				case "info": info(player(a[1])); break;
				case "stop": shutdown(); break;
				case "": break;
				default:
					if(a.length < 2 || !a[1].startsWith("/"))
					{
						throw new IllegalArgumentException("unknown console line: " + line);
					}
					PluginCommand command = commands.get(a[1].substring(1).toLowerCase());
					if(command == null)
					{
						throw new IllegalArgumentException("unknown command: " + a[1]);
					}
					command.execute("console".equals(a[0]) ? consoleSender : player(a[0]), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
			}
		}catch (RuntimeException e)
		{
			out.println("Error: " + e);
		}
	}

	private StandInPlayer player(String name)
	{
		StandInPlayer player = online.get(name);
		if(player == null)
		{
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private Location location(String[] a, int from)
	{
		return new Location(world, Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
	}

	private static String key(Location loc)
	{
		return (int) Math.floor(loc.getX()) + " " + (int) Math.floor(loc.getY()) + " " + (int) Math.floor(loc.getZ());
	}

	private void join(String name)
	{
		if(online.containsKey(name))
		{
			throw new IllegalArgumentException(name + " is online already");
		}
		StandInPlayer player = new StandInPlayer(name);
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		callEvent(login);
		if(login.getResult() != PlayerLoginEvent.Result.ALLOWED)
		{
			out.println(name + " may not join: " + login.getKickMessage());
			return;
		}
		online.put(name, player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		callEvent(join);
		out.println(join.getJoinMessage());
	}

	private void quit(StandInPlayer player)
	{
		PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.name + " left the game");
		callEvent(quit);
		online.remove(player.name); // as in Bukkit: still online while the quit event runs
		out.println(quit.getQuitMessage());
	}

	private void move(StandInPlayer player, Location to)
	{
		player.teleported = false;
		callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
		if(!player.teleported)
		{
			player.location = to;
		}
	}

	private void ping()
	{
		ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
		callEvent(ping);
		out.println("MOTD: " + ping.getMotd());
	}

	private void cancellable(String name, Event event)
	{
		player(name);
		callEvent(event);
		out.println(event.getClass().getSimpleName() + " for " + name + (((Cancellable) event).isCancelled() ? ": cancelled" : ": not cancelled"));
	}

	private void info(StandInPlayer p)
	{
		Location l = p.location;
		out.println(p.name + ": " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + ", health " + p.health + ", food " + p.food + ", level " + p.level);
		for(StandInObjective objective : p.scoreboard == null ? new ArrayList<StandInObjective>() : p.scoreboard.objectives)
		{
			if(objective.slot == DisplaySlot.SIDEBAR)
			{
				out.println("sidebar: " + objective.displayName);
				for(Map.Entry<String, Integer> score : objective.scores.entrySet())
				{
					out.println("  " + score.getKey() + ": " + score.getValue());
				}
			}
		}
	}

	/** Hands the event to every registered handler that takes it; a failing handler does not stop the others. */
	private void callEvent(Event event)
	{
		for(Object[] handler : handlers)
		{
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event))
			{
				try
				{
					method.invoke(handler[0], event);
				}catch (InvocationTargetException | IllegalAccessException e)
				{
					out.println("Could not pass " + event.getClass().getSimpleName() + " to " + method);
					(e.getCause() != null ? e.getCause() : e).printStackTrace();
				}
			}
		}
	}

	@Override
	public synchronized void shutdown()
	{
		if(running)
		{
			running = false;
			for(JavaPlugin plugin : plugins)
			{
				plugin.onDisable();
			}
			out.println("Server stopped");
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin)
	{
		Method[] methods = listener.getClass().getMethods();
		// Handlers are called in method-name order with no priorities, unlike Bukkit, which orders
		// them by EventPriority.
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for(Method method : methods)
		{
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
			{
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		tasks.put(nextTaskId, new Task(task, ticks + Math.max(1, delay), Math.max(1, period)));
		return nextTaskId++;
	}

	@Override
	public void cancelTask(int taskId)
	{
		tasks.remove(taskId);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers()
	{
		return new ArrayList<StandInPlayer>(online.values());
	}

	@Override
	public int broadcastMessage(String message)
	{
		for(StandInPlayer player : online.values())
		{
			player.sendMessage(message);
		}
		return online.size();
	}

	@Override
	public PluginManager getPluginManager() { return this; }
	@Override
	public BukkitScheduler getScheduler() { return this; }
	@Override
	public ScoreboardManager getScoreboardManager() { return this; }
	@Override
	public Scoreboard getNewScoreboard() { return new StandInScoreboard(); }
	@Override
	public PluginCommand getPluginCommand(String name) { return commands.get(name); }
	@Override
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	/**
	 * Each call gives a new object that knows only the name, unlike Bukkit, which returns the
	 * online player of that name if there is one.
	 */
	@Override
	public OfflinePlayer getOfflinePlayer(String name) { return () -> name; }

	private static class Task
	{
		final Runnable runnable;
		long next;
		final long period;

		Task(Runnable runnable, long next, long period)
		{
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private class StandInWorld implements World
	{
		final Map<String, Integer> blocks = new HashMap<String, Integer>();

		@Override
		public String getName() { return "world"; }

		@Override
		public Block getBlockAt(Location location)
		{
			String key = key(location);
			return () -> blocks.containsKey(key) ? blocks.get(key) : 0;
		}
	}

	private class StandInPlayer implements Player
	{
		final String name;
		Location location = new Location(world, 0, 64, 0);
		boolean teleported;
		double health = 20;
		int food = 20, level;
		StandInScoreboard scoreboard;

		StandInPlayer(String name) { this.name = name; }

		@Override
		public String getName() { return name; }
		@Override
		public String getDisplayName() { return name; }
		@Override
		public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
		@Override
		public boolean isOp() { return ops.contains(name); }
		@Override
		public Location getLocation() { return new Location(world, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch()); }
		@Override
		public World getWorld() { return world; }
		@Override
		public void sendMessage(String message) { out.println("[" + name + "] " + message); }
		@Override
		public void setHealth(double health) { this.health = health; }
		@Override
		public void setFoodLevel(int food) { this.food = food; }
		/**
		 * Fire ticks are ignored here, unlike Bukkit, which sets them on the player.
		 */
		@Override
		public void setFireTicks(int ticks) {}
		@Override
		public void setLevel(int level) { this.level = level; }
		/**
		 * Experience is ignored here, unlike Bukkit, which sets the player's experience bar.
		 */
		@Override
		public void setExp(float exp) {}
		@Override
		public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = (StandInScoreboard) scoreboard; }

		/** There is one world: a location without one is in it. */
		@Override
		public boolean teleport(Location to)
		{
			location = new Location(world, to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
			teleported = true;
			return true;
		}

		@Override
		public void kickPlayer(String message)
		{
			out.println("[" + name + "] kicked: " + message);
			// A kick here fires no event, unlike Bukkit, where a kick raises PlayerKickEvent and
			// the disconnect raises PlayerQuitEvent.
			online.remove(name);
		}
	}

	private static class StandInScoreboard implements Scoreboard
	{
		final List<StandInObjective> objectives = new ArrayList<StandInObjective>();

		@Override
		public Objective registerNewObjective(String name, String criteria)
		{
			// Name and criteria are ignored here, and a name may be registered twice, unlike
			// Bukkit, which throws IllegalArgumentException for a name already in use.
			StandInObjective objective = new StandInObjective();
			objectives.add(objective);
			return objective;
		}
	}

	private static class StandInObjective implements Objective
	{
		String displayName;
		DisplaySlot slot;
		final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		@Override
		public void setDisplayName(String displayName) { this.displayName = displayName; }
		@Override
		public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
		@Override
		public Score getScore(OfflinePlayer player) { return score -> scores.put(player.getName(), score); }
	}
}
