// Stand-in for com.library.basemodels.BusinessObject, the SSO/feeds library's base model (not in the
// first commit): a Serializable object; it has no id of its own, models that carry one override getId().
package com.library.basemodels;

import java.io.Serializable;

public class BusinessObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public String getId() {
        return null;
    }
}
