package net.minecraft.server.packs.resources;

// Stand-in of Minecraft 1.20.1 (IoSupplier): only the members this mod calls.
import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> {
    T get() throws IOException;
}
