// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

/** Renderer registration. */
public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            providers.put(type, provider);
        }

        /**
         * Only here can registrations be read back; Forge's event passes each provider straight to
         * the game's renderer registry.
         */
        public Map<EntityType<?>, EntityRendererProvider<?>> providers() { return providers; }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, LivingEntityRenderer<?, ?>> skins;

        public AddLayers(Map<String, LivingEntityRenderer<?, ?>> skins) { this.skins = skins; }

        public Set<String> getSkins() { return skins.keySet(); }

        public LivingEntityRenderer<?, ?> getSkin(String skin) { return skins.get(skin); }
    }
}
