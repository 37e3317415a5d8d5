/*
 * Four distinct int constants, 0 through 3, with no other behaviour.
 */
package com.fenroria.reader.UIElements;

public class LineType {
    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;
}
