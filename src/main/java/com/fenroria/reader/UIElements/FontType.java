package com.fenroria.reader.UIElements;

/**
 * The app fonts by the id that Functions.getFontType takes.
 */
public enum FontType {
    /**
     * The ids start at 1. Pass getId(), not ordinal(), which starts at 0.
     */
    Regular(1), Medium(2), SemiBold(3), Bold(4);

    private final int id;

    FontType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
