/*
 * Two constants carrying no data, one per side of the ID card.
 */
package com.zenrilix.doctorapp.ui.main.auth

/** The side of the ID card that the real-name screen is picking and uploading. */
enum class WithdrawalEnum {
    IMAGE_ID_CARD_FACE, IMAGE_ID_CARD_GH
}
