/*
 * Seven prescribing modes with no fields; NORMAL has ordinal zero.
 */
package com.zenrilix.common.network.entiry.prescription

enum class PrescribingBus {
    NORMAL, BUY_MEDICINE, RECIPE_PRESCRIBING,
    ORDER_PRESCRIBING, SWITCH_PRESCRIBING,
    EDIT_PRESCRIBING, PREPARE_PRESCRIBING
}
