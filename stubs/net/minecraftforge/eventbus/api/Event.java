package net.minecraftforge.eventbus.api;
// Stand-in of Forge 47 (Event): only the members this mod calls.
public class Event {
    private boolean canceled;

    /**
     * Always false here, as nothing sets it, unlike Forge's setCanceled.
     */
    public boolean isCanceled() { return canceled; }
}
