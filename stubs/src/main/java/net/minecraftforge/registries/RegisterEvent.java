// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Fired once per registry; only the named registry's work runs. */
public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final RegisterHelper<Object> helper;

    @SuppressWarnings("unchecked")
    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, RegisterHelper<?> helper) {
        this.registryKey = registryKey;
        this.helper = (RegisterHelper<Object>) helper;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key.equals(registryKey)) consumer.accept((RegisterHelper<T>) (RegisterHelper<?>) helper);
    }

    public interface RegisterHelper<T> {
        void register(ResourceLocation name, T value);
    }
}
