// Stand-in for Minecraft's Attribute: known by its registry name.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {}
