package com.ixvevel.timesnews.models;

import com.library.basemodels.BusinessObject;

/**
 * One publication (app) of a language in PublicationModel's app list; it carries no fields of its
 * own here.
 */
public class PublicationDetailModel extends BusinessObject {
    /**
     * Kept at 1 so stored serialized objects keep matching this class.
     */
    private static final long serialVersionUID = 1L;
}
