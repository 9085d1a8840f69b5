package net.minecraftforge.common;
// Stand-in of Forge 47 (MinecraftForge): only the members this mod calls.
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus();
}
