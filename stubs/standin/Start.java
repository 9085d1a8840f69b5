package standin;
// The start (stand-in of Forge's part): boots the mod on the host stand-in as the client would, then prints
// what each registry received from the mods and what data was loaded.
import java.util.Map;
import java.util.TreeMap;
import com.seltevio.Extract;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.api.distmarker.Dist;

public final class Start {
    public static void main(String[] args) {
        Host host = Host.boot(Dist.CLIENT);
        for (Registry<?> registry : BuiltInRegistries.f_257047_) {
            var ids = registry.m_6566_().stream().filter(id -> !id.m_135827_().equals("minecraft")).sorted().toList();
            if (!ids.isEmpty()) System.out.println(registry.m_123023_().m_135782_() + " (" + ids.size() + "): " + ids);
        }
        Map<ResourceLocation, Integer> recipes = new TreeMap<>();
        for (Recipe<?> recipe : host.server().m_129894_().m_44051_())
            recipes.merge(BuiltInRegistries.f_256990_.m_7981_(recipe.m_6671_()), 1, Integer::sum);
        System.out.println("recipes by type: " + recipes);
        System.out.println("creative tab: " + Extract.MAIN_TAB.get().m_261235_().size() + " items");
    }
}
