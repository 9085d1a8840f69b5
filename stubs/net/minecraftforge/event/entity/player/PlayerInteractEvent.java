package net.minecraftforge.event.entity.player;
// Stand-in of Forge 47 (PlayerInteractEvent): only the members this mod calls.
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;
    protected PlayerInteractEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    /** Left click in the air, on the client. */
    public static class LeftClickEmpty extends PlayerInteractEvent {
        public LeftClickEmpty(Player player) { super(player); }
    }
}
