/*
 * Immutable header data carrying only the category name shown above a list.
 */
package com.fenroria.reader.Adapters.Home;

public class NewsHeader {
    private final String name;

    public NewsHeader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
