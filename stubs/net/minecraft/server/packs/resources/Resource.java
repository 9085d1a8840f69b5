package net.minecraft.server.packs.resources;

// Stand-in of Minecraft 1.20.1 (Resource): only the members this mod calls.
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Resource {
    private final String source;
    private final IoSupplier<InputStream> opener;

    /** source: where it comes from (a classpath folder or jar) */
    public Resource(String source, IoSupplier<InputStream> opener) {
        this.source = source;
        this.opener = opener;
    }

    /** open */
    public InputStream m_215507_() throws IOException {
        return opener.get();
    }

    /** openAsReader */
    public BufferedReader m_215508_() throws IOException {
        return new BufferedReader(new InputStreamReader(m_215507_(), StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return "Resource[" + source + "]";
    }
}
