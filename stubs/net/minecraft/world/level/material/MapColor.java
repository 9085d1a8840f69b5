package net.minecraft.world.level.material;

// Stand-in of Minecraft 1.20.1 (MapColor): only the members this mod calls.
public class MapColor {
    /** NONE */
    public static final MapColor f_283808_ = new MapColor(0, 0);
    /** FIRE */
    public static final MapColor f_283816_ = new MapColor(4, 16711680);
    /** ICE */
    public static final MapColor f_283828_ = new MapColor(5, 10526975);
    /** METAL */
    public static final MapColor f_283906_ = new MapColor(6, 10987431);
    /** SNOW */
    public static final MapColor f_283811_ = new MapColor(8, 16777215);
    /** WATER */
    public static final MapColor f_283864_ = new MapColor(12, 4210943);
    /** WOOD */
    public static final MapColor f_283825_ = new MapColor(13, 9402184);
    /** COLOR_ORANGE */
    public static final MapColor f_283750_ = new MapColor(15, 14188339);
    /** COLOR_LIGHT_GREEN */
    public static final MapColor f_283916_ = new MapColor(19, 8375321);
    /** GOLD */
    public static final MapColor f_283757_ = new MapColor(30, 16445005);

    /** col */
    public final int f_283871_;
    /** id */
    public final int f_283805_;

    /**
     * Only stores both values; Minecraft's MapColor also range-checks the id and files itself in a
     * by-id table.
     */
    private MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
    }
}
