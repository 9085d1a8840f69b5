package net.minecraftforge.eventbus.api;
// Stand-in of Forge 47 (EventPriority): only the members this mod calls.
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
