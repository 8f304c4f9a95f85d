package com.zenrilix.common.api

/** The service built apart from the others (its own converter); nothing calls it yet. */
interface MoshiService
