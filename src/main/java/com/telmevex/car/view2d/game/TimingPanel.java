/*
 * RaceHudPanel variant for the timed race HUD, built from its own layout but reusing the
 * elimination panel's view ids and drawables. The overridden hooks look up views by id from
 * rootView on each call to draw the countdown digit, the white or red race clock, a flashing
 * warning block and a temporary eliminated banner. An EliminatedHider posted on
 * CameraHolder.handler hides that banner after 1400 ms, and onNumberChanged is left empty.
 */
package com.telmevex.car.view2d.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mjoys.wxcar.R;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.woo3d.util.CameraHolder;

// 计时竞速
public final class TimingPanel extends RaceHudPanel {
	public TimingPanel(Activity activity) {
		super(activity);
	}

	/**
	 * Hides only the countdown layout; a later showCountdownNumber with 0 or more makes it visible
	 * again.
	 */
	@Override
	public void hideCountdown() {
		rootView.findViewById(R.id.eliminate_countdown).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * No parent is passed to inflate, and the cast needs the layout's root to be a ViewGroup.
	 */
	protected ViewGroup createView() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup) inflater.inflate(R.layout.game_view_2d_timing, null);
	}

	protected void showGameTime(long gameTime) {
		View minTenView = rootView.findViewById(R.id.game_time_minTen);
		View minOneView = rootView.findViewById(R.id.game_time_minOne);
		View secTenView = rootView.findViewById(R.id.game_time_secTen);
		View secOneView = rootView.findViewById(R.id.game_time_secOne);
		View mSecTenView = rootView.findViewById(R.id.game_time_msecTen);
		View mSecOneView = rootView.findViewById(R.id.game_time_msecOne);
		
		View colonWhite1 = rootView.findViewById(R.id.game_colon_white);
		View colonRed1 = rootView.findViewById(R.id.game_colon_red);
		
		View colonWhite2 = rootView.findViewById(R.id.game_colon_white2);
		View colonRed2 = rootView.findViewById(R.id.game_colon_red2);

		// White colons are turned on and red ones removed; showRedGameTime does the reverse, so
		// after either call one colon set is visible and the other is gone.
		colonWhite1.setVisibility(View.VISIBLE);
		colonRed1.setVisibility(View.GONE);
		
		colonWhite2.setVisibility(View.VISIBLE);
		colonRed2.setVisibility(View.GONE);
		
		GameUtils.setTimeDigits(
				minTenView, minOneView, secTenView, secOneView, mSecTenView,
				mSecOneView, gameTime, 1);
		
	}

	@Override
	protected void showRedGameTime(long gameTime) {
		View minTenView = rootView.findViewById(R.id.game_time_minTen);
		View minOneView = rootView.findViewById(R.id.game_time_minOne);
		View secTenView = rootView.findViewById(R.id.game_time_secTen);
		View secOneView = rootView.findViewById(R.id.game_time_secOne);
		View mSecTenView = rootView.findViewById(R.id.game_time_msecTen);
		View mSecOneView = rootView.findViewById(R.id.game_time_msecOne);
		
		View colonWhite1 = rootView.findViewById(R.id.game_colon_white);
		View colonRed1 = rootView.findViewById(R.id.game_colon_red);
		
		View colonWhite2 = rootView.findViewById(R.id.game_colon_white2);
		View colonRed2 = rootView.findViewById(R.id.game_colon_red2);

		colonWhite1.setVisibility(View.GONE);
		colonRed1.setVisibility(View.VISIBLE);
		
		colonWhite2.setVisibility(View.GONE);
		colonRed2.setVisibility(View.VISIBLE);
		
		GameUtils.setRedTimeDigits(
				minTenView, minOneView, secTenView, secOneView, mSecTenView,
				mSecOneView, gameTime, 3);
	}
	
	@Override
	protected void showCountdownNumber(int countdown) {
		// Indexed by the countdown value itself, so 5 shows gold_num_5. Values 0 to 8 work, 9 or
		// more throws ArrayIndexOutOfBoundsException, and a negative value hides the layout
		// instead.
		int[] numbers = {
				R.drawable.gold_num_0,
				R.drawable.gold_num_1,
				R.drawable.gold_num_2,
				R.drawable.gold_num_3,
				R.drawable.gold_num_4,
				R.drawable.gold_num_5,
				R.drawable.gold_num_6,
				R.drawable.gold_num_7,
				R.drawable.gold_num_8
				};
		
		View countdownLayout = rootView.findViewById(R.id.eliminate_countdown);
		ImageView numberView = (ImageView)rootView.findViewById(R.id.eliminate_countdown_num_view);
		if(countdown >= 0){
			countdownLayout.setVisibility(View.VISIBLE);
			if(numberView != null){
				numberView.setImageResource(numbers[countdown]);
			}
		}else{
			countdownLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void setFlashBlock(boolean show, boolean red) {
		View flashBlock = rootView.findViewById(R.id.game_time_flash_block);
		
		// The red flag only chooses the background. Hiding also clears the animation, so it does
		// not keep running on an invisible view.
		if(show){
			flashBlock.setVisibility(View.VISIBLE);
			if(red){
				flashBlock.setBackgroundResource(R.drawable.eliminate_flash_red);
			}else{
				flashBlock.setBackgroundResource(R.drawable.eliminate_flash_yellow);
			}
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_eliminate_countdown_title);
			flashBlock.setAnimation(animation);
		}else{
			flashBlock.setVisibility(View.INVISIBLE);
			flashBlock.clearAnimation();
		}
		
	}

	@Override
	protected void showEliminated(int playerNum) {
		// The index is playerNum minus 2, so 2 to 6 are valid and 6 picks index 4. Values under 2
		// leave the banner hidden and post nothing.
		int[] resource = {
				R.drawable.eliminate_eliminated_2,
				R.drawable.eliminate_eliminated_3,
				R.drawable.eliminate_eliminated_4,
				R.drawable.eliminate_eliminated_5,
				R.drawable.eliminate_eliminated_6};
		View eliminatedLayout = rootView.findViewById(R.id.eliminate_eliminated);
		ImageView numberView = (ImageView)rootView.findViewById(R.id.eliminate_eliminated_num);
		if(playerNum >= 2){
			eliminatedLayout.setVisibility(View.VISIBLE);
			if(numberView != null){
				numberView.setImageResource(resource[playerNum - 2]);
			}
			// Hides the banner 1400 ms later on CameraHolder.handler. Each call posts its own
			// hider, so several calls close together each hide the banner again.
			CameraHolder.handler.postDelayed(new EliminatedHider(this, eliminatedLayout), 1400L);
		}
	}
	
	/**
	 * This panel does not react to number changes.
	 */
	@Override
	protected void onNumberChanged(int number) {}

}
