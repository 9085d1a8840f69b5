package net.minecraftforge.api.distmarker;
// Stand-in of Forge 47 (Dist): only the members this mod calls.
public enum Dist {
    CLIENT, DEDICATED_SERVER;

}
