// Stand-in for vivo's union SDK account callback.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLogout(int outtype);

    void onVivoAccountLoginCancel();
}
