/*
 * Immutable data for a category footer row: a name plus load-more and ads flags, where the
 * one-argument constructor sets both flags false. Only the name has a getter.
 */
package com.fenroria.reader.Adapters.Home;

public class NewsFooter {
    private final String name;
    private final boolean listHasLoadMore;
    private final boolean listHasAds;

    public NewsFooter(String name) {
        this(name, false, false);
    }

    public NewsFooter(String name, boolean listHasLoadMore, boolean listHasAds) {
        this.name = name;
        this.listHasAds = listHasAds;
        this.listHasLoadMore = listHasLoadMore;
    }

    public String getName() {
        return name;
    }
}
