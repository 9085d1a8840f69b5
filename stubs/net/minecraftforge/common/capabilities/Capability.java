package net.minecraftforge.common.capabilities;
// Stand-in of Forge 47 (Capability): only the members this mod calls.

public final class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
