package net.minecraft.client;
// Stand-in of Minecraft 1.20.1 (Camera): only the members this mod calls (none: it is only passed along).

public class Camera {
}
