/*
 * Five values that name which certification slot a picked image fills.
 */
package com.zenrilix.user

/** The picture of the practice certification that the doctor is picking: avatar, the licence's three pages, title proof. */
enum class CertImageEnum {
    IMAGE_HEAD, IMAGE_HEAD_PAGE, IMAGE_INFO_PAGE, IMAGE_REGISTRATION_PAGE, IMAGE_TITLE_PROVE
}
