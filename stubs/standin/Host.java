/*
 * Stands in for the host side of Forge mod loading. It boots once per JVM: it loads vanilla
 * classes, builds the listed mods, fires registry and setup events, and reads tags and recipes
 * from the classpath. It can then make fresh worlds and tick them. Server block and menu changes
 * are copied straight to the client objects, with no network in between.
 */
package standin;
// Stand-in of Forge 47's loader (the host's part of loading, no more): boots the mod, loads its data, makes a world and a player.
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.Reader;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Host {
    private static final Logger LOGGER = LoggerFactory.getLogger("standin.Host");
    /** The @Mod class of each mod id the stand-in can build, if ModList (the mods.toml files) lists it. */
    public static final Map<String, String> MOD_CLASSES = Map.of(
            "morefood_extract", "com.seltevio.Extract",
            "morefood_crops", "com.crops.Cultures",
            "morefood_cuisine", "com.morefood.cuisine.baratte.Baratte");
    private static final String[] VANILLA = {"net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.item.crafting.RecipeType",
            "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.item.CreativeModeTabs"};
    private static Host instance;

    private final Dist dist;
    private final List<FMLModContainer> mods = new ArrayList<>();
    private final Map<ResourceLocation, JsonElement> recipes = new TreeMap<>();
    private final Set<ResourceLocation> additionalModels = new LinkedHashSet<>();
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;
    private Minecraft minecraft;

    private Host(Dist dist) { this.dist = dist; }

    /** Boots the mod once per JVM; later calls return the same host. */
    public static synchronized Host boot(Dist dist) {
        if (instance == null) {
            Host host = new Host(dist);
            host.load();
            instance = host;
        } else if (instance.dist != dist) {
            throw new IllegalStateException("already booted as " + instance.dist + ", not " + dist);
        }
        return instance;
    }

    private void load() {
        FMLEnvironment.dist = dist;
        ClassLoader loader = Host.class.getClassLoader();
        try {
            for (String name : VANILLA) Class.forName(name, true, loader);
            Class.forName(ForgeRegistries.class.getName(), true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Only the mods named in MOD_CLASSES are built, in mod-id order, whereas Forge loads every
        // listed mod in an order sorted by declared dependencies.
        for (String modId : MOD_CLASSES.keySet().stream().sorted().toList()) {
            ModList.get().getModContainerById(modId).ifPresent(c -> mods.add((FMLModContainer) c));
        }
        for (FMLModContainer mod : mods) inContext(mod, () -> construct(mod));

        for (Registry<?> registry : BuiltInRegistries.f_257047_) {
            ResourceKey<? extends Registry<?>> key = registry.m_123023_();
            RegisterEvent event = new RegisterEvent(key, registry);
            for (FMLModContainer mod : mods) inContext(mod, () -> mod.getEventBus().post(event));
        }
        postToMods(new FMLCommonSetupEvent());

        loadTags();
        loadRecipes();
        if (dist == Dist.CLIENT) {
            minecraft = new Minecraft(new File("run"));
            postToMods(new FMLClientSetupEvent());
            postToMods(new EntityRenderersEvent.RegisterRenderers());
            postToMods(new ModelEvent.RegisterAdditional(additionalModels));
            additionalModels.forEach(minecraft.m_91304_()::standin$bake);
        }
        newWorld();
        LOGGER.info("Booted {} as {}: {}", mods.stream().map(ModContainer::getModId).toList(), dist,
                registrySizes());
    }

    private void construct(FMLModContainer mod) {
        try {
            Class<?> cls = Class.forName(MOD_CLASSES.get(mod.getModId()), true, Host.class.getClassLoader());
            Mod annotation = cls.getAnnotation(Mod.class);
            if (annotation == null || !annotation.value().equals(mod.getModId()))
                throw new IllegalStateException(cls + " is not @Mod(\"" + mod.getModId() + "\")");
            mod.standin$setMod(cls.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            throw new IllegalStateException("cannot build the mod " + mod.getModId(), cause);
        }
    }

    private static void inContext(ModContainer mod, Runnable work) {
        ModLoadingContext.get().standin$setActiveContainer(mod);
        try {
            work.run();
        } finally {
            ModLoadingContext.get().standin$setActiveContainer(null);
        }
    }

    /** Posts the event on each mod's bus, that mod being the active one. */
    private void postToMods(Event event) {
        for (FMLModContainer mod : mods) inContext(mod, () -> mod.getEventBus().post(event));
    }

    /** data/<ns>/tags/{items,blocks,fluids}/**.json, "#tag" references expanded, bound through TagKey. */
    private void loadTags() {
        ClasspathResources data = new ClasspathResources("data");
        // Only item, block and fluid tags are loaded here, whereas vanilla loads a tags folder for
        // every registry.
        Map<String, ResourceKey<? extends Registry<?>>> folders = Map.of(
                "items", Registries.f_256913_, "blocks", Registries.f_256747_, "fluids", Registries.f_256808_);
        folders.forEach((folder, registry) -> {
            Map<ResourceLocation, JsonArray> files = new HashMap<>();
            String prefix = "tags/" + folder + "/";
            data.m_214159_("tags/" + folder, id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
                String path = file.m_135815_();
                ResourceLocation tag = new ResourceLocation(file.m_135827_(), path.substring(prefix.length(), path.length() - 5));
                // One file is read per tag and its "replace" flag is ignored, whereas vanilla
                // merges a tag's files from every pack unless one sets replace.
                files.put(tag, read(resource).getAsJsonObject().getAsJsonArray("values"));
            });
            for (ResourceLocation tag : files.keySet()) {
                bind(registry, tag, expand(tag, files, new HashSet<>()));
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(ResourceKey registry, ResourceLocation tag, Set<ResourceLocation> ids) {
        TagKey.bind(TagKey.m_203882_(registry, tag), ids);
    }

    private static Set<ResourceLocation> expand(ResourceLocation tag, Map<ResourceLocation, JsonArray> files, Set<ResourceLocation> seen) {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        JsonArray values = files.get(tag);
        // A reference to a missing tag, or a cycle, just adds no ids here, whereas vanilla's tag
        // loader reports such a tag as an error and leaves it unbound.
        if (values == null || !seen.add(tag)) return ids;
        for (JsonElement value : values) {
            // The "required" flag of object entries is not read, whereas vanilla skips a missing
            // optional entry and fails on a missing required one.
            String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (id.startsWith("#")) ids.addAll(expand(new ResourceLocation(id.substring(1)), files, seen));
            else ids.add(new ResourceLocation(id));
        }
        return ids;
    }

    /** data/<ns>/recipes/**.json, read once; each server gets them. */
    private void loadRecipes() {
        new ClasspathResources("data").m_214159_("recipes", id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            String path = file.m_135815_();
            recipes.put(new ResourceLocation(file.m_135827_(), path.substring("recipes/".length(), path.length() - 5)), read(resource));
        });
    }

    private static JsonElement read(Resource resource) {
        try (Reader reader = resource.m_215508_()) {
            return JsonParser.parseReader(reader);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    /** A fresh server, level and player (and on the client, their client level and player); the old ones are dropped. */
    public Host newWorld() {
        if (level != null) level.standin$watcher = null;
        server = dist == Dist.CLIENT ? new IntegratedServer() : new MinecraftServer();
        server.m_129894_().m_5787_(recipes);
        ServerLifecycleHooks.standin$setCurrentServer(server);
        level = server.m_129783_();
        player = new ServerPlayer(server, level);
        level.m_7967_(player);
        server.m_6846_().m_11314_().add(player);
        level.standin$watcher = this::mirror;
        if (minecraft != null) {
            minecraft.m_91152_(null);
            minecraft.standin$setSingleplayerServer((IntegratedServer) server);
            minecraft.f_91072_ = new MultiPlayerGameMode(minecraft);
            ClientLevel clientLevel = new ClientLevel(server.m_129894_(), server.m_206579_());
            minecraft.f_91073_ = clientLevel;
            LocalPlayer local = new LocalPlayer(minecraft, clientLevel);
            local.m_20084_(player.m_20148_());
            minecraft.f_91074_ = local;
            minecraft.m_91152_(null);
        }
        player.f_143380_ = new ClientMirror();
        player.m_143399_(player.f_36095_);
        return this;
    }

    /** The client level follows the server level: each changed block, and its block entity's update tag. */
    private void mirror(BlockPos pos) {
        if (minecraft == null || minecraft.f_91073_ == null) return;
        ClientLevel client = minecraft.f_91073_;
        // Block changes reach the client level by a direct call with flags 3, whereas vanilla
        // sends them from server to client as packets.
        client.m_7731_(pos, level.m_8055_(pos), 3);
        BlockEntity source = level.m_7702_(pos);
        BlockEntity copy = client.m_7702_(pos);
        if (source != null && copy != null) copy.handleUpdateTag(source.m_5995_());
    }

    /** n ticks: the server (its levels, then the player) and, on the client, the client with its tick events. */
    public Host tick(int n) {
        for (int i = 0; i < n; i++) {
            // Tick events are posted here around the direct server and player ticks, whereas in
            // Forge the server's own tick loop fires them.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            server.tick();
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            if (minecraft != null) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                minecraft.m_91398_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            }
        }
        return this;
    }

    public MinecraftServer server() { return server; }
    public ServerLevel level() { return level; }
    public ServerPlayer player() { return player; }
    /** The client, or null on a dedicated server. */
    public Minecraft minecraft() { return minecraft; }

    private static Map<ResourceLocation, Integer> registrySizes() {
        Map<ResourceLocation, Integer> sizes = new LinkedHashMap<>();
        for (Registry<?> r : BuiltInRegistries.f_257047_) sizes.put(r.m_123023_().m_135782_(), r.m_6566_().size());
        return sizes;
    }

    /** What the server player's open menu reports goes to the client player's menu of the same id. */
    private final class ClientMirror implements ContainerSynchronizer {
        private AbstractContainerMenu twin(AbstractContainerMenu menu) {
            if (minecraft == null || minecraft.f_91074_ == null) return null;
            AbstractContainerMenu open = minecraft.f_91074_.f_36096_;
            return open != menu && open.f_38840_ == menu.f_38840_ ? open : null;
        }

        @Override
        public void m_142589_(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried, int[] data) {
            AbstractContainerMenu t = twin(menu);
            if (t == null) return;
            // Slot contents, carried stack and data are copied directly onto the client menu,
            // whereas vanilla sends them as container packets.
            for (int i = 0; i < items.size() && i < t.f_38839_.size(); i++) t.m_182406_(i, 0, items.get(i).m_41777_());
            t.m_142503_(carried.m_41777_());
            for (int i = 0; i < data.length; i++) t.m_7511_(i, data[i]);
        }

        @Override
        public void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu t = twin(menu);
            if (t != null && slot < t.f_38839_.size()) t.m_182406_(slot, 0, stack.m_41777_());
        }

        @Override
        public void m_142529_(AbstractContainerMenu menu, ItemStack carried) {
            AbstractContainerMenu t = twin(menu);
            if (t != null) t.m_142503_(carried.m_41777_());
        }

        @Override
        public void m_142145_(AbstractContainerMenu menu, int index, int value) {
            AbstractContainerMenu t = twin(menu);
            if (t != null) t.m_7511_(index, value);
        }
    }
}
