// Stand-in of a BungeeCord proxy: it reads back the strings a plug-in sent on the BungeeCord
// channel and prints them; it sends no one anywhere.
package org.bukkit.server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;

public final class BungeeCordProxy {

	public static void receive(final byte[] message, final PrintStream out) {
		final DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		final StringBuilder line = new StringBuilder("[BungeeCord]");
		try {
			while (in.available() > 0) {
				line.append(' ').append(in.readUTF());
			}
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
		out.println(line);
	}
}
