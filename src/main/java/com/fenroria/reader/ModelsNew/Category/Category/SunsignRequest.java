package com.fenroria.reader.ModelsNew.Category.Category;

/**
 * Request body of the sun sign list call; it has no fields, so an empty JSON object is sent.
 */
public class SunsignRequest {
}
