/*
 * Declares no fields, so a response mapped onto it keeps no data.
 */
package com.fenroria.reader.Models.Article;

public class ElectionResultResponse {
}
