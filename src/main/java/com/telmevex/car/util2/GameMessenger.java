/*
 * Static entry points for game messages. Gameplay commands and item use go to the component
 * registered under "CAR" in ComponentRegistry, which is looked up again on every call. Pause,
 * resume and wait-end go instead as Android Messages to CameraHolder.handler. startRace saves
 * activity flags, picks the race activity class from CarConfig and launches it with a GameData
 * extra.
 */
package com.telmevex.car.util2;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.mjoys.wxcar.R;
import com.telmevex.car.config.CarConfig;
import com.telmevex.car.main.RaceActivity;
import com.telmevex.car.main.RaceActivityWithNewProcess;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.audio.SoundManager;
import com.telmevex.woo3d.util.CameraHolder;

/**游戏特殊消息工具类*/
public class GameMessenger {
	
	/**将消息发送给游戏controller*/
	public static void sendMessage(int id, Object object) {
		com.telmevex.woo3d.framework.ComponentRegistry.get("CAR").sendMessage(id, object);
	}

	/**将消息发送给游戏controller*/
	public static void sendMessages(int id, Object[] objects) {
		com.telmevex.woo3d.framework.ComponentRegistry.get("CAR").sendMessages(id, objects);
	}
	
	//----------------------
	//用户控制消息
	
	/**发送暂停消息 */
	public static void sendPauseOn() {
        // With no handler registered the request is silently dropped; nothing is queued for later.
        if (CameraHolder.handler != null) {
            // Message.obtain reuses a pooled Message instead of allocating one.
            Message msg = Message.obtain();
            // Pause on and off share id 3400; arg1 carries the state, 1 for pause and 0 for
            // resume.
            msg.what = 3400;
            msg.arg1 = 1;
            CameraHolder.handler.sendMessage(msg);
        }
	}
	
	/**发送恢复游戏消息*/
	public static void sendPauseOff() {
        if (CameraHolder.handler != null) {
            Message msg = Message.obtain();
            msg.what = 3400;
            msg.arg1 = 0;
            CameraHolder.handler.sendMessage(msg);
        }
	}
	
	public static void sendWaitEnd() {
        if (CameraHolder.handler != null) {
            Message msg = Message.obtain();
            // 3401 is sent with no arguments.
            msg.what = 3401;
            CameraHolder.handler.sendMessage(msg);
        }		
	}
	
	//----------------------
	
	//游戏玩法直接相关消息
	
	/**发送控制指令*/
	public static void sendCommand(int key) {
		com.telmevex.woo3d.components.Component component = 
				com.telmevex.woo3d.framework.ComponentRegistry.get("CAR");
		// The key is boxed into an Integer and sent under id 3500.
		component.sendMessage(3500, Integer.valueOf(key));
	}
	
	/**当触发事件发生时的处理*/
	public static void sendGameEvent() {
		// Event 3501 goes through sendMessages with a null payload array.
		com.telmevex.woo3d.framework.ComponentRegistry.get("CAR").sendMessages(3501, null);
	}
	
	/**使用道具*/
	public static void useItem(int item, Entity car) {
		com.telmevex.woo3d.components.Component component = 
				com.telmevex.woo3d.framework.ComponentRegistry.get("CAR");
		
		int id;
		// Maps an item number to a message id. For example, item 4 sends 4002 and item 3 sends
		// 4003. Items 6, 0 and anything above 10 throw before any message is sent. Only items 1
		// and 2 play a sound, and it plays before the message goes out.
		switch(item) {
		case 1:
			id = 4000;
			SoundManager.getInstance().playSound(R.raw.missible);
			break;
		case 2:
			id = 4001;
			SoundManager.getInstance().playSound(R.raw.mine);
			break;
		case 3:
			id = 4003;
			break;
		case 4:
			id = 4002;
			break;
		case 5:
			id = 4004;
			break;
		case 7:
			id = 4100;
			break;
		case 8:
			id = 4102;
			break;
		case 9:
			id = 4101;
			break;
		case 10:
			id = 4103;
			break;	
		default:
			throw new RuntimeException("尝试使用不存在的道具：" + item);
		}
		
		component.sendMessage(id, car);
	}
	
	//----------------------
	//其他
	
    /** 开始游戏*/
    public static void startRace(Activity activity, GameData gameData) {
        // Flags are saved before the race activity starts, so the persisted state is current when
        // the new screen, possibly in another process, reads it.
        ActivityFlags.save(activity.getApplicationContext());
        Intent intent;
        // CarConfig.isNewProcess decides which of the two race activity classes is launched.
        if(CarConfig.getInstance().isNewProcess()){
            intent = new Intent(activity.getApplicationContext(), RaceActivityWithNewProcess.class);
            DebugLog.log("\u5728\u65b0\u8fdb\u7a0b\u4e2d\u542f\u52a8\u6e38\u620f\uff01");
        }else {
            intent = new Intent(activity.getApplicationContext(), RaceActivity.class);
            DebugLog.log("\u5728\u8001\u8fdb\u7a0b\u4e2d\u542f\u52a8\u6e38\u620f\uff01");
        }
        // GameData travels as a Parcelable extra under the key "gameData".
        intent.putExtra("gameData", gameData);
        // CLEAR_TOP: if the target activity is already in the task, the activities above it are
        // finished rather than stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }	
}
