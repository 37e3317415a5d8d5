// Stand-in for the Colombia ad SDK's Item (an ad item, handed between screens as a Serializable extra).
package com.ixvevel.colombia.android.service;

import java.io.Serializable;

public interface Item extends Serializable {

    String getCtaText();
}
