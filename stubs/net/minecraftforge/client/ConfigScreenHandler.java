package net.minecraftforge.client;
// Stand-in of Forge 47 (ConfigScreenHandler): only the members this mod calls.

import java.util.Optional;
import java.util.function.BiFunction;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModList;

public class ConfigScreenHandler {
    private ConfigScreenHandler() { }

    /** The extension point a mod registers to give its settings screen: (minecraft, parent) -> screen. */
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction)
            implements IExtensionPoint<ConfigScreenFactory> {
    }

    /** What the mods list asks: the settings screen factory of a mod, if it registered one (stand-in: by mod id). */
    public static Optional<BiFunction<Minecraft, Screen, Screen>> getScreenFactoryFor(String modId) {
        return ModList.get().getModContainerById(modId)
                .flatMap(c -> c.getCustomExtension(ConfigScreenFactory.class))
                .map(ConfigScreenFactory::screenFunction);
    }
}
