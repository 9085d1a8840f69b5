package net.minecraftforge.fml.javafmlmod;
// Stand-in of Forge 47 (FMLModContainer): a Java mod with its own event bus.
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;

public class FMLModContainer extends ModContainer {
    private final IEventBus eventBus = new EventBus();
    private Object modInstance;

    public FMLModContainer(String modId) { super(modId); }

    public IEventBus getEventBus() { return eventBus; }

    /** Set by the host once the @Mod class is built. */
    public void standin$setMod(Object mod) { this.modInstance = mod; }
}
