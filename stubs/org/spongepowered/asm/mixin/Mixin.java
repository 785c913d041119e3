// Stand-in for Mixin's @Mixin; the Mixin runtime belongs to the real host.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
