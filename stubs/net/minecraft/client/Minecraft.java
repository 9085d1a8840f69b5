package net.minecraft.client;
// Stand-in of Minecraft 1.20.1 (Minecraft): only the members this mod calls.
// The one client the host creates: its level, player, game mode and server are set by the host;
// screens, sounds, fonts, models and renderers are real objects that draw and play nothing.

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;

    /** level */
    public ClientLevel f_91073_;
    /** player */
    public LocalPlayer f_91074_;
    /** gameMode */
    public MultiPlayerGameMode f_91072_;
    /** screen */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** options */
    public final Options f_91066_ = new Options();
    /** gameDirectory */
    public final File f_91069_;

    private final Window window = new Window(854, 480);
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private final ResourceManager resourceManager = new ClasspathResources("assets");
    private final LanguageManager languageManager = new LanguageManager(f_91066_);
    private final SoundManager soundManager = new SoundManager();
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(this);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();
    private final WorldOpenFlows worldOpenFlows = new WorldOpenFlows();
    private IntegratedServer singleplayerServer;
    private boolean running = true;
    private boolean paused;

    /** The host creates the one client; it becomes the instance. */
    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** The host starts (or, with null, stops) the single-player server. */
    public void standin$setSingleplayerServer(IntegratedServer server) {
        this.singleplayerServer = server;
    }

    /** setScreen: the old screen is removed, the new one initialised to the window size; no screen and no level is the title screen. */
    public void m_91152_(Screen screen) {
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        Screen old = f_91080_;
        if (old != null && old != screen) old.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        paused = screen != null && screen.m_7043_() && singleplayerServer != null;
    }

    /** tick: the screen, the client level and the sounds move on one tick (the host posts the tick events around it). */
    public void m_91398_() {
        if (f_91080_ != null) f_91080_.m_86600_();
        if (!paused && f_91073_ != null) f_91073_.tick();
        soundManager.m_120389_(paused);
    }

    /** stop */
    public void m_91395_() {
        running = false;
    }

    /** isRunning */
    public boolean m_91396_() {
        return running;
    }

    /** getMainRenderTarget */
    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    /** getResourceManager: the client resources (assets/ on the classpath). */
    public ResourceManager m_91098_() {
        return resourceManager;
    }

    /** getLanguageManager */
    public LanguageManager m_91102_() {
        return languageManager;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** getModelManager */
    public ModelManager m_91304_() {
        return modelManager;
    }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** renderBuffers */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** getTextureAtlas: every sprite is a blank one, the same object for the same name. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        Map<ResourceLocation, TextureAtlasSprite> sprites = atlases.computeIfAbsent(atlas, a -> new HashMap<>());
        return name -> sprites.computeIfAbsent(name, TextureAtlasSprite::new);
    }

    /** getSingleplayerServer */
    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }

    /** createWorldOpenFlows */
    public WorldOpenFlows m_231466_() {
        return worldOpenFlows;
    }
}
