/*
 * Only ten vanilla sounds, built directly rather than registered in the sound registry as in
 * Minecraft.
 */
package net.minecraft.sounds;
// Stand-in of Minecraft 1.20.1 (SoundEvents): only the members this mod calls.

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11713_ = of("item.book.page_turn");
    public static final SoundEvent f_11772_ = of("block.brewing_stand.brew");
    public static final SoundEvent f_11774_ = of("block.bubble_column.bubble_pop");
    public static final SoundEvent f_11778_ = of("item.bucket.empty");
    public static final SoundEvent f_11781_ = of("item.bucket.fill");
    public static final SoundEvent f_11839_ = of("block.composter.fill");
    public static final SoundEvent f_11917_ = of("block.fire.extinguish");
    public static final SoundEvent f_11968_ = of("item.bottle.fill");
    public static final SoundEvent f_11998_ = of("block.grindstone.use");
    public static final SoundEvent f_12088_ = of("block.lever.click");

    private SoundEvents() {
    }

    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
