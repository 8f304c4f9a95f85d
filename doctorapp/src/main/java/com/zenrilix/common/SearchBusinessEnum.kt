package com.zenrilix.common

/** What a search screen searches; its ordinal is passed on as the business id. */
enum class SearchBusinessEnum {
    SEARCH_PATIENT_HOME, SEARCH_PAPER
}
