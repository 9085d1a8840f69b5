package net.minecraftforge.eventbus.api;
// Stand-in of Forge 47 (GenericEvent): only the members this mod calls.
import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Type getGenericType() { return type; }
}
