// Stand-in for the game-centre SDK's payment callbacks.
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback {
    void onSuccess(String result);

    void onFailure(String result, int code);

    void onCallCarrierPay(PayInfo payInfo, boolean isSMSPending);
}
