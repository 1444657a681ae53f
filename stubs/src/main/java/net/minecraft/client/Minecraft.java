// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import com.mojang.blaze3d.platform.Window;

/** The client: the local player, its level, the open screen, options, window, font and resources. */
public class Minecraft {
    private static Minecraft instance;

    public AbstractClientPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public Entity f_91076_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    /** Opens a screen (init with the gui-scaled size), or closes the open one with null. */
    public void m_91152_(Screen screen) {
        // Null only closes here; the real client may open the title or death screen instead.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public Window m_91268_() { return window; }

    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); }

    public TextureManager m_91097_() { return textureManager; }

    public ResourceManager m_91098_() { return resourceManager; }
}
