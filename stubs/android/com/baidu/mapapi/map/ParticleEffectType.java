/* Stand-in for the Baidu map SDK enum ParticleEffectType (the SDK can't be had here). */
package com.baidu.mapapi.map;

public enum ParticleEffectType {
    Smog,
    Snow,
    RainStorm,
    SandStorm,
    Flower,
    Fireworks
}
