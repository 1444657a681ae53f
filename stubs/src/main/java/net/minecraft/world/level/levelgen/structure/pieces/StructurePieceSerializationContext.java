// Stand-in for the host (Minecraft/Forge), not the real code: only what the mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

/** What saving and loading pieces may need. */
public class StructurePieceSerializationContext {
}
