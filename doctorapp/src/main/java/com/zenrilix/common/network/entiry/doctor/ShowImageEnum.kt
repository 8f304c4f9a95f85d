/*
 * Six constants; ordinal() and values() follow the declared order.
 */
package com.zenrilix.common.network.entiry.doctor

/*
* 展示图枚举类型
* */
enum class ShowImageEnum {
    HEAD_EXAMPLE_IMAGE, INFO_EXAMPLE_IMAGE, REG_EXAMPLE_IMAGE, WELCOME_EXAMPLE_IMAGE, OTHER_IMAGE, URL_IMAGE
}
