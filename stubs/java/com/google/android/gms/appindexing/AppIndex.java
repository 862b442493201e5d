// Stand-in for Play services' app indexing AppIndex: no Play services here; start and end of an
// indexed view are dropped.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {
    public static final Object API = new Object();
    public static final IndexApi AppIndexApi = new IndexApi();

    public static class IndexApi {
        public void start(GoogleApiClient client, Action action) {
        }

        public void end(GoogleApiClient client, Action action) {
        }
    }
}
