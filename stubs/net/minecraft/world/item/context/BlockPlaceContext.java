/*
 * Picks where a block goes. Unlike Minecraft, which passes this context to canBeReplaced, it uses
 * the no-argument check, so context-dependent cases such as merging slabs are missed.
 */
package net.minecraft.world.item.context;
// Stand-in of Minecraft 1.20.1 (BlockPlaceContext): only the members this mod calls.

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this(player.m_9236_(), player, hand, stack, hit);
    }

    protected BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        this.relativePos = hit.m_82425_().m_121945_(hit.m_82434_());
        this.replaceClicked = level.m_8055_(hit.m_82425_()).m_247087_();
    }

    /** getClickedPos: the clicked block if it can be replaced, else the one against the face. */
    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    /** canPlace */
    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_247087_();
    }

}
