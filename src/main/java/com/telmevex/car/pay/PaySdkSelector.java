/*
 * Chooses and builds the payment SDK object for the game. getPaySdk first resolves the configured
 * type; AUTO is replaced by a choice based on the SIM carrier. createSdk then builds the matching
 * SDK. exit does no SDK-specific work and only calls the callback's onExit.
 */
package com.telmevex.car.pay;

import android.app.Activity;
import android.content.Context;

import com.telmevex.android.AndroidUtils;
import com.telmevex.android.AndroidUtils.Simcard;
import com.telmevex.car.config.GameConfig;
import com.telmevex.thirdparty.pay.FreePaySdk;
import com.telmevex.thirdparty.pay.MmPaySdk;
import com.telmevex.thirdparty.pay.PayCallback;
import com.telmevex.thirdparty.pay.PaySdk;
import com.telmevex.thirdparty.pay.PaySdkConfig;
import com.telmevex.thirdparty.pay.PaySdkFactory;

public class PaySdkSelector extends PaySdkFactory {

	@Override
	public PaySdk getPaySdk(Activity activity) {
		PaySdkType type = selectSdkType(activity);

		return createSdk(activity, type);
	}

	private static PaySdk createSdk(Activity activity, PaySdkType type) {
		PaySdk sdk;
		PaySdkConfig config = null;
		// Builds FREE and MM only; every other type reaches the default branch and throws a
		// RuntimeException.
		switch (type) {
		
		case FREE:{
			//免计费
			sdk = new FreePaySdk(activity);
		}break;
		case MM:{
			config = new PaySdkConfig(
					// 修改点ApplicationId
					"YOUR_MM_APP_ID",
					// 修改点计费代码
					"YOUR_MM_APP_KEY",
					"");
			sdk = new MmPaySdk(activity, config);
		}break;
		default: {
			throw new RuntimeException("错误的计费sdk类型: " + type);
		}
		}
		return sdk;
	}

	private static PaySdkType selectSdkType(Activity activity) {
		PaySdkType sdkType = GameConfig.paySdkType;
		switch (sdkType) {
		// Under AUTO, a CUCC card maps to LianTong and every other card, including an unrecognized
		// one, maps to MM; any non-AUTO type is returned unchanged.
		case AUTO: {
			Simcard card = AndroidUtils.getSimcard(activity);
			switch (card) {
			case CMCC:
					sdkType = PaySdkType.MM;
				break;
			case CTCC:
					sdkType = PaySdkType.MM;
				break;
			case CUCC:
				sdkType = PaySdkType.LianTong;
				break;
			default:
				sdkType = PaySdkType.MM;
				break;
			}
		}break;
		default:
			break;
		}

		return sdkType;
	}

	public static String getChannelId(Context context) {
		String channelId = GameConfig.channelId;

		return channelId;
	}

	@Override
	public void exit(Activity activity, PayCallback callback) {
		switch(GameConfig.paySdkType){
			default:
				break;
		}
		// The switch has no cases, so onExit is called for every configured type.
		callback.onExit();
	}

}
