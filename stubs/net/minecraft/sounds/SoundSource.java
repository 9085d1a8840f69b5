package net.minecraft.sounds;

// Stand-in of Minecraft 1.20.1 (SoundSource): only the members this mod calls.
public enum SoundSource {
    MASTER,
    MUSIC,
    RECORDS,
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT,
    VOICE
}
