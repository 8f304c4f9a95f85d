package org.litepal;

import java.util.List;

/** Stand-in for LitePal's FluentQuery: the rows that match the conditions, as objects of a class, in the order they were stored. */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.find(modelClass, conditions);
    }
}
