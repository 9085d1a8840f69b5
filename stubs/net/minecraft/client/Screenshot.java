package net.minecraft.client;
// Stand-in of Minecraft 1.20.1 (Screenshot): only the members this mod calls. Nothing is drawn, so nothing is written.

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

/**
 * Here grab writes no file and never calls the message consumer, unlike Minecraft.
 */
public class Screenshot {
    private Screenshot() { }

    /** grab(gameDirectory, name, target, messageConsumer) */
    public static void m_92295_(File gameDirectory, String name, RenderTarget target, Consumer<Component> messages) { }
}
