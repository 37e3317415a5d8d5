// Stand-in for com.ixvevel.np.shared.datamigration.request.MigrationListener, the news-app
// framework's listener of a migration request (not in the first commit).
package com.ixvevel.np.shared.datamigration.request;

import com.ixvevel.np.api.model.LoadError;
import com.ixvevel.np.api.model.RequestInfo;

public interface MigrationListener {

    void onResponse(RequestInfo requestInfo, Object jsonElement, String id, int type);

    void onError(LoadError error);
}
