// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's level: it sees the server level's world; the local player stands for the server player. */
public class ClientLevel extends Level {
    private final Consumer<String> out;
    private Entity localPlayer;

    public ClientLevel(World world, Consumer<String> out) {
        super(world, true);
        this.out = out;
    }

    public void setLocalPlayer(Entity player) { this.localPlayer = player; }

    public void tell(String line) { out.accept(line); }

    /** The server's entities, with the local player in place of the server player. */
    public List<Entity> entities() {
        List<Entity> list = super.entities();
        list.replaceAll(e -> localPlayer != null && e.m_19879_() == localPlayer.m_19879_() ? localPlayer : e);
        return list;
    }
}
