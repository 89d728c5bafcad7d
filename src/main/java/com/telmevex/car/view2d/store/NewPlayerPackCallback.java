/*
 * Payment callback for code 70. On success it flags the new-player pack as bought, adds 1000000
 * gold and 3 to each of four item counts, saves, and posts a money refresh and toast to the
 * store's UI thread.
 */
package com.telmevex.car.view2d.store;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayResult;

class NewPlayerPackCallback extends PayResult
{
  final StoreBuyGold store;

  NewPlayerPackCallback(StoreBuyGold store)
  {
    this.store = store;
  }

  @Override
  public void onSuccess()
  {
    GameState.Data data = GameState.getData();
    data.newPlayerPackBought = true;
    data.gold += 1000000;
    data.secondItemCount += 3;
    data.fourthItemCount += 3;
    data.firstItemCount += 3;
    data.thirdItemCount += 3;
    // The store activity itself serves as the context for saving here.
    ActivityFlags.saveData(this.store);
    this.store.getWindow().getDecorView().post(new PackPurchaseToastRunnable(this));
  }
}
