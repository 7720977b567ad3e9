/*
 * Two constants whose ordinals follow declaration order: VAS is 0 and VASBox is 1.
 */
package com.qualedex.aquila.view

/**
 * Which scale a ScaleView draws: a visual analogue line (VAS) or a VAS in a box.
 */
enum class ScaleType {
    VAS,
    VASBox
}
