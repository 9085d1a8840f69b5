package net.minecraftforge.fluids;
// Stand-in of Forge 47 (FluidType): only the members this mod calls.
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;

    private final String descriptionId;
    private Object renderProperties;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        if (FMLEnvironment.dist == Dist.CLIENT) initializeClient(ext -> this.renderProperties = ext);
    }

    /** The given id, else "fluid_type.<namespace>.<path>" of its registry name. */
    public String getDescriptionId() {
        if (descriptionId != null) return descriptionId;
        ResourceLocation id = ForgeRegistries.FLUID_TYPES.get().getKey(this);
        // An unregistered type gives "fluid_type.unregistered" here, while Forge's id ends in
        // "unregistered_sadface". The id is also worked out again on each call, where Forge stores
        // it after the first.
        return id == null ? "fluid_type.unregistered" : "fluid_type." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public Component getDescription(FluidStack stack) { return Component.m_237115_(getDescriptionId()); }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public Object getRenderPropertiesInternal() { return renderProperties; }

    @Override
    public String toString() { return "FluidType[" + getDescriptionId() + "]"; }

    private static final FluidType EMPTY = new FluidType(Properties.create().descriptionId("block.minecraft.air"));
    private static final FluidType WATER = new FluidType(Properties.create().descriptionId("block.minecraft.water"));
    private static final FluidType LAVA = new FluidType(Properties.create().descriptionId("block.minecraft.lava"));

    /** Stand-in: the type of a vanilla fluid (Forge's ForgeMod.EMPTY_TYPE / WATER_TYPE / LAVA_TYPE). */
    public static FluidType standin$vanilla(Fluid fluid) {
        if (fluid == null || fluid == Fluids.f_76191_) return EMPTY;
        if (fluid.m_6212_(Fluids.f_76193_)) return WATER;
        if (fluid.m_6212_(Fluids.f_76195_)) return LAVA;
        return EMPTY;
    }

    /** Only the description id is kept: nothing here reads the physical properties or sounds. */
    public static final class Properties {
        private String descriptionId;

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String descriptionId) { this.descriptionId = descriptionId; return this; }
        public Properties density(int density) { return this; }
        public Properties viscosity(int viscosity) { return this; }
        public Properties temperature(int temperature) { return this; }
        public Properties canSwim(boolean canSwim) { return this; }
        public Properties canDrown(boolean canDrown) { return this; }
        public Properties canExtinguish(boolean canExtinguish) { return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { return this; }
    }
}
