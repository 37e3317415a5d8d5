// Stand-in for com.ixvevel.np.network.RequestManager, the news-app framework's named request queue
// (a Volley-like stack, not in the first commit): it runs requests as RequestQueue does.
package com.ixvevel.np.network;

public class RequestManager extends RequestQueue {
}
