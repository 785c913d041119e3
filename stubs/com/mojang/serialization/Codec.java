// Stand-in for DataFixerUpper's Codec: here it only decodes, from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * Unlike DataFixerUpper's Codec, this has no encoding and no DataResult; decode returns the value
 * itself.
 */
public interface Codec<A> {
    A decode(JsonElement input);
}
