package net.minecraft.server.level;
// Stand-in of Minecraft 1.20.1 (ServerPlayerGameMode): only the members this mod calls.

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    /** player */
    protected final ServerPlayer f_9245_;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    /** getGameModeForPlayer */
    public GameType m_9290_() {
        return gameModeForPlayer;
    }

    /** changeGameModeForPlayer: also sets the player's abilities. */
    public boolean m_143473_(GameType type) {
        if (type == gameModeForPlayer) return false;
        gameModeForPlayer = type;
        Abilities abilities = f_9245_.m_150110_();
        boolean creative = type == GameType.CREATIVE;
        boolean spectator = type == GameType.SPECTATOR;
        abilities.f_35937_ = creative;
        abilities.f_35936_ = creative || spectator;
        abilities.f_35934_ = creative || spectator;
        abilities.f_35935_ = spectator;
        abilities.f_35938_ = type == GameType.SURVIVAL || creative;
        return true;
    }

    /**
     * useItem: a right click in the air, handled by the item's use; the hand gets what it gives
     * back (in creative the count is kept).
     */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (gameModeForPlayer == GameType.SPECTATOR || stack.m_41619_()) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(level, player, hand);
        ItemStack result = holder.m_19095_();
        if (result == stack && result.m_41613_() == count) return holder.m_19089_();
        if (holder.m_19089_() == InteractionResult.FAIL) return InteractionResult.FAIL;
        if (player.m_150110_().f_35937_ && !result.m_41619_() && result.m_41720_() == stack.m_41720_()) {
            result.m_41764_(count);
        }
        player.m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        return holder.m_19089_();
    }

    /**
     * useItemOn: a right click on a block. Unless the player sneaks with something in hand, the
     * block's use comes first; if it does not consume the click, the held item's useOn is tried
     * (in creative the count is kept).
     */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
                                     BlockHitResult hit) {
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        BlockState state = level.m_8055_(hit.m_82425_());
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_36341_() && holding)) {
            InteractionResult result = state.m_60664_(level, player, hand, hit);
            if (result.m_19077_()) return result;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        UseOnContext context = new UseOnContext(player, hand, hit);
        if (player.m_150110_().f_35937_) {
            int count = stack.m_41613_();
            InteractionResult result = stack.m_41661_(context);
            stack.m_41764_(count);
            return result;
        }
        return stack.m_41661_(context);
    }
}
