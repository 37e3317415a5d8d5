/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.fenroria.reader.ModelsNew.Category.Horoscope;

import java.io.Serializable;

public class Horoscope implements Serializable {
}
