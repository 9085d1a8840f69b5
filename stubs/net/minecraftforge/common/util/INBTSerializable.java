package net.minecraftforge.common.util;
// Stand-in of Forge 47 (INBTSerializable): only the members this mod calls.
import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
