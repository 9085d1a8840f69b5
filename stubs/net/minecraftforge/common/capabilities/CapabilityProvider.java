package net.minecraftforge.common.capabilities;
// Stand-in of Forge 47 (CapabilityProvider): the first capability query posts AttachCapabilitiesEvent, then asks the attached providers in turn.
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B extends ICapabilityProvider> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private List<ICapabilityProvider> attached;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        if (attached != null) return;
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        attached = List.of();
        MinecraftForge.EVENT_BUS.post(event);
        attached = new ArrayList<>(event.getCapabilities().values());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid) return LazyOptional.empty();
        gatherCapabilities();
        for (ICapabilityProvider provider : attached) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /** After this, no capability is found until reviveCaps. */
    public void invalidateCaps() { valid = false; }

    /**
     * Only flips the flag, and invalidateCaps likewise runs no listeners, unlike Forge, whose
     * invalidation calls the listeners added through the attach event.
     */
    public void reviveCaps() { valid = true; }
}
