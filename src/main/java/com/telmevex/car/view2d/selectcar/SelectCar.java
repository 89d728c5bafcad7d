/*
 * Car selection screen showing the cars from ActivityFlags.cars in a scrolling gallery with one
 * indicator dot per car. For the current car it shows the price, three stat bars, a name image, a
 * strengthen button and a Next or Buy button. Every change of car, whether from the gallery, the
 * arrows, the dots or an unlock, goes through onCarSelected, which writes the choice into
 * GameState.selectedCar and redraws each widget. Cars are bought through PaySdk, either charged in
 * gold (buyCar) or paid directly (payForCar). The static ActivityFlags.skipMusicPause flag keeps
 * the background music playing across screen changes.
 */
package com.telmevex.car.view2d.selectcar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.main.MainActivity;
import com.telmevex.car.stats.StatsReporter;
import com.telmevex.car.view2d.dialog.DialogBuilder;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.selectmap.SelectMap;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.car.view2d.store.StoreDialogs;
import com.telmevex.car.view2d.streng.CarStreng;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.gui.customview.DisplayUtil;
import com.telmevex.gui.customview.ImageView2;
import com.telmevex.thirdparty.pay.PaySdk;
import com.telmevex.thirdparty.report.Report;
import com.telmevex.woo3d.audio.BackgroundMusic;
import com.telmevex.woo3d.audio.SoundManager;

public class SelectCar extends BaseActivity implements View.OnClickListener, CarSelectListener {
    /**
     * Gallery with one inflated item per car; child i matches ActivityFlags.cars index i, which
     * refreshLocks and UnlockCarRunnable rely on.
     */
    CarGallery carList;
    private final boolean disabled = false;
    /**
     * Position of the dot currently drawn as selected (disabled); updateIndicator compares against
     * it to swap states.
     */
    private int selectedIndicator;
    /**
     * Mirrors GameState.selectedCar through setSelectedIndex; the arrow handlers step it by one.
     */
    private int selectedIndex;
    private int carCount;
    private ImageView[] indicators;
    /**
     * Last buy dialog shown, kept so showBuyDialog will not open a second one while it is still
     * showing.
     */
    private Dialog dialog;
    private LayoutInflater inflater;

    /**
     * Rebuilds one stat bar with num filled cells, plus two highlighted cells when the selected
     * car is strengthened. With num 5 and strengthened, cells 0–4 use top1 and cells 5 and 6 use
     * top2, 7 in all; without strengthening there are 5 cells.
     */
    private void buildBar(ViewGroup barRootLayout, int num) {
        barRootLayout.removeAllViews();
        int splitNum = 0;
        boolean strengened = false;
        if (GameUtils.isStrengthened(selectedIndex)) {
            strengened = true;
            splitNum = 2;
        }
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The negative right margin makes neighbouring cells overlap by 5 scaled pixels; the last
        // cell of each row is added without it so the row doesn't end with an overlap.
        param.rightMargin = (int) (-5 * DisplayUtil.getScale(this));
        // All three background tracks are cleared and refilled with 10 empty cells on every call,
        // whichever bar is being built.
        LinearLayout bg1 = (LinearLayout) this.findViewById(R.id.select_car_bar_bg1);
        LinearLayout bg2 = (LinearLayout) this.findViewById(R.id.select_car_bar_bg2);
        LinearLayout bg3 = (LinearLayout) this.findViewById(R.id.select_car_bar_bg3);
        bg1.removeAllViews();
        bg2.removeAllViews();
        bg3.removeAllViews();
        for (int i = 0; i < 10; i++) {
            ImageView iv1 = new ImageView2(getApplicationContext());
            iv1.setBackgroundResource(R.drawable.custom_progress_bottom);
            ImageView iv2 = new ImageView2(getApplicationContext());
            iv2.setBackgroundResource(R.drawable.custom_progress_bottom);
            ImageView iv3 = new ImageView2(getApplicationContext());
            iv3.setBackgroundResource(R.drawable.custom_progress_bottom);
            if (i == 9) {
                bg1.addView(iv1);
                bg2.addView(iv2);
                bg3.addView(iv3);
            } else {
                bg1.addView(iv1, param);
                bg2.addView(iv2, param);
                bg3.addView(iv3, param);
            }
        }

        for (int i = 0; i < num + splitNum; i++) {
            ImageView iv1 = new ImageView2(getApplicationContext());
            iv1.setBackgroundResource(R.drawable.custom_progress_top1);
            if (strengened) {
                // When strengthened the last cell is num+1, so that is the one added without the
                // margin; otherwise the last is num-1.
                if (i == num + 1) {
                    ImageView iv2 = new ImageView2(getApplicationContext());
                    iv2.setBackgroundResource(R.drawable.custom_progress_top2);
                    barRootLayout.addView(iv2);
                } else if (i == num) {
                    ImageView strengIv = new ImageView2(getApplicationContext());
                    strengIv.setBackgroundResource(R.drawable.custom_progress_top2);
                    barRootLayout.addView(strengIv, param);
                } else {
                    barRootLayout.addView(iv1, param);
                }
            } else {
                if (i == num + splitNum - 1) {
                    barRootLayout.addView(iv1);
                } else {
                    barRootLayout.addView(iv1, param);
                }
            }
        }
    }

    final void buyCar(int index) {
        // The gold price is priceWan times 10000, so priceWan 3 charges 30000. carTypeId throws
        // for any index other than 1 to 3.
        int price = ActivityFlags.cars.get(index).getPriceWan() * 10000;
        PaySdk.getInstance().pay(carTypeId(index), 1, price, new BuyCarPayResult(this, index));
    }

    /**
     * Returns to MainActivity with from=select_car; setting skipMusicPause makes the following
     * onPause leave the background music playing.
     */
    private void back() {
        this.finish();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("from", "select_car");
        this.startActivity(intent);
        ActivityFlags.skipMusicPause = true;
    }

    /**
     * Maps a car index to the payment type id: 1→11, 2→12, 3→13. Any other index, including 0,
     * throws a RuntimeException.
     */
    private static int carTypeId(int index) {
        int type;
        switch (index) {
            case 1:
                type = 11;
                break;
            case 2:
                type = 12;
                break;
            case 3:
                type = 13;
                break;
            default:
                throw new RuntimeException("错误的车辆索引：" + index);
        }
        return type;
    }

    /**
     * Offers the store pack dialog only while GameState has not recorded it as shown. A successful
     * purchase redraws gold and cups through PayCarRefreshResult.
     */
    private void checkStoreDialog() {
        if (!GameState.getInstance().packDialogShown) {
            StoreDialogs.showBuyPackDialogIfNotZsy(this, new PayCarRefreshResult(this));
        }
    }

    /**
     * Inflates one gallery item per car in list order, with its image, its name and a lock icon
     * shown only when the car's id is not owned. Each image's CarClickListener carries both the
     * id, for the ownership check, and the position, for the buy dialog.
     */
    private void populateCarList() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < ActivityFlags.cars.size(); i++) {
            View child = inflater.inflate(R.layout.select_car_item, null);
            View carImg = child.findViewById(R.id.select_car_car_img);
            carImg.setBackgroundResource(ActivityFlags.cars.get(i).getImageRes());
            ((TextView) child.findViewById(R.id.select_car_car_name)).setText(ActivityFlags.cars.get(i).getName());
            int id = ActivityFlags.cars.get(i).getId();
            if (GameUtils.isOwned(id)) {
                child.findViewById(R.id.select_car_car_lock).setVisibility(View.GONE);
            } else {
                child.findViewById(R.id.select_car_car_lock).setVisibility(View.VISIBLE);
            }
            carImg.setOnClickListener(new CarClickListener(this, id, i));
            carList.addView(child);
        }
    }

    /**
     * Records the unlock and saves the car data at once, then posts UnlockCarRunnable so the lock
     * icon and widgets are updated on the UI thread. Also sends a stats report.
     */
    final void onCarUnlocked(int index) {
        GameState.getInstance().unlockedCars.add(index);
        ActivityFlags.saveCars(this);
        getWindow().getDecorView().post(new UnlockCarRunnable(this, index));

        Report.tracker.report(StatsReporter.getReportData());
    }

    /**
     * Deducts the price of the bought car, converting wan to units by multiplying by 10000.
     */
    static void deductCarPrice(int index) {
        int price = ActivityFlags.cars.get(index).getPriceWan();
        price *= 10000;
        // For example, priceWan 2 lowers gold by 20000.
        GameState.getInstance().gold -= price;
    }

    /**
     * The update methods read both the field and GameState.selectedCar, so the two are always set
     * together.
     */
    private void setSelectedIndex(int index) {
        this.selectedIndex = index;
        GameState.getInstance().selectedCar = selectedIndex;
    }

    /**
     * populateCarList must run before initIndicators, which sizes the dot array from the gallery's
     * child count. onCarSelected then draws every widget for the stored selection.
     */
    private void initLayout() {
        populateCarList();
        this.initIndicators();
        this.onCarSelected(GameState.getInstance().selectedCar);
    }

    /**
     * Ignores indices outside 0..carCount-1 and repeats of the current dot. A dot shows as
     * selected by being disabled: going from 0 to 2, dot 0 is re-enabled, dot 2 is disabled and
     * selectedIndicator becomes 2.
     */
    private void updateIndicator(int index) {
        if (index >= 0 && index <= carCount - 1) {
            if (selectedIndicator != index) {
                indicators[selectedIndicator].setEnabled(true);
                indicators[index].setEnabled(false);
                selectedIndicator = index;
            }
        }
    }

    /**
     * Takes the dots from the even child positions 0, 2, 4… of the llayout container, so it needs
     * at least 2·carCount−1 children. Each dot is tagged with its car position for onClick, and
     * the stored selection must be below carCount.
     */
    private void initIndicators() {
        LinearLayout indicator = (LinearLayout) this.findViewById(R.id.llayout);
        carCount = carList.getChildCount();
        indicators = new ImageView[carCount];
        for (int i = 0; i < carCount; i++) {
            this.indicators[i] = (ImageView) indicator.getChildAt(i * 2);
            this.indicators[i].setEnabled(true);
            this.indicators[i].setOnClickListener(this);
            this.indicators[i].setTag(i);
        }

        this.selectedIndicator = GameState.getInstance().selectedCar;

        this.indicators[this.selectedIndicator].setEnabled(false);

        // Gallery selection callbacks can arrive only after this line, by which point the dot
        // array is filled.
        carList.setListener(this);
    }

    public void back(View view) {
        back();
    }

    /**
     * Steps one car left; it relies on updateArrows hiding the left arrow at position 0 to stay in
     * range.
     */
    public void clickLeft(View v) {
        selectedIndex--;
        onCarSelected(selectedIndex);
        updateIndicator(selectedIndex);
        carList.scrollTo(selectedIndex);
    }

    /**
     * Steps one car right; it relies on the right arrow being hidden on the last car.
     */
    public void clickRight(View v) {
        selectedIndex++;
        onCarSelected(selectedIndex);
        updateIndicator(selectedIndex);
        carList.scrollTo(selectedIndex);
    }

    /**
     * Opens at most one buy dialog at a time, building a new one only when none exists or the last
     * has closed. Confirm goes to BuyDialogClickListener and cancel to CancelListener.
     */
    final void showBuyDialog(int index) {
        if (dialog == null || !dialog.isShowing()) {
            DialogBuilder builder = new DialogBuilder(this, index);
            builder.setPositiveListener(new BuyDialogClickListener(this, index));
            builder.setNegativeListener(new CancelListener(this));
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * setContentView must come first so findViewById can find the container. The gallery starts at
     * the stored selection and fills the container's width.
     */
    private void initGallery() {
        setContentView(R.layout.select_car);

        carList = new CarGallery(getApplicationContext(), 80,
                GameState.getInstance().selectedCar);

        final LinearLayout right = (LinearLayout) findViewById(R.id.select_car_viewGroup);
        LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addView(carList, rightParam);
    }

    /**
     * The button is disabled at once so repeated taps cannot start SelectMap twice. In the buy
     * branch the activity stays open, so the button is enabled again.
     */
    public void next(View view) {
        view.setEnabled(false);
        if (GameUtils.isOwned(GameState.getInstance().selectedCar)) {
            startActivity(new Intent(getApplicationContext(), SelectMap.class));
            ActivityFlags.skipMusicPause = true;
            finish();
        } else {
            showBuyDialog(GameState.getInstance().selectedCar);
            view.setEnabled(true);
        }
    }

    /**
     * Direct payment through the SDK with this activity as context; on success UnlockCarPayResult
     * only unlocks the car, and no gold is deducted.
     */
    final void payForCar(int index) {
        PaySdk.getInstance().pay(this, carTypeId(index), new UnlockCarPayResult(this, index));
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Handles taps on the indicator dots; the tag set in initIndicators gives the car position.
     */
    @Override
    public void onClick(View view) {
        int selIndex = ((Integer) view.getTag()).intValue();
        onCarSelected(selIndex);
        carList.scrollTo(selIndex);
    }

    /**
     * The layout and gallery are created before any widget lookup, and the car list is loaded just
     * before initLayout builds the gallery items from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initGallery();
        checkStartState();
        ActivityFlags.loadCars(getApplicationContext());
        initLayout();
    }

    /**
     * Any intent extras at all open the screen straight into the buy dialog for the stored car;
     * with none, the store pack dialog may be offered.
     */
    private void checkStartState() {
        if (this.getIntent().getExtras() != null) {
            showBuyDialog(GameState.getInstance().selectedCar);
        } else {
            checkStoreDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carList != null) {
            carList.removeAllViews();
            carList = null;
        }
        indicators = null;
    }

    /**
     * The navigation methods set skipMusicPause so the music carries into the next screen. It is
     * reset here so that a later ordinary pause stops the music again.
     */
    @Override
    protected void onPause() {
        if (!ActivityFlags.skipMusicPause) {
            BackgroundMusic.getInstance().pause();
        }
        ActivityFlags.skipMusicPause = false;
        super.onPause();
    }

    /**
     * Redraws the gold and cup counts every time the screen returns, for example from the gold
     * store opened by store().
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.showMoney();
        this.showCupCount();
    }

    /**
     * Restarts the music on regaining focus if it has stopped, and clears the skip flag.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!BackgroundMusic.getInstance().isPlaying()) {
                BackgroundMusic.getInstance().play();
            }
            ActivityFlags.skipMusicPause = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Central refresh for every change of selection. setSelectedIndex runs first because each
     * update after it reads selectedIndex or GameState.selectedCar.
     */
    @Override
    public void onCarSelected(final int index) {
        SoundManager.getInstance().playSound(R.raw.scroller_2d);
        setSelectedIndex(index);
        updateStrengButton();
        showPrice(GameState.getInstance().selectedCar);
        updateArrows();
        updateIndicator(index);
        updateBars();
        placeholder();
        updateNextButton();
        updateNameImage();
    }

    /**
     * Owned cars show the next-page icon with 下一步, others the buy icon with 购买; next() branches on
     * the same ownership check.
     */
    private void updateNextButton() {
        ImageButton next = (ImageButton) this.findViewById(R.id.next);
        TextView word = (TextView) this.findViewById(R.id.next_text);
        if (GameUtils.isOwned(GameState.getInstance().selectedCar)) {
            next.setImageResource(R.drawable.page_next);
            word.setText("下一步");
        } else {
            next.setImageResource(R.drawable.buy);
            word.setText("购买");
        }
    }

    /**
     * Only positions 0 to 3 have a name image; any other position leaves the previous image in
     * place.
     */
    private void updateNameImage() {
        ImageView2 nameImage = (ImageView2) this.findViewById(R.id.select_car_name);
        if (selectedIndex == 0) {
            nameImage.setBackgroundResource(R.drawable.select_car_name1);
        }
        if (selectedIndex == 1) {
            nameImage.setBackgroundResource(R.drawable.select_car_name2);
        }
        if (selectedIndex == 2) {
            nameImage.setBackgroundResource(R.drawable.select_car_name3);
        }
        if (selectedIndex == 3) {
            nameImage.setBackgroundResource(R.drawable.select_car_name4);
        }
    }

    private void placeholder() {
    }

    /**
     * For an unowned car the label and button are hidden. A strengthened car gets a static,
     * non-clickable image. Otherwise the image is clickable and fades from 0 to 1 over 1000 ms,
     * restarting without end.
     */
    private void updateStrengButton() {
        ImageView strenImg = (ImageView) findViewById(R.id.select_car_streng);
        TextView word = (TextView) findViewById(R.id.select_car_streng_text);
        word.setVisibility(GameUtils.isOwned(GameState.getInstance().selectedCar) ? View.VISIBLE : View.GONE);
        word.setText(GameUtils.isStrengthened(GameState.getInstance().selectedCar) ? "已强化" : "强化");
        if (!GameUtils.isOwned(GameState.getInstance().selectedCar)) {
            strenImg.setVisibility(View.GONE);
            return;
        }
        if (GameUtils.isStrengthened(GameState.getInstance().selectedCar)) {
            // The same view is reused for every car, so a pulse started for an unstrengthened car
            // has to be stopped here.
            strenImg.clearAnimation();
            strenImg.setBackgroundResource(R.drawable.select_car_strenged);
            strenImg.setEnabled(false);
            strenImg.setClickable(false);
            strenImg.setVisibility(View.VISIBLE);
        } else {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            strenImg.setBackgroundResource(R.drawable.select_car_strengthen);
            strenImg.setEnabled(true);
            strenImg.setClickable(true);
            strenImg.setVisibility(View.VISIBLE);
            strenImg.startAnimation(animation);
        }
    }

    private void updateArrows() { //更新左右箭头图片
        if (selectedIndex == 0) {
            findViewById(R.id.select_car_left).setVisibility(View.INVISIBLE);
            findViewById(R.id.select_car_right).setVisibility(View.VISIBLE);
        } else if (selectedIndex == ActivityFlags.cars.size() - 1) {
            findViewById(R.id.select_car_left).setVisibility(View.VISIBLE);
            findViewById(R.id.select_car_right).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.select_car_left).setVisibility(View.VISIBLE);
            findViewById(R.id.select_car_right).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the gold store without finishing, so onResume redraws the gold on return.
     */
    public void store(View view) {
        this.startActivity(new Intent(getApplicationContext(), StoreBuyGold.class));
    }

    private void showPrice(int index) { //更新选择车辆的价格
        LinearLayout price = (LinearLayout) this.findViewById(R.id.select_car_price);
        ImageView unit = (ImageView) this.findViewById(R.id.select_car_price_unit);
        int yuan = ActivityFlags.cars.get(index).getPriceYuan();
        int wan = ActivityFlags.cars.get(index).getPriceWan();
        // A positive yuan price is shown with the yuan icon; otherwise the wan price is shown with
        // the wan icon, so yuan 0 and wan 5 shows 5.
        if (yuan > 0) {
            unit.setBackgroundResource(R.drawable.select_car_yuan);
            GameUtils.showNumber(price, getApplicationContext(), yuan, 4);
        } else {
            unit.setBackgroundResource(R.drawable.select_car_wan_money);
            GameUtils.showNumber(price, getApplicationContext(), wan, 4);
        }
    }

    /**
     * Hides the lock on each gallery item whose car id appears in GameState.unlockedCars; this
     * only hides locks and never shows them again. It relies on gallery child i matching car i.
     */
    final void refreshLocks() {
        for (int i = 0; i < ActivityFlags.cars.size(); i++) {
            for (int k = 0; k < GameState.getInstance().unlockedCars.size(); k++) {
                int id = GameState.getInstance().unlockedCars.get(k);
                if (ActivityFlags.cars.get(i).getId() == id) {
                    carList.getChildAt(i).findViewById(R.id.select_car_car_lock).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The three bars use the selected car's three counts; each buildBar call also refills all
     * three background tracks.
     */
    private void updateBars() {
        ViewGroup barRootLayout1 = (ViewGroup) this.findViewById(R.id.select_car_bar1);
        ViewGroup barRootLayout2 = (ViewGroup) this.findViewById(R.id.select_car_bar2);
        ViewGroup barRootLayout3 = (ViewGroup) this.findViewById(R.id.select_car_bar3);

        buildBar(barRootLayout1, ActivityFlags.cars.get(GameState.getInstance().selectedCar).getBar1Count());
        buildBar(barRootLayout2, ActivityFlags.cars.get(GameState.getInstance().selectedCar).getBar2Count());
        buildBar(barRootLayout3, ActivityFlags.cars.get(GameState.getInstance().selectedCar).getBar3Count());
    }

    /**
     * Draws the cup count from GameState; called on resume and after store payments.
     */
    final void showCupCount() {
        ViewGroup cupLayout = (ViewGroup) this.findViewById(R.id.cup);
        GameUtils.showNumber(cupLayout, getApplicationContext(), GameState.getInstance().cupCount, 1);
    }

    final void showMoney() {
        LinearLayout moneyLayout = (LinearLayout) this.findViewById(R.id.money);
        GameUtils.showNumber(moneyLayout, getApplicationContext(), GameState.getInstance().gold, 1);
    }

    /**
     * Opens the strengthen screen for the current position and finishes this one.
     */
    public void streng(View view) {
        Intent intent = new Intent(getApplicationContext(), CarStreng.class);
        intent.putExtra("index", selectedIndex);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the buy dialog only for a car that is not owned yet.
     */
    public void zheKou(View v) {
        if (!GameUtils.isOwned(GameState.getInstance().selectedCar)) {
            this.showBuyDialog(GameState.getInstance().selectedCar);
        }
    }

}
