package com.ixvevel.np.shared.datamigration;

import com.ixvevel.np.shared.data.ItemFetcher;

/**
 * Fetches the bookmark from the URL ItemFetcher found for it.
 */
class ItemCallback implements ItemFetcher.Callback {

    private final MigrationService service;
    private final MigrationItem item;

    ItemCallback(MigrationService service, MigrationItem item) {
        this.service = service;
        this.item = item;
    }

    @Override
    public void onFetched(String url) {
        // Each callback is bound to one item, so fetches running at the same time do not mix their
        // items.
        service.fetchDetail(item, url);
    }
}
