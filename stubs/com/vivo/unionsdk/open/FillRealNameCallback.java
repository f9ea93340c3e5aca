// Stand-in for vivo's union SDK real-name callback.
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
    void onRealNameStatus(int operateCode);
}
