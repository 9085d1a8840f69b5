package net.minecraftforge.registries;
// Stand-in of Forge 47 (ForgeRegistries): only the members this mod calls.
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidType;

public class ForgeRegistries {
    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES =
                ResourceKey.m_135788_(new ResourceLocation("forge", "fluid_type"));
    }

    private static final IForgeRegistry<FluidType> FLUID_TYPE_REGISTRY =
            new ForgeRegistry<>(BuiltInRegistries.standin$create(Keys.FLUID_TYPES));
    public static final Supplier<IForgeRegistry<FluidType>> FLUID_TYPES = () -> FLUID_TYPE_REGISTRY;
}
