package de.lanmetra.superjump;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

/** Starts the stand-in server in this JVM on a fresh plugins/SuperJump, with the plug-in from the test class path. */
public abstract class ServerTest
{
	/**
	 * Shared by run and tick, each of which resets it so it returns only its own output.
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	protected static StandInServer server;

	protected static void start(String config) throws Exception
	{
		File folder = new File("plugins/SuperJump");
		folder.mkdirs();
		// Clears files left by an earlier test class; File.delete leaves non-empty subfolders in
		// place.
		for(File file : folder.listFiles())
		{
			file.delete();
		}
		// Null keeps the plug-in's default config.
		if(config != null)
		{
			Files.write(new File(folder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		server = new StandInServer(new PrintStream(out, true, "UTF-8"));
		server.enable(ServerTest.class.getClassLoader());
	}

	/** What the console lines print. */
	protected static String run(String... lines) throws Exception
	{
		out.reset();
		for(String line : lines)
		{
			server.console(line);
		}
		return out.toString("UTF-8");
	}

	/** What the given number of scheduler ticks print. */
	protected static String tick(int ticks) throws Exception
	{
		out.reset();
		server.tick(ticks);
		return out.toString("UTF-8");
	}
}
