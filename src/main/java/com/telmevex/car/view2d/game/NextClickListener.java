/*
 * Third button handler whose action matches the image setThirdButtonImage chose. Ranks 1 to 3
 * reset the controller and post 3406; other ranks post 3405 or 3404, depending on
 * GameUtils.canBuy.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.woo3d.util.CameraHolder;

final class NextClickListener implements View.OnClickListener {
	final GameFinishView owner;

	NextClickListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Stops the gold counting loop before leaving the screen.
		owner.finished = true;
		if (owner.rank >= 1 && owner.rank <= 3) {
			GameController.getInstance().reset();
			// 下一关
			CameraHolder.handler.sendEmptyMessage(3406);
		} else {
			if (GameUtils.canBuy(GameState.getInstance().shopFlag)) {				
				// 购买
				CameraHolder.handler.sendEmptyMessage(3405);
			} else {			
				// 强化
				CameraHolder.handler.sendEmptyMessage(3404);
			}
		}
	}
}
