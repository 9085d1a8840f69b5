package net.minecraftforge.common;
// Stand-in of Forge 47 (SoundActions): only the members this mod calls.
public final class SoundActions {
    public static final SoundAction BUCKET_FILL = SoundAction.get("bucket_fill");
    public static final SoundAction BUCKET_EMPTY = SoundAction.get("bucket_empty");
}
