// Stand-in for com.ixvevel.np.core.push.PushResponseListener (not in the first commit): the registry
// a push result comes from.
package com.ixvevel.np.core.push;

public interface PushResponseListener {
}
