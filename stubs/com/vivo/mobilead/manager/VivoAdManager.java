// Stand-in for vivo's ad SDK: it keeps what the game hands it and never answers by itself;
// whoever plays vivo's side answers through the kept callback.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public String mediaId;
    public VInitCallback callback;
    public int inits;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId, VInitCallback callback) {
        this.mediaId = mediaId;
        this.callback = callback;
        inits++;
    }
}
