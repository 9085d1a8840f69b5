package net.minecraft.network.chat.contents;

// Stand-in of Minecraft 1.20.1 (LiteralContents): only the members this mod calls.
import net.minecraft.network.chat.ComponentContents;

public record LiteralContents(String f_237368_) implements ComponentContents {
    @Override
    public String toString() {
        return "literal{" + f_237368_ + "}";
    }
}
