/*
 * Injects at the head of two Enchantment methods and forces a false result when
 * ISEConfig.enchantingTableEnabled is off. This applies only to enchantments whose key, looked up
 * through m_7981_, gives irons_spells_enchantments from m_135827_. Both handlers follow the same
 * order: leave early when the switch is on, look up this enchantment's key, and set the return
 * value only on a match. Every other enchantment runs the original method body.
 */
package com.zaldator.irons_spells_enchantments.mixins;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin: 拦截附魔台判定，配置关闭时使 ISE 附魔无法在附魔台中出现。
 */
@Mixin(Enchantment.class)
public abstract class EnchantmentMixin {

    /**
     * 在 {@code canApplyAtEnchantingTable} 的 HEAD 注入，对 ISE 附魔返回 false。
     */
    @Inject(method = "canApplyAtEnchantingTable", at = @At("HEAD"),
            cancellable = true, remap = false)
    private void ise$blockCanApplyAtEnchantingTable(ItemStack stack,
                                                    CallbackInfoReturnable<Boolean> cir) {
        if (ISEConfig.enchantingTableEnabled.get()) {
            return; // 配置开关打开：放行
        }

        // 仅拦截 ISE 自己的附魔，不影响其它模组/原版附魔的正常附魔台逻辑
        var self = (Enchantment) (Object) this;
        ResourceLocation registryName = BuiltInRegistries.f_256876_.m_7981_(self);
        // With no key there is nothing to compare, so the original method decides.
        if (registryName == null) return;
        if (!"irons_spells_enchantments".equals(registryName.m_135827_())) return;

        // Setting a value on the cancellable callback skips the original body, so the stack
        // argument is never consulted for these enchantments.
        cir.setReturnValue(false);
    }

    /**
     * 在 {@code isDiscoverable()} 的 HEAD 注入，对 ISE 附魔返回 false。
     */
    @Inject(method = "isDiscoverable", at = @At("HEAD"), cancellable = true)
    private void ise$blockIsDiscoverable(CallbackInfoReturnable<Boolean> cir) {
        if (ISEConfig.enchantingTableEnabled.get()) {
            return; // 配置开关打开：放行
        }

        // The double cast is needed because the mixin class does not extend Enchantment at compile
        // time; at runtime this is the target Enchantment instance.
        var self = (Enchantment) (Object) this;
        ResourceLocation registryName = BuiltInRegistries.f_256876_.m_7981_(self);
        if (registryName == null) return;
        if (!"irons_spells_enchantments".equals(registryName.m_135827_())) return;

        // This rejection is independent of the first handler; each method is blocked on its own.
        cir.setReturnValue(false);
    }
}
