// Stand-in for irons_spellbooks' SpellBook: a casting item that holds spells.
package io.redspace.ironsspellbooks.item;

public class SpellBook extends CastingItem {
    public SpellBook(int maxDamage) { super(maxDamage); }
}
