package com.fenroria.reader.ModelsNew.Category.Category;

/**
 * Element type of an unused list in NewsDrawerAdapter; it carries no data.
 */
public class NewCategory {
}
